/*
 * Records feed interactions as string sets in a private preferences file, one set per action key,
 * and tracks which UI callbacks follow which users. The static EXPOSED and ENGAGED maps queue feed
 * ids in memory until the next add or sendAll call, when checkAll merges them into preferences
 * under fixed action keys. The singleton keys callbacks by hashCode, maps string user ids to those
 * keys, and caches User objects by numeric id. notifyChanges pushes an updated user to its live
 * subscribers, and trust or follow changes are posted as messages to a handler on the app's worker
 * looper.
 */
package com.allania.utility;

import android.app.Application;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.collection.SparseArrayCompat;
import androidx.core.util.Pair;

import com.allania.application.MContext;
import com.allania.db.entities.user.User;
import com.allania.db_old.ContentSelector;
import com.allania.db_old.AllaniaMetaData;
import com.allania.interfaces.InteractionCallback;
import com.allania.type.FeedUserInteraction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unused")
public class UserInteractionCenter {

    /**
     * Feed ids passed to exposeOrEngage as exposed: TRUE means waiting to be written to
     * preferences, FALSE means already written. Nothing here removes entries, so an id is queued
     * at most once while the process lives.
     */
    private static final SimpleArrayMap<String, Boolean> EXPOSED = new SimpleArrayMap<>();
    /**
     * Same scheme as EXPOSED for engaged feed ids, which are flushed under the
     * "feed/updateengaged" key.
     */
    private static final SimpleArrayMap<String, Boolean> ENGAGED = new SimpleArrayMap<>();

    /**
     * Also serves as the monitor for the static preference methods, so add, remove and sendAll
     * never interleave their read-modify-write of a set.
     */
    private static final String PREFERENCES_NAME = "com.allania.utility.UserInteractionCenter.EXTRA_0";
    public static void add(@FeedUserInteraction String interaction, String... feedIds) {
        synchronized (PREFERENCES_NAME) {
            SharedPreferences sp = getSharedPreferences();
            checkAll(sp);
            // The set from getStringSet must not be modified in place, so it is copied. Example:
            // stored {a}, add(x, "b", "a") stores {a, b}, and the duplicate collapses.
            Set<String> set = new HashSet<>(sp.getStringSet(interaction, new HashSet<String>()));
            Collections.addAll(set, feedIds);
            sp.edit().putStringSet(interaction, set).apply();
        }
    }

    /**
     * Unlike add, this does not flush queued exposures first, and it does nothing when no set is
     * stored under the key.
     */
    public static void remove(@FeedUserInteraction String interaction, String... feedIds) {
        synchronized (PREFERENCES_NAME) {
            SharedPreferences sp = getSharedPreferences();
            Set<String> set = sp.getStringSet(interaction, null);
            if (set != null) {
                set = new HashSet<>(set);
                for (String feedId : feedIds) set.remove(feedId);
                sp.edit().putStringSet(interaction, set).apply();
            }
        }
    }

    /**
     * Flushes queued exposures and engagements, then walks every stored action and skips values
     * that are not sets or are empty.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static void sendAll() {
        synchronized (PREFERENCES_NAME) {
            SharedPreferences sp = getSharedPreferences();
            checkAll(sp);
            Map<String, ?> interactionsMap = sp.getAll();
            // An empty preferences file yields an empty map here, so nothing is visited.
            if (interactionsMap == null || interactionsMap.size() == 0) return;
            for (Map.Entry<String, ?> entry : interactionsMap.entrySet()) {
                Object value = entry.getValue();
                if (!(value instanceof Set) || ((Set<?>) value).size() == 0) continue;
                String action = entry.getKey();
            }
        }
    }

    private static SharedPreferences getSharedPreferences() {
        return MContext.getApp().getSharedPreferences(PREFERENCES_NAME, Application.MODE_PRIVATE);
    }

    /**
     * Only the first call for an id queues it; later calls leave its TRUE or FALSE state
     * unchanged.
     */
    public static void exposeOrEngage(String feedId, boolean isExposed) {
        SimpleArrayMap<String, Boolean> arrayMap = isExposed ? EXPOSED : ENGAGED;
        Boolean state = arrayMap.get(feedId);
        if (state == null) arrayMap.put(feedId, Boolean.TRUE);
    }

