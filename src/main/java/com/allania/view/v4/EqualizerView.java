/*
 * Animates a horizontal row of SIZE bars whose heights follow recorder audio levels. Each recorder
 * buffer stores one level per bar and sends that bar's index to InnerHandler, which calls
 * animateLine. animateLine starts a pooled Resize animation unless one is already running for that
 * bar. When an animation ends, the bar's flag is cleared and the bar animates again toward its
 * latest level, so the constructor starts a loop that keeps running. Weak references let the view
 * be collected while messages or animations are still pending.
 */
package com.allania.view.v4;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pools;

import com.allania.R;
import com.allania.application.Constants;
import com.allania.utility.Utils;
import com.allania.utility.audio.RecordMP3;

import java.lang.ref.WeakReference;

public class EqualizerView extends LinearLayoutCompat implements RecordMP3.OnRecorderBufferListener {

    /**
     * The divisor that scales raw sample values in onRecorderBuffer.
     */
    private static final float SAMPLE_RATE = 22050f;
    /**
     * The length of each bar resize in milliseconds, and the number of bars.
     */
    private static final int ANIMATION_DURATION = 100, SIZE = 3;
    private final View[] mLines;
    private final float[] mPercents;
    /**
     * One flag per bar, so that only one Resize runs on a bar at a time.
     */
    private final boolean[] mAnimationInProgress;
    /**
     * A single shared weak reference handed to every Resize this view starts.
     */
    private final WeakReference<EqualizerView> mReference;

    private final int mHeightMax, mHeightMin, mWidthLine, mWidthMax, mElevation;
    private final InnerHandler mHandler;

    public EqualizerView(Context context) {
        this(context, null);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        super.setShowDividers(SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_MIDDLE | SHOW_DIVIDER_END);
        super.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_equalizer));

        mHeightMax = getResources().getDimensionPixelSize(R.dimen.equalizer_height);
        // Bar heights range from this minimum up to twice its value, which equals mHeightMax.
        mHeightMin = mHeightMax / 2;
        mWidthLine = getResources().getDimensionPixelSize(R.dimen.equalizer_line_width);
        // Reserves 2 * SIZE + 1 line widths, which is 7 for three bars.
        mWidthMax = mWidthLine * (SIZE * 2 + 1);
        mElevation = getResources().getDimensionPixelSize(R.dimen.elevation);

        super.setMinimumHeight(mHeightMax);
        super.setMinimumWidth(mWidthMax);

        mLines = new View[SIZE];
        mPercents = new float[SIZE];
        mAnimationInProgress = new boolean[SIZE];

        for (int i = 0; i < SIZE; i++) {
            mLines[i] = newLineView(i);
            super.addView(mLines[i]);
        }
        mReference = new WeakReference<>(this);
        // In the layout editor there is no handler and no animation is started.
        if (isInEditMode()) {
            mHandler = null;
        } else {
            mHandler = new InnerHandler(this);
            for (int i = 0; i < SIZE; i++) {
                // All levels are still 0, so this first pass moves each bar to mHeightMin and
                // starts its animation loop.
                animateLine(i);
            }
        }
    }

    private View newLineView(int id) {
        final View view = new View(getContext());
        // The index stored here is read back in Resize.onAnimationEnd to find the bar's slot.
        view.setTag(id);
        view.setBackgroundResource(R.drawable.bg_btn_green_lightgreen_disabled);
        view.setLayoutParams(new LayoutParams(mWidthLine, mHeightMax));
        view.setElevation(mElevation);
        return view;
    }

    @Override
    public void onRecorderBuffer(short[] buffer, int size) {
        // Takes the first sample of each of SIZE equal parts; for example, size 300 gives part 100
        // and reads samples 0, 100 and 200.
        final int part = size / SIZE;
        for (int i = 0; i < SIZE; i++) {
            short sample = buffer[i * part];
            // For example, a sample of 2205 gives 3 * 0.1 = 0.3; negative samples clamp to 0, and
            // samples of 7350 or more clamp to 1.
            mPercents[i] = Utils.minMax(SIZE * (sample / SAMPLE_RATE), 0f, 1f);
            // The bar index travels as msg.what, and the animation is started on the handler's
            // thread.
            mHandler.sendEmptyMessage(i);
        }
    }

    private void animateLine(int pos) {
        // A level that arrives while the bar is animating is not lost; it is used when the current
        // animation ends and calls this method again.
        if (!mAnimationInProgress[pos]) {
            mAnimationInProgress[pos] = true;
            // For example, with mHeightMin 50 and a level of 0.3, the target height is 65.
            final float heightTo = mHeightMin + mHeightMin * mPercents[pos];
            final View line = mLines[pos];
            final Resize animation = Resize.obtain().setData(line, line.getHeight(), heightTo, mReference);
            line.startAnimation(animation);
        }
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets the framework apply alpha to this view without an offscreen buffer.
        return false;
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the view alive.
     */
    private static final class InnerHandler extends Handler {

        private final WeakReference<EqualizerView> mView;

        public InnerHandler(EqualizerView view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            final EqualizerView view = mView.get();
            if (view != null) {
                view.animateLine(msg.what);
            }
        }
    }

    private static final class Resize extends Animation implements Animation.AnimationListener {

        /**
         * Holds up to two instances per bar for reuse.
         */
        private static final Pools.SynchronizedPool<Resize> POOL = new Pools.SynchronizedPool<>(SIZE * 2);
        private View mView;
        private float mFromY, mToY, mDifferenceY;

        @SuppressWarnings("UnusedAssignment")
        private WeakReference<EqualizerView> mReference;

        public static Resize obtain() {
            final Resize item = POOL.acquire();
            return item != null ? item : new Resize();
        }

        private Resize() {
            super.setInterpolator(Constants.INTERPOLATOR);
            super.setDuration(ANIMATION_DURATION);
        }

        public Resize setData(View view, float fromY, float toY, WeakReference<EqualizerView> reference) {
            // The listener is set again each time because onAnimationEnd clears it before the
            // instance goes back to the pool.
            super.setAnimationListener(this);
            mView = view;
            mFromY = fromY;
            mToY = toY;
            mReference = reference;
            mDifferenceY = toY - fromY;
            // The hardware layer lasts for the animation only and is removed in onAnimationEnd.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            return this;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            if (mView != null) {
                // Interpolates linearly between the two heights; from 50 to 65 at time 0.5 gives
                // 57.
                final int height = (int) (mFromY + mDifferenceY * interpolatedTime);
                // Skips requestLayout when the rounded height has not changed.
                if (height != mView.getLayoutParams().height) {
                    mView.getLayoutParams().height = height;
                    mView.requestLayout();
                }
            }
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        @SuppressWarnings("ResultOfMethodCallIgnored")
        public void onAnimationEnd(Animation animation) {
            mView.setLayerType(View.LAYER_TYPE_NONE, null);
            final int pos = (int) mView.getTag();
            final EqualizerView view = mReference.get();
            if (view != null) {
                // The flag must be cleared first, or animateLine would return without starting the
                // next animation.
                view.mAnimationInProgress[pos] = false;
                view.animateLine(pos);
            }
            // Clears every reference so a pooled instance holds no view, and only then releases
            // it.
            super.setAnimationListener(null);
            mReference = null;
            mView = null;
            POOL.release(this);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
