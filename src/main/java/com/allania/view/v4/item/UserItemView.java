/*
 * A selectable list row for either a User or a Contact, showing a circular avatar loaded with
 * Glide or, when there is no avatar or loading fails, a coloured circle with the first letter or
 * digit of the name. Both public setData overloads go through a private setData that sets the tag,
 * activated state and avatar; each then sets the corner icon and the secondary text. Circle
 * placeholders are cached per colour in a static map shared by all rows. Clicks forward the tag,
 * activated state, whether the avatar was hit, and the position from setPosition.
 */
package com.allania.view.v4.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.allania.R;
import com.allania.db.entities.user.User;
import com.allania.domain.user.Contact;
import com.allania.interfaces.ObjectsReceiver;
import com.allania.interfaces.UserInterface;
import com.allania.utility.CircleTransformation;
import com.allania.utility.Utils;

import java.lang.ref.WeakReference;

public class UserItemView extends RelativeLayout implements View.OnClickListener, RequestListener<Drawable> {

    public static final int CODE = R.id.code_user;

    /**
     * Keyed by colour int and shared by all instances; entries are only added, so one
     * ShapeDrawable can be shown by many rows at once.
     */
    private static final SparseArrayCompat<ShapeDrawable> sCircleDrawables = new SparseArrayCompat<>();

    /**
     * Name of the last bound item; showLetterAvatar and getCircleDrawable both read it, so it must
     * be set before they run.
     */
    private String mName;
    /**
     * Only forwarded in click events; stays 0 until setPosition is called.
     */
    private int mPosition;

    private final ImageView mIvAvatar;
    private final TextView mTvAvatar;
    private final ImageView mIvIcon;
    private final TextView mTvName;
    private final TextView mTvMore;
    private final View mLayoutInfo;

    private final int mDividerSize;
    private final Paint mDividerPaint;

    private final RequestManager mGlide;
    private final CircleTransformation mTransformation;

    private final Drawable mDrawableAllania;
    private final Drawable mDrawableChecked;
    private final Drawable mDrawableCircle;

    private final WeakReference<ObjectsReceiver> mReceiver;

    public UserItemView(Context context, WeakReference<ObjectsReceiver> receiver) {
        super(context);
        inflate(context, R.layout.view_item_user, this);
        super.setBackgroundResource(R.drawable.sel_trans_blue_activated_21);

        int dimen = getResources().getDimensionPixelSize(R.dimen.spacing);
        super.setPadding(0, dimen, 0, dimen);
        super.setWillNotDraw(false);

        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvAvatar = findViewById(R.id.tv_avatar);
        mIvIcon = findViewById(R.id.iv_icon);
        mLayoutInfo = findViewById(R.id.layout_info);
        mTvName = findViewById(R.id.tv_name);
        mTvMore = findViewById(R.id.tv_more);

        mDividerSize = getResources().getDimensionPixelSize(R.dimen.stroke_thin);
        mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerPaint.setStrokeWidth(mDividerSize);
        mDividerPaint.setColor(ContextCompat.getColor(context, R.color.gray_divider));

        mGlide = Glide.with(context);
        mTransformation = new CircleTransformation(context);

        mDrawableAllania = ContextCompat.getDrawable(context, R.drawable.svg_app_icon);
        mDrawableChecked = ContextCompat.getDrawable(context, R.drawable.svg_v_circle);
        mDrawableCircle = ContextCompat.getDrawable(context, R.drawable.oval_white);
        mReceiver = receiver;

        // With no receiver no listeners are registered, so this class reports no clicks.
        if (receiver != null) {
            mIvAvatar.setOnClickListener(this);
            mTvAvatar.setOnClickListener(this);
            mTvName.setOnClickListener(this);
            super.setOnClickListener(this);
        }
    }