    private static void checkAll(SharedPreferences sp) {
        check(sp, EXPOSED, "feed/exposed");
        check(sp, ENGAGED, "feed/updateengaged");
    }

    /**
     * Collects the ids still marked TRUE and flips them to FALSE so the next flush skips them.
     * Putting an existing key only replaces its value, so indexes stay valid during the loop.
     * Example: {a=TRUE, b=FALSE} adds only a to the stored set. When no entry is TRUE, the stored
     * set is still written back unchanged.
     */
    private static void check(SharedPreferences sp, SimpleArrayMap<String, Boolean> arrayMap, String action) {
        final int size = arrayMap.size();
        if (size == 0) return;
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Boolean state = arrayMap.valueAt(i);
            // Unboxing is never null, because only TRUE and FALSE are ever stored.
            if (state) {
                String key = arrayMap.keyAt(i);
                ids.add(key);
                arrayMap.put(key, Boolean.FALSE);
            }
        }
        Set<String> set = new HashSet<>(sp.getStringSet(action, new HashSet<String>()));
        set.addAll(ids);
        sp.edit().putStringSet(action, set).apply();
    }

    private static final Object LOCK = new Object();
    private static UserInteractionCenter sInstance;

    /**
     * Lazy singleton with a second null check inside the lock, so concurrent first calls create a
     * single instance.
     */
    public static UserInteractionCenter getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null)
                    sInstance = new UserInteractionCenter();
            }
        }
        return sInstance;
    }

    /**
     * Posts trust, follow and refresh messages to the worker looper.
     */
    private final WorkerHandler mHandler;
    /**
     * Per callback hash, the ordered user ids from its last subscribeMany call.
     */
    private final SparseArrayCompat<List<String>> mLastSubscribedUserIds;
    /**
     * Per callback hash, the user id from its last subscribe call.
     */
    private final SparseArrayCompat<String> mLastSubscribedUserId;
    /**
     * Weak references let a registered callback be collected; a cleared reference simply stops
     * receiving updates.
     */
    private final SparseArrayCompat<WeakReference<InteractionCallback>> mCallbacks;
    /**
     * String user id to the callback hashes following it; each hash is stored as both key and
     * value.
     */
    private final SimpleArrayMap<String, SparseArrayCompat<Integer>> mSubscribes;
    /**
     * Users cached by numeric getUserId, while subscriptions use the string getId.
     */
    private final LongSparseArray<User> mUsers;

    private UserInteractionCenter() {
        mHandler = new WorkerHandler();
        mLastSubscribedUserIds = new SparseArrayCompat<>();
        mLastSubscribedUserId = new SparseArrayCompat<>();
        mCallbacks = new SparseArrayCompat<>();
        mSubscribes = new SimpleArrayMap<>();
        mUsers = new LongSparseArray<>();
    }

    public void updateUser(User user) {
        mUsers.put(user.getUserId(), user);
    }

    /**
     * Refreshes the cache, calls each subscriber whose callback is still reachable, then posts a
     * WHAT_UN_FRESH message for the user.
     */
    public void notifyChanges(User user) {
        updateUser(user);
        SparseArrayCompat<Integer> keys = mSubscribes.get(user.getId());
        if (keys != null) {
            for (int i = 0; i < keys.size(); i++) {
                WeakReference<InteractionCallback> wr = mCallbacks.get(keys.keyAt(i));
                InteractionCallback callback = wr == null ? null : wr.get();
                if (callback != null) callback.updateUserInteraction(user);
            }
        }
        mHandler.unFreshUser(user.getId());
    }

    /**
     * A callback is identified only by hashCode(), and the first weak reference stored for a hash
     * is kept. A null user id registers the callback but subscribes to nothing. Changing to a
     * different id drops the previous one. The returned User is the cached instance when one
     * exists; otherwise the given user is cached and returned.
     */
    public User subscribe(@NonNull InteractionCallback callback, @NonNull User user) {
        final int key = callback.hashCode();
        String userId = user.getId();

        WeakReference<InteractionCallback> wr = mCallbacks.get(key);
        if (wr == null) mCallbacks.put(key, new WeakReference<>(callback));
        if (userId == null) return user;

        String last = mLastSubscribedUserId.get(key);
        if (!userId.equals(last)) {
            if (last != null) unSubscribe(callback, last);
            SparseArrayCompat<Integer> keys = mSubscribes.get(userId);
            if (keys == null) {
                keys = new SparseArrayCompat<>();
                mSubscribes.put(userId, keys);
            }
            keys.put(key, key);
            mLastSubscribedUserId.put(key, userId);
        }

        final User localUser = mUsers.get(user.getUserId());
        if (localUser == null) updateUser(user);
        else user = localUser;

        return user;
    }

    /**
     * When the ids match the previous call in the same order, subscriptions are left alone.
     * Example: previous [a, b] with new [a, b] returns at once, while [b, a] unsubscribes both and
     * subscribes again.
     */
    public User[] subscribeMany(@NonNull InteractionCallback callback, @NonNull User... users) {
        final int key = callback.hashCode();

        WeakReference<InteractionCallback> wr = mCallbacks.get(key);
        if (wr == null) mCallbacks.put(key, new WeakReference<>(callback));

        List<String> userIds = mLastSubscribedUserIds.get(key);
        if (userIds == null) {
            userIds = new ArrayList<>(users.length);
            mLastSubscribedUserIds.put(key, userIds);
        } else {
            if (users.length == userIds.size()) {
                boolean equal = true;
                for (int i = 0; i < users.length; i++)
                    if (!userIds.get(i).equals(users[i].getId())) {
                        equal = false;
                        break;
                    }
                if (equal) return getFreshUsers(users);
            }
        }

        if (userIds.size() > 0) {
            // Every previous subscription is dropped before the new list is registered, so shared
            // ids are re-added rather than kept.
            for (String userId : userIds) unSubscribe(callback, userId);
            userIds.clear();
        }

        for (User user : users) {
            String userId = user.getId();
            userIds.add(userId);
            SparseArrayCompat<Integer> keys = mSubscribes.get(userId);
            if (keys == null) {
                keys = new SparseArrayCompat<>();
                mSubscribes.put(userId, keys);
            }
            keys.put(key, key);
        }
        return getFreshUsers(users);
    }

    /**
     * Replaces elements of the caller's array in place with cached instances and returns that same
     * array.
     */
    private User[] getFreshUsers(User[] users) {
        for (int i = 0; i < users.length; i++) {
            User user = mUsers.get(users[i].getUserId());
            if (user != null) users[i] = user;
        }
        return users;
    }

    /**
     * A null user id falls back to the id from the last single subscribe. The stored last id is
     * kept.
     */
    public void unSubscribe(@NonNull InteractionCallback callback, @Nullable String userId) {
        int key = callback.hashCode();
        if (userId == null) userId = mLastSubscribedUserId.get(key);
        SparseArrayCompat<Integer> keys = mSubscribes.get(userId);
        if (keys != null) keys.remove(key);
    }

    /**
     * The list object stays in the map and is emptied, so the next subscribeMany call reuses it.
     */
    public void unSubscribeMany(@NonNull InteractionCallback callback) {
        final int key = callback.hashCode();
        List<String> userIds = mLastSubscribedUserIds.get(key);
        if (userIds != null && userIds.size() > 0) {
            for (String userId : userIds) unSubscribe(callback, userId);
            userIds.clear();
        }
    }

    public void setTrustUser(@NonNull String trustedUserId, boolean isTrusted) {
        mHandler.updateUserInteraction(trustedUserId, isTrusted, true);
    }

    public void setFollowTrusts(String userId, boolean isFollowTrusts) {
        mHandler.updateUserInteraction(userId, isFollowTrusts, false);
    }

    /**
     * A single id takes the single-trust path. Any other count, including zero, posts one batch
     * message.
     */
    public void trustAll(String... userIds) {
        if (userIds.length == 1) setTrustUser(userIds[0], true);
        else mHandler.trustAll(userIds);
    }

    private static final class WorkerHandler extends Handler {

        private static final int WHAT_UN_FRESH = 0x0;
        private static final int WHAT_TRUST = 0x1;
        private static final int WHAT_FOLLOW_TRUSTS = 0x2;
        private static final int WHAT_TRUST_ALL = 0x3;

        private WorkerHandler() {
            super(MContext.getApp().getWorkerLooper());
        }

        @Override
        public void handleMessage(Message msg) {
        }

        /**
         * Looks up the stored user row. Returns false without touching cv when the trusted flag
         * would not change. Otherwise it moves totalTrustedByOthers by one. Example: untrusted
         * with a count of 4, now trusted, puts 5 and returns true. A missing row or failed query
         * starts from 0, so untrusting gives -1 and returns false.
         */
        private boolean changeTotalTrustedByOthers(ContentValues cv, String userId, boolean isNowTrusted) {
            long totalTrustedByOthers = 0; // if user not exists, we still put it into cv below
            Cursor cursor = null;
            try {
                cursor = MContext.getContentResolver().query(AllaniaMetaData.UserContract.URI, null,
                        ContentSelector.equals("_id", userId), null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    boolean isOldTrusted = cursor.getInt(cursor.getColumnIndex("isTrusted")) != 0;
                    if (isOldTrusted == isNowTrusted) return false;
                    totalTrustedByOthers = cursor.getLong(cursor.getColumnIndex("totalTrustedByOthers"));
                }
            } catch (Exception e) {
                // TODO log it
            } finally {
                // Closing in finally releases the cursor on the early return as well.
                Utils.closeSilently(cursor);
            }

            if (isNowTrusted) ++totalTrustedByOthers;
            else --totalTrustedByOthers;
            if (totalTrustedByOthers < 0) {
                // TODO log it
                return false;
            }
            cv.put("totalTrustedByOthers", totalTrustedByOthers);
            return true;
        }

        private void updateUserInteraction(String userId, boolean value, boolean isTrustUser) {
            // obtainMessage reuses pooled Message objects and targets this handler.
            Message msg = obtainMessage();
            msg.what = isTrustUser ? WHAT_TRUST : WHAT_FOLLOW_TRUSTS;
            msg.obj = new Pair<>(userId, value);
            sendMessage(msg);
        }

        private void unFreshUser(String userId) {
            Message msg = obtainMessage();
            msg.what = WHAT_UN_FRESH;
            msg.obj = new Pair<>(userId, Boolean.FALSE);
            sendMessage(msg);
        }

        private void trustAll(String... relationIds) {
            Message msg = obtainMessage();
            msg.what = WHAT_TRUST_ALL;
            // The array travels in the pair's first slot, and the Boolean is always FALSE.
            msg.obj = new Pair<>(relationIds, Boolean.FALSE);
            sendMessage(msg);
        }
    }

    public void append(User user) {
        // LongSparseArray.append is fast when the key exceeds all existing keys and otherwise
        // behaves like put.
        mUsers.append(user.getUserId(), user);
    }

    /**
     * Returns null when the user has not been cached.
     */
    public User getUser(long userId) {
        return mUsers.get(userId);
    }
}
