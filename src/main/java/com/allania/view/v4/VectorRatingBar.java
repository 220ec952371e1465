/*
 * Draws a rating as a row of filled, half and empty bitmaps read from styled attributes, with star
 * drawables and sizes as defaults. onMeasure sizes the row from the drawable size, margin and
 * count. onDraw walks left to right choosing filled, half or empty slots from the fractional
 * rating. Unless the view is an indicator, a tap sets the rating from the touch position through
 * setRating, which clamps, notifies the listener and redraws.
 */
package com.allania.view.v4;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import com.allania.R;
import com.allania.utility.Utils;

/**
 * Reproduction of RatingBar based on vectors.
 */
public class VectorRatingBar extends View implements View.OnTouchListener {

    private static final int DEFAULT_DRAWABLE_SIZE_IN_DP = 10;
    private static final int DEFAULT_DRAWABLE_MARGIN_IN_DP = 4;

    private static final int DEFAULT_MAX_COUNT = 5; // 5 stars, discs etc.

    private static final boolean DEFAULT_IS_INDICATOR = true;
    private static final float DEFAULT_RATING = 3.4f;

    /**
     * If any of these is null after conversion, onDraw draws nothing at all.
     */
    private final Bitmap mDrawableEmpty, mDrawableHalf, mDrawableFilled;

    private final int mDrawableSize;

    private final int mDrawableMargin;
    private final int mMaxCount;

    private final Rect mRect;

    private RatingBar.OnRatingBarChangeListener mListener;

    private float mRating;

    public VectorRatingBar(Context context) {
        this(context, null);
    }

    public VectorRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VectorRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index in the RatingView styleable: 0 empty, 1 filled, 2 half, 3
        // margin, 4 size, 5 indicator, 6 count, 7 rating.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingView);

        final int emptyResId = a.getResourceId(0, R.drawable.svg_star_gray),
                halfResId = a.getResourceId(2, R.drawable.svg_star_half),
                filledResId = a.getResourceId(1, R.drawable.svg_star_yellow);

        mDrawableEmpty = Utils.toBitmap(context, emptyResId);
        mDrawableHalf = Utils.toBitmap(context, halfResId);
        mDrawableFilled = Utils.toBitmap(context, filledResId);

        mDrawableMargin = (int) a.getDimension(3, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, DEFAULT_DRAWABLE_MARGIN_IN_DP,
                getResources().getDisplayMetrics()));

        mDrawableSize = (int) a.getDimension(4, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, DEFAULT_DRAWABLE_SIZE_IN_DP,
                getResources().getDisplayMetrics()));

        final boolean isIndicator = a.getBoolean(5, DEFAULT_IS_INDICATOR);

        mMaxCount = a.getInteger(6, DEFAULT_MAX_COUNT);

        mRating = a.getFloat(7, DEFAULT_RATING);

        a.recycle();

        mRect = new Rect();

        // The default is an indicator, so touch handling is on only when the attribute is set to
        // false.
        if (!isIndicator)
            super.setOnTouchListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example with the defaults: 5 drawables of 10 dp plus 4 margins of 4 dp make 66 dp.
        final int width = (mDrawableSize * mMaxCount) + (mDrawableMargin * (mMaxCount - 1));

        // Height of a single drawable
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(
                mDrawableSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawableFilled == null || mDrawableHalf == null || mDrawableEmpty == null)
            return; // Don't draw

        mRect.set(0, 0, mDrawableSize, mDrawableSize);

        // A fraction of 0.75 or more counts as one more filled slot; from 0.25 to below 0.75 it
        // draws a half slot; below 0.25 it is dropped.
        int i = (int) mRating;
        final float last = mRating - i;

        if (last >= 0.75f) ++i;

        for (int j = 0; j < i; j++) {
            canvas.drawBitmap(mDrawableFilled, null, mRect, null);

            mRect.offset(mDrawableSize + mDrawableMargin, 0);
        }

        if (last >= 0.25f && last < 0.75f) {
            canvas.drawBitmap(mDrawableHalf, null, mRect, null);

            mRect.offset(mDrawableSize + mDrawableMargin, 0);
        }

        // Remaining slots after filled and half drawables
        final int j = mMaxCount - (int) mRating - (last >= 0.25f ? 1 : 0);
        // Example with 5 slots: 3.4 draws 3 filled, 1 half and 5 - 3 - 1 = 1 empty; 3.8 draws 4
        // filled and 5 - 3 - 1 = 1 empty; 3.1 draws 3 filled and 2 empty.
        for (i = 0; i < j; i++) {
            canvas.drawBitmap(mDrawableEmpty, null, mRect, null);

            mRect.offset(mDrawableSize + mDrawableMargin, 0);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event is what makes the matching up event arrive here.
                return true;

            case MotionEvent.ACTION_UP:
                final float rating = event.getX() / getWidth();

                // Adding 0.5 before rounding makes a tap select the slot under it, from 1 up.
                // Example with 5 slots: a tap at 10% of the width gives round(1.0) = 1, at 30%
                // round(2.0) = 2, at 95% round(5.25) = 5.
                setRating(Math.round(rating * mMaxCount + 0.5f));

                return false;

            default:
                return super.onTouchEvent(event);
        }
    }

    public void setOnRatingChangedListener(
            RatingBar.OnRatingBarChangeListener listener) {
        mListener = listener;
    }

    public void setRating(float rating) {
        // Values are clamped to 0..mMaxCount before storing; the listener gets a null RatingBar
        // and fromUser true for every change, programmatic ones included.
        if (rating < 0)
            rating = 0;
        else if (rating > mMaxCount)
            rating = mMaxCount;

        mRating = rating;

        if (mListener != null)
            mListener.onRatingChanged(null, rating, true);

        super.invalidate();
    }

}
