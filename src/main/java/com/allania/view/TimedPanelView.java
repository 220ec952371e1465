/*
 * A clickable panel with a microphone icon and a hidden timer strip; each click or togglePanel
 * call flips between the two states. Expanding animates the strip's width open and starts a
 * one-second Timer. The timer's background task increments mDuration and posts it to a Handler
 * that updates the countdown text. The Handler also collapses the panel once mSecondsToClose is
 * reached. Collapsing cancels the timer and animates the strip shut. The listener hears about
 * start or stop only when each width animation ends, with the strip's visibility deciding which.
 */
package com.allania.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allania.R;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TimedPanelView extends LinearLayout implements View.OnClickListener {

    private ImageView mIvMicrophone;
    private LinearLayout mLlChild;
    private TextView mTvDuration;
    private OnMicrophoneViewListener onMicrophoneViewListener;
    private int mDuration;
    private Timer mTimer;
    private TimerTask timerTask;
    private int mImageExpanded, mImageCollapsed;
    private int mSecondsToClose;

    /**
     * Created with no looper argument, so it runs on the thread that builds the view. msg.arg1 is
     * the elapsed seconds; with a limit of 30, the tick carrying 30 collapses the panel, and a
     * limit of 0 disables closing by itself.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setDuration(msg.arg1);

            if (mSecondsToClose > 0 && msg.arg1 >= mSecondsToClose) {
                process(false);
            }
        }
    };

    private final Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Expansion makes the strip VISIBLE before its animation starts, and collapse sets it
            // GONE in the last frame, so at the end of the animation visibility tells which one
            // just finished.
            if (onMicrophoneViewListener != null) {
                if (isVisibleTimer()) {
                    onMicrophoneViewListener.onStartTimer();
                } else {
                    onMicrophoneViewListener.onStopTimer(mDuration);
                }
            }
        }
    };

    public TimedPanelView(Context context) {
        this(context, null);
    }

    public TimedPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
        setupAttrs();
        // Starts with the collapsed icon and no padding to match the hidden strip.
        prepareViews(false);
    }

    private void setupViews() {
        inflate(getContext(), R.layout.view_timed_panel, this);
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.bg_microphone_view_expand);

        mTvDuration = findViewById(R.id.tvDuration);
        mIvMicrophone = findViewById(R.id.ivMicrophone);
        mLlChild = findViewById(R.id.llChild);

        // Hidden at first, so the first click expands.
        mLlChild.setVisibility(GONE);

        setOnClickListener(this);
    }

    private void setupAttrs() {
        setImageExpanded(R.drawable.ic_mic_red_no_back);
        setImageCollapsed(R.drawable.ic_mic);
    }

    public void setImageExpanded(int res) {
        mImageExpanded = res;
    }

    public void setImageCollapsed(int res) {
        mImageCollapsed = res;
    }

    private void prepareViews(boolean isExpanded) {
        mIvMicrophone.setImageResource(isExpanded ? mImageExpanded : mImageCollapsed);
        int size = isExpanded ? getResources().getDimensionPixelSize(R.dimen.univ_padding) : 0;
        mIvMicrophone.setPadding(size, size, size, size);
    }

    public void setTimeToClose(int secondsToClose) {
        mSecondsToClose = secondsToClose;
    }

    /**
     * Clearing queued messages stops a late tick from updating the text or closing the panel again
     * after a stop. mTimer must already exist, so startTimer has to have run first.
     */
    private void stopTimer() {
        mHandler.removeCallbacksAndMessages(null);
        mTimer.cancel();
    }

    private void startTimer() {
        // Shows the full countdown right away, before the first tick a second later.
        setDuration(0);
        mDuration = 0;

        mTimer = new Timer();
        timerTask = new PassedTimeTask();

        // First tick after one second, then one every second until cancelled.
        mTimer.schedule(timerTask, 1000L, 1000L);
    }

    public boolean isVisibleTimer() {
        return mLlChild.getVisibility() == View.VISIBLE;
    }

    private void setDuration(int duration) {
        // % binds before subtraction, so the value is mSecondsToClose − (duration % 60); with a
        // limit of 30 and 12 seconds elapsed this shows "0:18", and the minutes field is always 0.
        int seconds = mSecondsToClose - duration % 60;
        mTvDuration.setText(String.format(Locale.ENGLISH, "%01d:%02d", 0, seconds));
    }

    @Override
    public void onClick(View v) {
        process(!isVisibleTimer());
    }

    public void togglePanel() {
        process(!isVisibleTimer());
    }

    /**
     * Expanding starts the animation and then the timer. Collapsing stops the timer first, so no
     * tick arrives during the shrink. Both paths finish by switching the icon and padding.
     */
    private void process(boolean isExpanded) {
        if (isExpanded) {
            animateExpand(mLlChild);
            startTimer();
        } else {
            stopTimer();
            animateCollapse(mLlChild);// hide timer view
        }

        prepareViews(isExpanded);
    }

    public void setOnMicrophoneViewListener(OnMicrophoneViewListener onMicrophoneViewListener) {
        this.onMicrophoneViewListener = onMicrophoneViewListener;
    }

    public int getDuration() {
        return mDuration;
    }

    public void animateExpand(final View v) {
        // Measures the strip's natural width as the target, then drops the width to 0 and shows
        // the strip so it can grow from nothing.
        v.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        final int measuredWidth = v.getMeasuredWidth();

        v.getLayoutParams().width = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the width switches to WRAP_CONTENT rather than staying at the
                // measured pixel value.
                v.getLayoutParams().width = interpolatedTime == 1 ? LayoutParams.WRAP_CONTENT : (int) (measuredWidth * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setAnimationListener(mAnimationListener);

        // Expansion speed of 1dp/ms
        a.setDuration((int) (measuredWidth / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    public void animateCollapse(final View v) {
        // Shrinks from the current laid-out width; the last frame hides the strip instead of
        // setting the width to 0.
        final int measuredWidth = v.getMeasuredWidth();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    ViewGroup.LayoutParams params = v.getLayoutParams();
                    // Remaining width is the start width minus the fraction done, e.g. 300 −
                    // (int)(300 × 0.25) = 225 px.
                    params.width = measuredWidth - (int) (measuredWidth * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setAnimationListener(mAnimationListener);
        // Collapse speed of 1dp/ms
        a.setDuration((int) (measuredWidth / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    public interface OnMicrophoneViewListener {
        void onStartTimer();

        void onStopTimer(int duration);
    }

    /**
     * Runs on the Timer's background thread. It increments mDuration there and hands the new value
     * to mHandler, so the text changes happen on the handler's thread.
     */
    private final class PassedTimeTask extends TimerTask {

        @Override
        public void run() {
            Message message = new Message();
            message.arg1 = ++mDuration;
            mHandler.sendMessage(message);
        }
    }
}
