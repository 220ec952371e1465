/*
 * Shows who is typing and fades itself in and out. addTypingUser records each user's last typing
 * time and schedules a run; run calls update, which rebuilds the text, drops users not refreshed
 * within TIMEOUT, and reposts itself every 500 ms while anyone is left. mUsers and mTimes must
 * stay in step, keyed by the user id cast to int, and both are changed only inside synchronized
 * methods.
 */
package com.allania.view.v4;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.appcompat.widget.AppCompatTextView;

import com.allania.R;
import com.allania.db.entities.user.User;
import com.allania.utility.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TypingView extends AppCompatTextView implements Runnable {

    /**
     * Milliseconds after a user's last addTypingUser call at which update drops them.
     */
    private static final int TIMEOUT = 1000;

    private final SparseArray<Long> mTimes;

    private final List<User> mUsers;

    private final StringBuilder mSb;

    public TypingView(Context context) {
        this(context, null);
    }

    public TypingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mUsers = new ArrayList<>();
        mTimes = new SparseArray<>();
        mSb = new StringBuilder();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        super.post(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        super.removeCallbacks(this);
    }

    public synchronized void addTypingUser(User user) {
        final int id = (int) user.getUserId();

        final Long time = mTimes.get(id);

        // A user already present keeps their first User object; only the timestamp is refreshed.
        if (time == null)
            mUsers.add(user);

        mTimes.put(id, System.currentTimeMillis());

        // Removing pending runs first leaves a single run queued, so rapid calls do not stack
        // updates.
        super.removeCallbacks(this);
        super.post(this);
    }

    private synchronized void update() {
        if (mUsers.size() > 0) {
            if (mUsers.size() == 1)
                super.setText(getResources().getString(R.string.format_s_is_typing,
                        mUsers.get(0).getName()));
            else {
                Utils.clear(mSb);

                for (User u : mUsers)
                    mSb.append(u.getName()).append(',').append(' ');

                // Removes only the last comma and keeps the space before the are_typing text.
                // Example: "Ann, Bob, " becomes "Ann, Bob " and then gets that string appended.
                mSb.delete(mSb.length() - 2, mSb.length() - 1)
                        .append(getResources().getString(R.string.are_typing));

                super.setText(mSb);
            }

            final long time = System.currentTimeMillis();

            for (Iterator<User> it = mUsers.iterator(); it.hasNext(); ) {
                final User user = it.next();
                final int id = (int) user.getUserId();

                final long t = mTimes.get(id);

                // The text was already set above, so a user who has just timed out still appears
                // for this one pass.
                if ((time - t) > TIMEOUT) {
                    mTimes.remove(id);
                    it.remove();
                }
            }

            if (mUsers.size() > 0) {
                if (getAlpha() == 0f)
                    super.animate().alpha(1f).start();
                super.postDelayed(this, 500);
            } else {
                // Fading out only from full opacity and not rescheduling leaves the view idle
                // until the next addTypingUser.
                if (getAlpha() == 1f)
                    super.animate().alpha(0f).start();
                super.removeCallbacks(this);
            }
        }
    }

    @Override
    public void run() {
        update();
    }

}
