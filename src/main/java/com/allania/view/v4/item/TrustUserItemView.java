/*
 * A white list row showing a user's avatar, shortened name, relationship lines and two trust
 * buttons, with a thin divider drawn along its bottom edge. setData fills the relationship text,
 * hands the user to UserInteractionCenter.subscribe, and binds the returned user as the row's tag.
 * updateUserInteraction, which implements InteractionCallback, refreshes that tag and both button
 * states. Clicks on the avatar, name or either button are mapped to an index and forwarded with
 * the current tag to the receiver held through a weak reference.
 */
package com.allania.view.v4.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.allania.R;
import com.allania.db.entities.relations.UserRelationship;
import com.allania.db.entities.user.User;
import com.allania.interfaces.InteractionCallback;
import com.allania.interfaces.ObjectsReceiver;
import com.allania.utility.UserInteractionCenter;
import com.allania.utility.Utils;

import java.lang.ref.WeakReference;

public class TrustUserItemView extends RelativeLayout implements View.OnClickListener, InteractionCallback {

    /**
     * Passed as the code argument in every receiveObjects call so events from this row type can be
     * told apart.
     */
    public static final int CODE = R.id.code_trust_user;

    private final ImageView mIvAvatar;
    private final TextView mTvName;
    private final TextView mTvInfo;
    private final TextView mTvTrust;
    private final TextView mTvTrustFollow;

    private final int mDividerSize;
    private final int mDividerMargin;
    private final Paint mDividerPaint;

    private final RequestManager mGlide;
    private final Drawable mPlaceholder;
    /**
     * Reused buffer handed to Utils.fromNewLines on each setData call.
     */
    private final StringBuilder mSb;

    private final Drawable mTrustDrawable;
    private final Drawable mUnTrustDrawable;
    private final UserInteractionCenter mInteractionCenter;
    private final WeakReference<ObjectsReceiver> mReceiver;

    public TrustUserItemView(Context context, WeakReference<ObjectsReceiver> receiver) {
        super(context);

        inflate(context, R.layout.view_item_trust_user, this);

        int space = getResources().getDimensionPixelSize(R.dimen.spacing);
        super.setPadding(space, 0, space, 0);
        super.setBackgroundColor(Color.WHITE);
        // ViewGroups skip onDraw by default, so without this the divider would never be drawn.
        super.setWillNotDraw(false);

        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvName = findViewById(R.id.tv_name);
        mTvInfo = findViewById(R.id.tv_user_info);
        mTvTrust = findViewById(R.id.btn_trust);
        mTvTrustFollow = findViewById(R.id.btn_trust_follow);

        mDividerSize = getResources().getDimensionPixelSize(R.dimen.stroke_thin);
        mDividerMargin = getResources().getDimensionPixelSize(R.dimen.spacing_x2);

        mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerPaint.setStrokeWidth(mDividerSize);
        mDividerPaint.setColor(ContextCompat.getColor(context, R.color.gray_divider));

        // In the layout editor preview Glide is not created and mGlide stays null.
        mGlide = isInEditMode() ? null : Glide.with(context);
        mPlaceholder = ContextCompat.getDrawable(context, R.drawable.svg_placeholder);
        mSb = new StringBuilder();

        mTrustDrawable = ContextCompat.getDrawable(context, R.drawable.svg_trust_icon_pressed);
        mUnTrustDrawable = ContextCompat.getDrawable(context, R.drawable.svg_trust_icon);
        mInteractionCenter = UserInteractionCenter.getInstance();

        // All four views report to this.onClick, which tells them apart by id.
        Utils.registerOnClick(this, mIvAvatar, mTvName, mTvTrust, mTvTrustFollow);
        mReceiver = receiver;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Forces full width whatever the parent asked for; the passed params object itself is
        // changed.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        super.setLayoutParams(params);
    }

    public void setData(User user) {
        // A relationship string takes precedence; otherwise the UserRelationship descriptions are
        // joined, and with neither the text falls back to user.toString().
        if (user.getRelationship() == null) {
            if (user.getUserRelationship().isEmpty()) {
                mTvInfo.setText(user.toString());
            } else {
                StringBuilder sb = new StringBuilder();
                for (UserRelationship relationship : user.getUserRelationship()) {
                    sb.append(relationship.getDescription()).append(", ");
                }

                // Descriptions "A" and "B" build "A, B, ", which splits into ["A", "B"] because
                // String.split drops trailing empty strings; a description that itself contains ",
                // " becomes several lines.
                String[] array = sb.toString().split(", ");
                mTvInfo.setText(Utils.fromNewLines(mSb, array));
            }
        } else {
            String[] array = user.getRelationship().split(", ");
            mTvInfo.setText(Utils.fromNewLines(mSb, array));
        }

        // Everything below reads the instance returned by subscribe, not the argument.
        User subscribed = mInteractionCenter.subscribe(this, user);
        super.setTag(subscribed);

        Utils.loadAsCircle(mGlide, mIvAvatar, subscribed.getAvatar(), mPlaceholder);
        mTvName.setText(Utils.cutTheName(subscribed.getName()));
        updateUserInteraction(subscribed);
    }

    @Override
    public void onClick(View view) {
        int index;
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.tv_name:
                // Avatar and name share index 0.
                index = 0;
                break;

            case R.id.btn_trust:
                index = 1;
                break;

            case R.id.btn_trust_follow:
                index = 2;
                break;

            default:
                return;
        }

        Utils.receiveObjects(mReceiver, CODE, index, super.getTag(), false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startX = mDividerMargin;
        float stopY = getHeight();
        // The stroke is centred half its width above the bottom so it stays inside the view:
        // height 100 and stroke 2 give y = 99, covering 98 to 100.
        float lineY = stopY - mDividerSize / 2f;
        canvas.drawLine(startX, lineY, getWidth() - mDividerMargin, lineY, mDividerPaint);
    }

    @Override
    public void updateUserInteraction(User user) {
        // Keeps the tag in step so later clicks forward the latest user.
        super.setTag(user);
        String name = Utils.cutTheName(user.getFirstName());
        // Boolean.TRUE.equals treats a null isTrusted as not trusted.
        mTvTrust.setText(Boolean.TRUE.equals(user.isTrusted()) ?
                getResources().getString(R.string.Trusted__user_card) :
                getResources().getString(R.string.format_Trust_s__user_card, name));

        mTvTrust.setCompoundDrawablesWithIntrinsicBounds(Boolean.TRUE.equals(user.isTrusted()) ?
                mTrustDrawable : mUnTrustDrawable, null, null, null);

        // Only the follow button's icon reflects isFollowTrusts; its text is not changed here.
        mTvTrustFollow.setCompoundDrawablesWithIntrinsicBounds(Boolean.TRUE.equals(user.isFollowTrusts()) ?
                mTrustDrawable : mUnTrustDrawable, null, null, null);
    }

}
