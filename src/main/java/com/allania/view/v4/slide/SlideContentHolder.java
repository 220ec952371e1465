package com.allania.view.v4.slide;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.allania.interfaces.ObjectsReceiver;

import java.lang.ref.WeakReference;

/**
 * Fills one card of a SlideParentLayout: its layout is inflated into the card, then afterInflate
 * runs once and setData for each item shown.
 */
public interface SlideContentHolder<T> {

    @LayoutRes
    int getLayoutRes();

    void afterInflate(ViewGroup viewGroup);

    void setData(T data);

    void setReceiver(WeakReference<ObjectsReceiver> receiver);
}