    @Deprecated
    public void removeAvatarClickListener() {
        mIvAvatar.setOnClickListener(null);
        mTvAvatar.setOnClickListener(null);
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setData(User user, boolean activated) {
        // The cast routes to the private UserInterface overload instead of calling this method
        // again.
        setData((UserInterface) user, activated);
        setIconDrawable(activated ? mDrawableChecked : null);
        mTvMore.setText(user.getRelationship());
    }

    public void setData(Contact contact, boolean activated) {
        setData((UserInterface) contact, activated);
        // A checked row shows the check mark even for a contact who is a Allania.
        setIconDrawable(activated ? mDrawableChecked : contact.isAllania() ? mDrawableAllania : null);
        mTvMore.setText(contact.getPhoneNumber());
    }

    private void setData(UserInterface user, boolean activated) {
        super.setTag(user);
        super.setActivated(activated);

        // Set before getCircleDrawable and showLetterAvatar below, which derive the colour and
        // letter from it.
        mName = user.getName();
        mTvName.setText(Utils.cutTheName(mName));

        if (TextUtils.isEmpty(user.getAvatar())) {
            // Clearing cancels any pending load for this ImageView, so a late result from a
            // previous binding cannot replace the circle.
            mGlide.clear(mIvAvatar);
            mIvAvatar.setImageDrawable(getCircleDrawable());
            showLetterAvatar(true);

        } else {
            showLetterAvatar(false);
            // A 10% thumbnail loads first, the coloured circle shows meanwhile, and this class as
            // listener shows the letter only if the load fails or yields no drawable.
            mGlide.load(user.getAvatar())
                    .thumbnail(0.1F)
                    .transform(mTransformation)
                    .listener(this)
                    .placeholder(getCircleDrawable())
                    .into(mIvAvatar);
        }
    }

    private void setIconDrawable(Drawable drawable) {
        mIvIcon.setImageDrawable(drawable);
        // The white circle backing appears only when an icon is shown.
        mIvIcon.setBackgroundDrawable(drawable == null ? null : mDrawableCircle);
    }

    public void setVirtualAllania() {
        // A null tag makes onClick ignore taps on this row.
        super.setTag(null);
        super.setActivated(true);

        mIvIcon.setBackgroundDrawable(mDrawableCircle);
        mGlide.clear(mIvAvatar);
        showLetterAvatar(false);
        mIvAvatar.setImageResource(R.drawable.svg_placeholder);
        mIvIcon.setImageDrawable(mDrawableChecked);
        mTvName.setText(R.string.Virtual_Allania);
        mTvMore.setText(R.string.System_Robot);
    }

    @Override
    public void onClick(View v) {
        Object data = getTag();
        // Rows without a tag, such as the virtual Allania, are not reported.
        if (data != null) {
            // True for the avatar image or its letter overlay.
            boolean isAvatar = v.getId() == R.id.iv_avatar || v.getId() == R.id.tv_avatar;
            Utils.receiveObjects(mReceiver, CODE, data, isActivated(), isAvatar, mPosition);
        }
    }

    private void showLetterAvatar(boolean show) {
        if (show) {
            char letter = 0;
            if (mName != null) {
                // Takes the first letter or digit, keeping its case: "  @bob" gives 'b'; a null
                // name or one without letters or digits falls back to 'm'.
                for (char c : mName.toCharArray()) {
                    if (Character.isLetterOrDigit(c)) {
                        letter = c;
                        break;
                    }
                }
            }

            if (letter == 0) {
                letter = 'm';
            }

            mTvAvatar.setText(String.valueOf(letter));
        } else {
            mTvAvatar.setText(null);
        }
    }

    protected Drawable getCircleDrawable() {
        // The same name always gives the same colour and so reuses the same cached drawable; a
        // null name uses blue.
        @ColorInt final int color = mName == null ? Color.BLUE : Utils.getColorFromInt(Math.abs(mName.hashCode()));
        ShapeDrawable drawable = sCircleDrawables.get(color);
        if (drawable == null) {
            drawable = new ShapeDrawable(new OvalShape());
            drawable.setIntrinsicHeight(1);
            drawable.setIntrinsicWidth(1);

            Paint paint = drawable.getPaint();
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            sCircleDrawables.put(color, drawable);
        }

        return drawable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The divider starts at the name's x inside the info layout and spans that layout's width,
        // so it runs under the text column rather than the avatar.
        float startX = mLayoutInfo.getX() + mTvName.getX();
        float stopY = getHeight();
        // Offset by half the stroke so the whole line stays inside the bottom edge.
        canvas.drawLine(startX, stopY - mDividerSize / 2f, startX + mLayoutInfo.getWidth(), stopY - mDividerSize / 2f, mDividerPaint);
    }

    ////// region Glide RequestListener

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                boolean isFirstResource) {
        showLetterAvatar(true);
        // Returning false lets Glide carry on with its normal failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(@Nullable Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        // Returning false below lets Glide still set the drawable on the target.
        showLetterAvatar(resource == null);
        return false;
    }

    ////// endregion

}
