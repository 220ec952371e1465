package com.allania.view.v4.slide;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One card of a SlideParentLayout, holding the content its holder inflated.
 */
public class SlideContainerView<T> extends FrameLayout {

    private final SlideContentHolder<T> mHolder;

    public SlideContainerView(Context context, SlideContentHolder<T> holder) {
        super(context);
        mHolder = holder;
        inflate(context, holder.getLayoutRes(), this);
        holder.afterInflate(this);
    }

    public SlideContentHolder<T> getHolder() {
        return mHolder;
    }

    public void setData(T data) {
        mHolder.setData(data);
    }
}
