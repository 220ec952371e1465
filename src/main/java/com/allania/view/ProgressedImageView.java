/*
 * Shows an image or avatar in a rounded view with a spinner overlay. The image comes from a path
 * loaded through Glide, from a cached user's avatar, or from a fallback drawable. Starting a Glide
 * load shows the spinner; the Glide listener hides it on success and swaps in the default avatar
 * on failure. The mShowDefaultPicture flag decides whether the fallback drawable is actually
 * placed in the image, and showsAvatarInMapInfo is the only method that can clear it.
 */
package com.allania.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.makeramen.RoundedImageView;
import com.allania.R;
import com.allania.db.entities.user.User;
import com.allania.utility.caching.AllaniaSimpleCache;

public class ProgressedImageView extends RelativeLayout {
    private final View mProgressBar;
    private final RoundedImageView mImageView;
    private final AllaniaSimpleCache mAllaniaCache;
    private final Drawable mNoAvatar;
    private final ImageView mIvTriangleVideo;
    private final RequestManager mGlideManager;
    /**
     * When false, setData(Drawable) leaves the current image untouched and only hides the spinner.
     */
    private boolean mShowDefaultPicture;
    private boolean mIsVideo;
    private final RequestListener<Drawable> mGlideRequestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed (GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            setData(mNoAvatar);
            // Returning true tells Glide the failure is handled, so Glide does not apply its own
            // failure handling to the target; the default avatar is set here instead.
            return true;
        }

        @Override
        public boolean onResourceReady (Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            progress(false);

            // Returning false lets Glide place the loaded drawable into the image view.
            return false;
        }
    };

    public ProgressedImageView (Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_chat_image, this);
        mProgressBar = findViewById(R.id.progress_bar);
        mImageView = (RoundedImageView) findViewById(R.id.image_view);
        mAllaniaCache = AllaniaSimpleCache.getInstance();
        mNoAvatar = ContextCompat.getDrawable(getContext(), R.drawable.default_avatar);

        mImageView.setImageDrawable(mNoAvatar);
        mShowDefaultPicture = true; // image was empty; so set the default avatar
        setData(mNoAvatar);

        mIvTriangleVideo = (ImageView) findViewById(R.id.triangleVideo);

        mGlideManager = Glide.with(context);
    }

    public void setRoundImage(boolean showRoundImages) {
        mImageView.setOval(showRoundImages);
    }

    public void showDefaultAvatarForChat() {
        // Sizes the image to the R.dimen.left_menu_width dimension and turns the fallback drawable
        // off.
        showsAvatarInMapInfo(false, R.dimen.left_menu_width);
    }

    public void showsAvatarInMapInfo(boolean showDefaultAvatar, int dimen) {
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
        int size = getResources().getDimensionPixelSize(dimen);
        layoutParam.width = size;
        layoutParam.height = size;
        mImageView.setMaxWidth(size);
        mImageView.setMaxHeight(size);

        mImageView.setLayoutParams(layoutParam);

        mShowDefaultPicture = showDefaultAvatar;
        // Turning the fallback off also clears the current image, leaving it empty until a load
        // succeeds.
        if (!showDefaultAvatar) mImageView.setImageDrawable(null);
    }

    public void setData (String imagePath, boolean isVideo) {
        // An empty or null path shows the fallback without changing mIsVideo or the play triangle.
        if (TextUtils.isEmpty(imagePath)) {
            setData(mNoAvatar);
        } else {
            mIsVideo = isVideo;
            displayImage(imagePath);
        }
    }

    private void displayImage (String imagePath) {
        if (mIsVideo) {
            mIvTriangleVideo.setVisibility(View.VISIBLE);
            mIvTriangleVideo.setBackgroundResource(R.drawable.ic_play_triangle);
        } else {
            mIvTriangleVideo.setVisibility(View.GONE);
        }
        // The image is made INVISIBLE rather than GONE, so it keeps its space while the spinner
        // shows.
        progress(true);

        mGlideManager
                .load(imagePath)
                .listener(mGlideRequestListener)
                .into(mImageView);
    }

    public void setData (long userID) {
        // The id is cast to int for the cache lookup. An unknown user, or one whose avatar path is
        // empty, falls back to the default drawable.
        User user = mAllaniaCache.findData((int) userID);
        if (user != null) {
            setData(user.getAvatar(), false);
        } else {
            setData(mNoAvatar);
        }
    }

    /**
     * Set drawable
     */
    public void setData (Drawable image) {
        if (mShowDefaultPicture) mImageView.setImageDrawable(image);
        progress(false);
    }

    private void progress (boolean progress) {
        if (progress) {
            mProgressBar.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.INVISIBLE);
        } else {
            mImageView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
