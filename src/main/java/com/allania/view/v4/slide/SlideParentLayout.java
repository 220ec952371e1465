package com.allania.view.v4.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows items as a stack of cards, the first item on top. swipeTopOut slides the top card away and
 * the next item comes up.
 */
public abstract class SlideParentLayout<T> extends FrameLayout {

    private static final int MAX_CARDS = 3;
    private static final float SCALE_STEP = 0.05f;
    private static final long SWIPE_DURATION = 300;

    /**
     * The shown cards, top first.
     */
    protected final List<SlideContainerView<T>> mViews = new ArrayList<>();

    private final List<T> mData = new ArrayList<>();

    private final int mOffset;

    public SlideParentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOffset = Math.round(8 * getResources().getDisplayMetrics().density);
    }

    protected abstract SlideContentHolder<T> newInstance();

    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        for (SlideContainerView<T> view : mViews) {
            view.animate().cancel();
        }
        mViews.clear();
        super.removeAllViews();
        fillCards();
    }

    public int getCount() {
        return mData.size();
    }

    /**
     * Slides the top card out to the right or to the left and drops its item.
     */
    public void swipeTopOut(boolean toRight) {
        if (mViews.isEmpty()) {
            return;
        }
        final SlideContainerView<T> top = mViews.remove(0);
        mData.remove(0);
        float distance = getWidth() > 0 ? getWidth() : top.getWidth();
        top.animate()
                .translationX(toRight ? distance : -distance)
                .alpha(0f)
                .setDuration(SWIPE_DURATION)
                .withEndAction(() -> removeView(top))
                .start();
        fillCards();
    }

    private void fillCards() {
        while (mViews.size() < MAX_CARDS && mViews.size() < mData.size()) {
            SlideContainerView<T> view = new SlideContainerView<>(getContext(), newInstance());
            view.setData(mData.get(mViews.size()));
            mViews.add(view);
            // Cards further down the stack are drawn first, so they stay behind.
            super.addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        for (int i = 0; i < mViews.size(); i++) {
            SlideContainerView<T> view = mViews.get(i);
            view.animate()
                    .translationY(i * mOffset)
                    .scaleX(1f - i * SCALE_STEP)
                    .scaleY(1f - i * SCALE_STEP)
                    .setDuration(SWIPE_DURATION)
                    .start();
        }
    }
}
