/*
 * Styles a title span as bold black text or as a blue link, and passes clicks to the view given to
 * the constructor, which must be both a View and an OnClickListener so that it can also supply the
 * Context for the color.
 */
package com.allania.view.v4;

import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.allania.R;

public class ClickableTitle extends android.text.style.ClickableSpan {

    private final int mColorBlue;
    private final int mColorBlack;
    private final View.OnClickListener mListener;
    private boolean mLink;

    public <VIEW extends View & View.OnClickListener> ClickableTitle(VIEW listener) {
        mListener = listener;
        mColorBlue = ContextCompat.getColor(listener.getContext(), R.color.sel_blue_link);
        mColorBlack = Color.BLACK;
    }

    /**
     * Read in updateDrawState, so the change shows the next time the text is drawn.
     */
    public void setIsLink(final boolean link) {
        mLink = link;
    }

    @Override
    public void onClick(final View widget) {
        mListener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        super.updateDrawState(drawState);
        // With mLink false the text is bold and black; with mLink true it is regular weight and
        // blue. Neither style is underlined.
        drawState.setFakeBoldText(!mLink);
        drawState.setColor(mLink ? mColorBlue : mColorBlack);
        drawState.setUnderlineText(false);
    }
}
