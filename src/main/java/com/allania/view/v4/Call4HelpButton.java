/*
 * Shows and hides a floating help image button with a combined scale and fade animation. A show or
 * hide request is stored in mShow and carried out by posting the view itself as a Runnable, so a
 * newer request cancels any pending older one. The run step animates only from a fully hidden or
 * fully shown state, and the animator listener switches visibility at the start of a fade-in and
 * the end of a fade-out. showWeakly posts a delayed show that any later explicit show call
 * cancels.
 */
package com.allania.view.v4;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.allania.R;
import com.allania.interfaces.CleaningEntity;
import com.allania.utility.Utils;

public class Call4HelpButton extends AppCompatImageView implements Animator.AnimatorListener, Runnable, CleaningEntity {

    /**
     * Both values are in milliseconds: the delay used by showWeakly, and the length of each scale
     * and fade animation.
     */
    public static final int SHOW_AFTER_DURATION = 500, ANIMATION_DURATION = 250;
    /**
     * Kept separate from this Runnable so that show(boolean, long) can cancel a pending weak show
     * without touching other callbacks.
     */
    private final Runnable mShowRun = new Runnable() {
        @Override
        public void run() {
            show(true, 0);
        }
    };
    /**
     * The target state that run() reads when the posted callback fires.
     */
    private boolean mShow;

    public Call4HelpButton(Context context) {
        this(context, null);
    }

    public Call4HelpButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Call4HelpButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ImageView.ScaleType.FIT_CENTER);
        super.setBackgroundResource(R.drawable.sel_logo_help);
        super.setImageResource(R.drawable.svg_floating_event_btn);
        super.setElevation(getResources().getDimensionPixelSize(R.dimen.elevation_x2));
        // The listener, interpolator and duration are set once on the view's animator, and every
        // later animate() call reuses them.
        animate().setListener(this).setInterpolator(Utils.INTERPOLATOR).setDuration(ANIMATION_DURATION);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // A fade-in starts at alpha 0, so the view must become visible first; a fade-out starts at
        // alpha 1 and leaves visibility unchanged.
        if (getAlpha() == 0) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Only a finished fade-out leaves alpha at 0, and the view then becomes GONE so it takes
        // no layout space.
        if (getAlpha() == 0) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void run() {
        final float alpha = getAlpha();
        if (mShow) {
            // A request that arrives while alpha is between 0 and 1, as in mid-animation, starts
            // nothing.
            if (alpha == 0) {
                animate().scaleX(1f).scaleY(1f).alpha(1f).start();
            }
        } else {
            if (alpha == 1f) {
                animate().scaleX(0f).scaleY(0f).alpha(0f).start();
            }
        }
    }

    /**
     * Sets the hidden end state with no animation, so a later show(true) passes the alpha == 0
     * check in run().
     */
    public void hideBefore() {
        super.setAlpha(0);
        super.setScaleX(0);
        super.setScaleY(0);
        super.setVisibility(GONE);
    }

    public void show(boolean show) {
        show(show, 0);
    }

    /**
     * For example, show(false, 0) issued after showWeakly removes the queued weak show and posts
     * an immediate hide.
     */
    public void show(boolean show, long after) {
        mShow = show;
        removeCallbacks(this);
        removeCallbacks(mShowRun);
        postDelayed(this, after);
    }

    public void showWeakly() {
        // Earlier postings are not removed here, so repeated calls queue several delayed shows.
        postDelayed(mShowRun, SHOW_AFTER_DURATION);
    }

    @Override
    public void onCleanUp() throws Exception {
        // Drops a pending show or hide so that it does not run after cleanup.
        removeCallbacks(this);
    }
}
