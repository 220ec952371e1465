/*
 * Shows one activity entry as a compact card: setData fills the avatar, category icon, title and
 * subtitle from an Event and colors them by status, while run sizes the card once shared sizes are
 * available. The constructor posts run to the view's queue, and run reposts itself every 50 ms
 * until FeedMyActivitiesView.getSizes returns non-null. As a result, sizing can happen after data
 * binding.
 */
package com.allania.view.v4;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestManager;
import com.allania.R;
import com.allania.db.entities.event.Event;
import com.allania.utility.TimestampHelper;
import com.allania.utility.Utils;

public class PersonActivityItemView extends RelativeLayout implements Runnable {

    @NonNull
    private final View mViewBackground;
    @NonNull
    private final ImageView mIvAvatar;
    @NonNull
    private final ImageView mIvIcon;
    @NonNull
    private final TextView mTvTitle;
    @NonNull
    private final TextView mTvSubTitle;

    private final int mColorRed;
    private final int mColorBlack;

    public PersonActivityItemView(@NonNull Context context) {
        this(context, null);
    }

    public PersonActivityItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonActivityItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_item_person_activity, this);

        mViewBackground = findViewById(R.id.view_event_background);
        mIvAvatar = findViewById(R.id.iv_event_user_avatar);
        mIvIcon = findViewById(R.id.iv_event_icon);
        mTvTitle = findViewById(R.id.tv_event_title);
        mTvSubTitle = findViewById(R.id.tv_event_sub_title);

        mColorRed = ContextCompat.getColor(context, R.color.red_colorAccent);
        mColorBlack = Color.BLACK;

        // Not posted in edit mode, so the layout preview keeps the sizes from the inflated layout.
        if (!isInEditMode()) super.post(this);
    }

    public void setData(@Nullable Event event, boolean myEvent, @NonNull RequestManager glide, @Nullable Drawable placeholder, TimestampHelper timestampHelper) {
        // The tag is set before the null check, so a hidden item carries a null tag rather than a
        // previous event.
        super.setTag(event);

        if (event == null) {
            Utils.changeVisibility(this, GONE);
            return;
        }
        Utils.changeVisibility(this, VISIBLE);

        Utils.loadAsCircle(glide, mIvAvatar, event.getRequester().getAvatar(), placeholder);
        mIvIcon.setImageResource(Utils.getDrawableRes4EventCategory(event.getCategory()));

        // For the viewer's own event the subtitle is the localized "You" string; otherwise it is
        // the requester's first name as shortened by Utils.cutTheName.
        String subTitle = myEvent ? getResources().getString(R.string.You) : Utils.cutTheName(event.getRequester().getFirstName());
        int color;
        final int backgroundRes;

        // Only "opened" gets red text on the red background; "resolved", "canceled" and any other
        // value fall through to black text on the blue background.
        switch (event.getActivityStatus()) {
            case "opened":
                color = mColorRed;
                backgroundRes = R.drawable.rect_round_red;
                break;
            case "resolved":
            case "canceled":
            default:
                color = mColorBlack;
                backgroundRes = R.drawable.rect_round_blue;
                break;
        }

        mViewBackground.setBackgroundResource(backgroundRes);
        mTvTitle.setText(getResources().getString(Utils.getStringRes4EventCategory(event.getCategory())));
        mTvSubTitle.setText(subTitle);

        mTvTitle.setTextColor(color);
        mTvSubTitle.setTextColor(color);
    }

    @Override
    public void run() {
        // sizes[0] is the card size and sizes[1] the avatar size; a null result means they are not
        // computed yet, so the check reposts and tries again.
        Point[] sizes = FeedMyActivitiesView.getSizes();
        if (sizes == null) {
            super.postDelayed(this, 50);
            return;
        }

        Point size = sizes[0];
        Point avatarSize = sizes[1];

        // Layout params must already exist when run executes, since the width is written into them
        // directly.
        super.getLayoutParams().width = size.x;
        Utils.setLayoutSize(mViewBackground, size, false);
        Utils.setLayoutSize(mIvAvatar, avatarSize, false);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mIvAvatar.getLayoutParams();
        // Centers the avatar vertically in the card: a card height of 120 and an avatar height of
        // 80 give a top margin of 20.
        lp.topMargin = (size.y - avatarSize.y) / 2;
        // All three views request layout because their params were changed in place rather than
        // through setLayoutParams.
        super.requestLayout();
        mIvAvatar.requestLayout();
        mViewBackground.requestLayout();
    }
}
