/*
 * Shows a header for a group of feed users with their count and a trust-all button. The button's
 * icon is filled only when every user in the group is trusted or is the signed-in user. setData
 * subscribes the view to UserInteractionCenter and keeps the array it returns. Later
 * updateUserInteraction callbacks swap in the changed user and recompute the icon through
 * updateButton and run. mUsers stays null until setData runs, so setData has to come first.
 */
package com.allania.view.v4.feed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allania.R;
import com.allania.db.entities.user.User;
import com.allania.interfaces.InteractionCallback;
import com.allania.utility.UserInteractionCenter;

public class TrustFeedHeaderView extends FrameLayout implements InteractionCallback,
        Runnable {

    private final TextView mTvUsersCount;
    private final TextView mBtnTrustAll;
    private final UserInteractionCenter mInteractionCenter;

    private User[] mUsers;
    private long mCurrentUserId;

    public TrustFeedHeaderView(Context context) {
        super(context);
        inflate(context, R.layout.view_item_trust_feed_header, this);
        mTvUsersCount = findViewById(R.id.tv_users_count);
        mBtnTrustAll = findViewById(R.id.btn_trust_all);
        mInteractionCenter = UserInteractionCenter.getInstance();
    }

    public void setData(View.OnClickListener onClickListener, long currentUserId, User... users) {
        mCurrentUserId = currentUserId;
        // The array returned by subscribeMany is kept and counted, not the argument, so the header
        // shows the users as the interaction center hands them back.
        mUsers = mInteractionCenter.subscribeMany(this, users);
        mTvUsersCount.setText(
                getResources().getString(R.string.format_d_Musketeers_helped, mUsers.length));
        updateButton();
        mBtnTrustAll.setOnClickListener(onClickListener);
        super.setOnClickListener(onClickListener);
    }

    @Override
    public void updateUserInteraction(User user) {
        // Only the first entry with the same user id is replaced. A user who is not in the group
        // leaves the array as it is, but the icon is still recomputed.
        for (int i = 0, count = mUsers.length; i < count; i++) {
            if (mUsers[i].getUserId() == user.getUserId()) {
                mUsers[i] = user;
                break;
            }
        }
        updateButton();
    }

    private void updateButton() {
        run();
    }

    @Override
    public void run() {
        mBtnTrustAll.setCompoundDrawablesWithIntrinsicBounds(isTrustAll(mCurrentUserId, mUsers)
                ? R.drawable.svg_trust_icon_pressed
                : R.drawable.svg_trust_icon, 0, 0, 0);
    }

    /**
     * Returns true for an empty group, since the loop never runs. Example: the current user id is
     * 7 and the users are 7 (untrusted), 9 (trusted) and 12 (untrusted). User 7 passes on id and 9
     * on trust; 12 sets result to false and stops the loop.
     */
    public boolean isTrustAll(long currentUserId, User... users) {
        boolean result = true;
        for (User user : users) {
            result = currentUserId == user.getUserId() || user.isTrusted();
            if (!result) {
                break;
            }
        }
        return result;
    }
}
