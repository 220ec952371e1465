/*
 * Draws a span in a fixed color and forwards clicks to a weakly held listener. While the listener
 * runs, the clicked view's tag is replaced with this span's tag, which tells the listener which
 * span was tapped, and the old tag is put back afterwards.
 */
package com.allania.view.v4;

import android.text.TextPaint;
import android.view.View;

import androidx.annotation.ColorRes;

import com.allania.R;
import com.allania.application.MContext;

import java.lang.ref.WeakReference;

public class ClickableSpan extends android.text.style.ClickableSpan {

    private final int mColorBlue;
    /**
     * Held weakly, so the text that holds this span does not keep the listener alive; once the
     * listener is collected, clicks do nothing.
     */
    private WeakReference<View.OnClickListener> mListener;
    private Object mTag;

    public ClickableSpan(@ColorRes final int color) {
        // The color is resolved once here, not on every draw.
        mColorBlue = MContext.getColor(color);
    }

    public ClickableSpan(final View.OnClickListener listener, final Object tag) {
        this(R.color.sel_white_blue);
        setListener(listener);
        setTag(tag);
    }

    public void setListener(final View.OnClickListener listener) {
        mListener = listener == null ? null : new WeakReference<>(listener);
    }

    public void setTag(final Object tag) {
        mTag = tag;
    }

    @Override
    public void onClick(final View widget) {
        final View.OnClickListener listener = mListener == null ? null : mListener.get();
        if (listener != null) {
            final Object tag = widget.getTag();
            widget.setTag(mTag);
            listener.onClick(widget);
            widget.setTag(tag);
        }
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        super.updateDrawState(drawState);
        // Runs after the superclass has applied its default link styling, so only the color is
        // replaced and the underline stays.
        drawState.setColor(mColorBlue);
    }
}
