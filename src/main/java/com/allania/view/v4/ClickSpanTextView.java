/*
 * Handles taps on clickable spans inside a TextView. Touch coordinates become a character offset,
 * and the span at that offset is looked up. On release, the span's own onClick runs when the view
 * has a tag. Otherwise, for a URL span, the URL is put in the tag for the length of the listener
 * call. Touches that land on a span are consumed, and all other touches go to the default TextView
 * handling.
 */
package com.allania.view.v4;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickSpanTextView extends TextView {

    private OnClickListener mListener;

    public ClickSpanTextView(Context context) {
        this(context, null);
    }

    public ClickSpanTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ClickSpanTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns view coordinates into layout coordinates by removing the padding and adding
            // the scroll offset.
            x -= getTotalPaddingLeft();
            y -= getTotalPaddingTop();

            x += getScrollX();
            y += getScrollY();

            final Layout layout = getLayout();
            final int line = layout.getLineForVertical(y);
            final int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range at off returns the spans that cover that character; text that is
            // not Spanned yields null.
            final android.text.style.ClickableSpan[] link = getText() instanceof Spanned ? ((Spanned) getText()).getSpans(off, off, android.text.style.ClickableSpan.class) : null;
            if (link != null && link.length > 0) {
                final android.text.style.ClickableSpan span = link[0];
                final Object tag = getTag();
                // With a tag present, a release calls the span directly; a press only gets
                // consumed below.
                if (tag != null && action == MotionEvent.ACTION_UP) {
                    span.onClick(this);
                } else if (action == MotionEvent.ACTION_UP && span instanceof URLSpan) {
                    // The listener reads the URL through getTag(), and the original tag, even if
                    // null, is put back afterwards.
                    setTag(((URLSpan) span).getURL());
                    if (mListener != null) {
                        mListener.onClick(this);
                    }
                    setTag(tag);
                }
                // Consuming ACTION_DOWN on a span makes sure this view also receives the matching
                // ACTION_UP.
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener is not passed to super, so it fires only from the URL-span path in
        // onTouchEvent.
        mListener = listener;
    }
}
