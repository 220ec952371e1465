/*
 * A white list row suggesting a user, showing avatar, shortened name, relationship lines, a trust
 * button and a reject button, with a divider inset by a margin on both sides along the bottom.
 * setData binds the user as the tag and fills every view. onClick maps the clicked view to null,
 * true or false and forwards it together with the tag to the receiver held through a weak
 * reference.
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
import com.allania.interfaces.ObjectsReceiver;
import com.allania.utility.Utils;

import java.lang.ref.WeakReference;

public class UserYouKnowItemView extends RelativeLayout implements View.OnClickListener {

    /**
     * Passed as the code argument in each receiveObjects call from this row.
     */
    public static final int CODE = R.id.code_user_you_know;

    private final ImageView mIvAvatar;
    private final TextView mTvName;
    private final TextView mTvInfo;
    private final TextView mTvTrust;

    private final int mDividerSize;
    private final int mDividerMargin;
    private final Paint mDividerPaint;

    private final RequestManager mGlide;
    private final Drawable mPlaceholder;
    private final StringBuilder mSb;

    private final WeakReference<ObjectsReceiver> mReceiver;

    public UserYouKnowItemView(Context context, WeakReference<ObjectsReceiver> receiver) {
        super(context);

        inflate(context, R.layout.view_item_user_you_know, this);

        int space = getResources().getDimensionPixelSize(R.dimen.spacing);
        super.setPadding(space, 0, space, 0);
        super.setBackgroundColor(Color.WHITE);
        super.setWillNotDraw(false);

        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvName = findViewById(R.id.tv_name);
        mTvInfo = findViewById(R.id.tv_user_info);
        mTvTrust = findViewById(R.id.btn_trust);
        // Kept as a local only, since it is needed just for click registration.
        TextView tvReject = findViewById(R.id.btn_reject);

        mDividerSize = getResources().getDimensionPixelSize(R.dimen.stroke_thin);
        mDividerMargin = getResources().getDimensionPixelSize(R.dimen.spacing_x2);

        mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerPaint.setStrokeWidth(mDividerSize);
        mDividerPaint.setColor(ContextCompat.getColor(context, R.color.gray_divider));

        // Stays null in the layout editor preview.
        mGlide = isInEditMode() ? null : Glide.with(context);
        mPlaceholder = ContextCompat.getDrawable(context, R.drawable.svg_placeholder);
        mSb = new StringBuilder();

        Utils.registerOnClick(this, mIvAvatar, mTvName, mTvTrust, tvReject);
        mReceiver = receiver;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Forces full width and changes the passed params object itself.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        super.setLayoutParams(params);
    }

    public void setData(User user) {
        // Set first; onClick forwards this tag.
        super.setTag(user);

        Utils.loadAsCircle(mGlide, mIvAvatar, user.getAvatar(), mPlaceholder);
        mTvName.setText(Utils.cutTheName(user.getName()));

        // A relationship string wins; otherwise UserRelationship descriptions are joined, and with
        // neither the text is user.toString().
        if (user.getRelationship() == null) {
            if (user.getUserRelationship().isEmpty()) {
                mTvInfo.setText(user.toString());
            } else {
                StringBuilder sb = new StringBuilder();
                for (UserRelationship relationship : user.getUserRelationship()) {
                    sb.append(relationship.getDescription()).append(", ");
                }

                // "A, B, " splits into ["A", "B"] because String.split drops trailing empty
                // strings; a description containing ", " becomes several lines.
                String[] array = sb.toString().split(", ");
                mTvInfo.setText(Utils.fromNewLines(mSb, array));
            }
        } else {
            String[] array = user.getRelationship().split(", ");
            mTvInfo.setText(Utils.fromNewLines(mSb, array));
        }

        String name = Utils.cutTheName(user.getFirstName());
        // The label always uses the "Trust <first name>" format; only the icon below reflects
        // whether the user is trusted.
        mTvTrust.setText(getResources().getString(R.string.format_Trust_s__user_card, name));
        // A null isTrusted counts as not trusted; the 0 ids leave the other three sides without a
        // drawable.
        mTvTrust.setCompoundDrawablesWithIntrinsicBounds(Boolean.TRUE.equals(user.isTrusted()) ?
                R.drawable.svg_trust_icon_pressed : R.drawable.svg_trust_icon, 0, 0, 0);
    }

    @Override
    public void onClick(View view) {
        // null opens the user, true trusts, false rejects
        Boolean result;
        switch (view.getId()) {
            case R.id.iv_avatar:
            case R.id.tv_name:
                result = null;
                break;

            case R.id.btn_trust:
                result = true;
                break;

            case R.id.btn_reject:
                result = false;
                break;

            default:
                return;
        }

        // The Boolean goes before the tag, so the receiver gets null, true or false first.
        Utils.receiveObjects(mReceiver, CODE, result, super.getTag(), false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startX = mDividerMargin;
        // Half the stroke above the bottom keeps the full line inside the view: height 100 and
        // stroke 2 give y = 99.
        float stopY = getHeight() - mDividerSize / 2f;
        canvas.drawLine(startX, stopY, getWidth() - mDividerMargin, stopY, mDividerPaint);
    }

}
