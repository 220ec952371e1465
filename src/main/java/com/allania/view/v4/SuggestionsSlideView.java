/*
 * Shows suggested users as a padded row of slide cards, each bound to a User by a ContentHolder
 * that the parent layout creates through newInstance. A receiver set on the view is kept for
 * holders made later and is also pushed to the holders of cards already in mViews, so every holder
 * reports to the same receiver. Tapping a card's trust, reject, avatar or name sends the user
 * stored in the card's tag to that receiver. The choice is sent as true, false or null.
 */
package com.allania.view.v4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.allania.R;
import com.allania.application.MContext;
import com.allania.db.entities.relations.UserRelationship;
import com.allania.db.entities.user.User;
import com.allania.interfaces.ObjectsReceiver;
import com.allania.utility.Utils;
import com.allania.view.v4.slide.SlideContainerView;
import com.allania.view.v4.slide.SlideContentHolder;
import com.allania.view.v4.slide.SlideParentLayout;

import java.lang.ref.WeakReference;
import java.util.List;

public class SuggestionsSlideView extends SlideParentLayout<User> {

    /**
     * Kept so that holders created after setReceiver get the same receiver; until setReceiver is
     * called, new holders get null.
     */
    private WeakReference<ObjectsReceiver> mReceiver;

    public SuggestionsSlideView(Context context) {
        this(context, null);
    }

    public SuggestionsSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuggestionsSlideView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Clipping is turned off so children, whose cards have elevation, may draw past their own
        // bounds into the padding set below.
        super.setClipChildren(false);
        super.setClipToPadding(false);

        final int padding = getResources().getDimensionPixelSize(R.dimen.spacing_x2);

        super.setPadding(padding, padding, padding, padding);
    }

    public void setReceiver(WeakReference<ObjectsReceiver> receiver) {
        mReceiver = receiver;

        // Existing cards got their receiver from newInstance when they were made, so they are
        // updated here; cards made later pick it up from mReceiver.
        for (final SlideContainerView<User> view : mViews)
            view.getHolder().setReceiver(receiver);
    }

    @Override
    protected SlideContentHolder<User> newInstance() {
        final ContentHolder holder = new ContentHolder();
        holder.setReceiver(mReceiver);

        return holder;
    }

    /**
     * Binds one card layout: afterInflate runs once to find views and wire clicks, then setData
     * may run many times to show a user, and onClick reads back whichever user setData last put in
     * the tag.
     */
    private static final class ContentHolder implements SlideContentHolder<User>,
            View.OnClickListener {

        private ImageView mIvAvatar;

        private TextView mTvName, mTvTrust, mTvInfo;

        private ViewGroup mViewGroup;

        private RequestManager mGlide;

        private Drawable mPlaceholder;

        private SkillsLayout mSkillsLayout;

        private WeakReference<ObjectsReceiver> mReceiver;

        private StringBuilder mSb;

        @Override
        public void afterInflate(ViewGroup viewGroup) {
            viewGroup.setBackgroundResource(R.drawable.rect_round_white);

            final int padding = viewGroup.getResources().getDimensionPixelSize(
                    R.dimen.spacing);
            viewGroup.setPadding(padding, padding, padding, padding);
            viewGroup.setElevation(viewGroup.getResources().getDimensionPixelSize(
                    R.dimen.elevation));

            mViewGroup = viewGroup;

            mIvAvatar = viewGroup.findViewById(R.id.iv_avatar);
            mTvName = viewGroup.findViewById(R.id.tv_name);
            mTvInfo = viewGroup.findViewById(R.id.tv_user_info);
            mSkillsLayout = viewGroup.findViewById(R.id.layout_skills);
            mTvTrust = viewGroup.findViewById(R.id.btn_trust);
            final TextView tvReject = viewGroup.findViewById(R.id.btn_reject);

            // Tied to the application context, so image requests follow the app's lifecycle rather
            // than this card's.
            mGlide = Glide.with(MContext.getApp());
            mPlaceholder = ContextCompat.getDrawable(viewGroup.getContext(),
                    R.drawable.svg_placeholder);

            mSb = new StringBuilder();

            Utils.registerOnClick(this, mIvAvatar, mTvName, mTvTrust, tvReject);
        }

        @Override
        public void setData(User user) {
            // The tag carries the user to onClick, so a click reports the user currently shown.
            mViewGroup.setTag(user);

            Utils.loadAsCircle(mGlide, mIvAvatar, user.getAvatar(), mPlaceholder);

            mTvName.setText(Utils.cutTheName(user.getName()));

            // A ready relationship string wins; otherwise the text is built from the
            // UserRelationship list, and an empty list falls back to the user's toString.
            if (user.getRelationship() == null) {
                final List<UserRelationship> relationship = user.getUserRelationship();

                if (relationship.isEmpty()) {
                    mTvInfo.setText(user.toString());
                } else {
                    final StringBuilder sb = new StringBuilder();

                    for (UserRelationship r : relationship)
                        sb.append(r.getDescription()).append(',').append(' ');

                    // Each description is followed by ", ", so splitting on the same separator
                    // gives one entry per description, and split drops the empty piece after the
                    // trailing separator. Example: ["A", "B"] gives "A, B, " and then {"A", "B"};
                    // a description containing ", " becomes several lines.
                    final String[] lines = sb.toString().split(", ");

                    mTvInfo.setText(Utils.fromNewLines(mSb, lines));
                }
            } else {
                final String[] lines = user.getRelationship().split(", ");
                mTvInfo.setText(Utils.fromNewLines(mSb, lines));
            }

            mSkillsLayout.setData(user, false);
            mSkillsLayout.setVisibility(View.VISIBLE);

            mTvTrust.setText(mViewGroup.getResources().
                    getString(R.string.format_Trust_s__user_card, Utils.cutTheName(user.getFirstName())));
        }

        @Override
        public void setReceiver(WeakReference<ObjectsReceiver> receiver) {
            mReceiver = receiver;
        }

        @Override
        public void onClick(View view) {
            // Stays null for avatar and name taps, so the receiver gets the user without a trust
            // choice.
            Boolean isTrusted = null;

            switch (view.getId()) {
                case R.id.btn_trust:
                    isTrusted = true;
                    break;

                case R.id.btn_reject:
                    isTrusted = false;
                    break;

                case R.id.iv_avatar:
                case R.id.tv_name:
                    break;

                // Any other view id ends here without notifying the receiver.
                default:
                    return; // return, not break
            }

            Utils.receiveObjects(mReceiver, R.id.code_user_you_know,
                    isTrusted, mViewGroup.getTag(), true);
        }

        @Override
        public int getLayoutRes() {
            return R.layout.view_suggestions_content;
        }

    }

}
