/*
 * ViewPager whose paging by swipe can be switched off. While mSwipeEnabled is false, both touch
 * handlers return false without calling ViewPager, so the pager neither intercepts nor consumes
 * touches.
 */
package com.allania.view.v4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MViewPager extends ViewPager {

    private boolean mSwipeEnabled = true;

    public MViewPager(Context context) {
        this(context, null);
    }

    public MViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Any exception thrown by ViewPager's interception is swallowed and treated as not
            // intercepting.
            return mSwipeEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        return mSwipeEnabled && super.onTouchEvent(ev);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        if (mSwipeEnabled != swipeEnabled) mSwipeEnabled = swipeEnabled;
    }
}
