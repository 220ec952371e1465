/*
 * Renders one feed row for a user: a round avatar, the name, and a trust button labelled with how
 * many others trust that user. setData subscribes the row to UserInteractionCenter, draws the
 * merged user it gets back, then sizes the row as either a full-width line or a collapsed
 * avatar-only chip. When that user changes later, updateUserInteraction redraws the button and the
 * tags. The signed-in user's id is read once in the constructor from the injected Profile, and
 * that user counts as already trusted.
 */
package com.allania.view.v4.feed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.allania.R;
import com.allania.db.entities.user.User;
import com.allania.interfaces.InteractionCallback;
import com.allania.model.Profile;
import com.allania.utility.UserInteractionCenter;
import com.allania.utility.Utils;

import java.util.Objects;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class TrustFeedUserItemView extends Hilt_TrustFeedUserItemView
        implements InteractionCallback {

    private final ImageView mIvAvatar;
    private final TextView mTvName;
    private final TextView mBtnTrust;

    private final RequestManager mGlide;
    private final Drawable mPlaceholder;
    private final long mCurrentUserId;
    private final int mAvatarMarginCollapsed;
    private final UserInteractionCenter mInteractionCenter;

    @Inject
    Profile profile;

    public TrustFeedUserItemView(Context context) {
        super(context);
        inflate(context, R.layout.view_item_trust_feed_user, this);
        super.setId(R.id.lauout_trust_feed_user);
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        super.setBackgroundResource(R.drawable.sel_trans_blue2);
        final int padding = getResources().getDimensionPixelSize(R.dimen.spacing_feed_d2);
        super.setPadding(0, padding, 0, padding);

        mIvAvatar = findViewById(R.id.iv_user_avatar);
        mTvName = findViewById(R.id.tv_user_name);
        mBtnTrust = findViewById(R.id.btn_trust);

        mGlide = Glide.with(context);
        mPlaceholder = ContextCompat.getDrawable(context, R.drawable.svg_placeholder);
        mAvatarMarginCollapsed = getResources().getDimensionPixelSize(R.dimen.spacing_feed);
        // Profile must already hold a user when the row is built; otherwise requireNonNull throws
        // and no row is created.
        mCurrentUserId = Objects.requireNonNull(profile.getUser()).getUserId();
        mInteractionCenter = UserInteractionCenter.getInstance();
    }

    public void setData(User user, OnClickListener onClickListener, boolean collapsed) {
        // Every later step uses the merged user returned by subscribe, not the argument, including
        // the avatar URL and the name.
        final User merged = mInteractionCenter.subscribe(this, user);
        updateUserInteraction(merged);

        // Collapsed rows get right padding equal to spacing_feed and expanded rows get none. The
        // top and bottom padding set in the constructor is kept.
        super.setPadding(0, getPaddingTop(), collapsed ? mAvatarMarginCollapsed : 0,
                getPaddingBottom());
        mBtnTrust.setOnClickListener(onClickListener);
        super.setOnClickListener(onClickListener);
        Utils.loadAsCircle(mGlide, mIvAvatar, merged.getAvatar(), mPlaceholder);
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (!collapsed) {
            mTvName.setText(merged.getName());
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // The width only changes when the row already has layout params. Otherwise the width is
        // left to whatever params it receives when it is added.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            requestLayout();
        }
        int visibility = collapsed ? View.GONE : View.VISIBLE;
        // The button's visibility follows the name's, but it is only set when
        // Utils.changeVisibility returns true for the name.
        if (Utils.changeVisibility(mTvName, visibility)) {
            mBtnTrust.setVisibility(visibility);
        }
    }

    @Override
    public void updateUserInteraction(User user) {
        // The row and the button both carry the current user as their tag, and both get the same
        // click listener in setData. The listener can therefore read the user from whichever view
        // was clicked.
        super.setTag(user);
        mBtnTrust.setTag(user);
        mBtnTrust.setText(countToString(getResources(), R.string.Trust, R.string.format_s_Trust,
                user.getTotalTrustedByOthers()));
        // The icon is filled on the signed-in user's own row as well as for users already trusted.
        int resId = mCurrentUserId == user.getUserId() || user.isTrusted()
                ? R.drawable.svg_trust_icon_pressed : R.drawable.svg_trust_icon;
        mBtnTrust.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    private CharSequence countToString(Resources resources, @StringRes int whenNo,
            @StringRes int formatWhenYes, long argument) {
        // A count of zero or below shows the plain Trust label. A positive count, for example
        // 1500, is passed through Utils.cutThousands and placed into format_s_Trust.
        return (argument <= 0) ? resources.getString(whenNo)
                               : resources.getString(formatWhenYes, Utils.cutThousands(resources,
                                       argument));
    }
}
