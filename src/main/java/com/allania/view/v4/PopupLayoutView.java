/*
 * Renders a tooltip-like popup: a vertical stack of a bold title and body text over a self-drawn
 * gray rectangle, with a triangular pointer above or below it. measureSizes measures the content
 * within a maximum width. setParams fixes the pointer side and the width and height that
 * setLayoutParams will impose, and setTriangleCenterXCorrection shifts the pointer off center.
 * onDraw uses half of each padding as the gap between the view's edge and the rectangle, and draws
 * the pointer inside that gap.
 */
package com.allania.view.v4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allania.R;
import com.allania.utility.Utils;

public class PopupLayoutView extends LinearLayout {

    private final TextView mTvTitle;
    private final TextView mTvText;

    private final Paint mPaint;
    private final Rect mRect;
    private final Path mPath;

    /**
     * Width and height forced onto any layout params; both start as WRAP_CONTENT until setParams
     * replaces them.
     */
    private final Point mWidthHeight;

    private boolean mTriangleAbove;
    private float mTriangleCenterXCorrection;

    public PopupLayoutView(@NonNull Context context) {
        this(context, null);
    }

    public PopupLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupLayoutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        super.setGravity(Gravity.CENTER_HORIZONTAL);
        super.setOrientation(VERTICAL);
        // A LinearLayout skips onDraw by default, so this is needed for the rectangle and pointer
        // to be painted.
        super.setWillNotDraw(false);

        int padding = getResources().getDimensionPixelSize(R.dimen.spacing_x2);
        super.setPadding(padding, padding, padding, padding);
        super.setElevation(getResources().getDimensionPixelSize(R.dimen.elevation));

        mTvTitle = newTextView();
        mTvText = newTextView();

        mTvTitle.setTypeface(null, Typeface.BOLD);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        super.addView(mTvTitle, params);
        super.addView(mTvText, params);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, R.color.gray_light));
        mPaint.setStyle(Paint.Style.FILL);

        mRect = new Rect();
        mPath = new Path();

        mWidthHeight = new Point(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public void measureSizes(int max, int mesOptions) {
        // The width may wrap up to max while the height grows freely with the text.
        super.measure(View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The stored size replaces whatever the caller asked for.
        params.width = mWidthHeight.x;
        params.height = mWidthHeight.y;
        super.setLayoutParams(params);
    }

    public void setText(CharSequence title, CharSequence text) {
        mTvTitle.setText(title);
        // An empty title is removed from the layout, so the body text moves up.
        Utils.changeVisibility(mTvTitle, mTvTitle.length() == 0 ? GONE : VISIBLE);
        mTvText.setText(text);
    }

    public void setParams(boolean triangleAbove, int width, int height) {
        mTriangleAbove = triangleAbove;
        mWidthHeight.set(width, height);
        // Redraws to move the pointer; the new size takes effect only the next time layout params
        // are set.
        super.invalidate();
    }

    private TextView newTextView() {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    public void setTriangleCenterXCorrection(int v) {
        mTriangleCenterXCorrection = v;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half of each padding is the rectangle's inset: with 32 px padding, the rectangle starts
        // 16 px in from each edge, and the pointer sits in that 16 px band.
        final int paddingLeft = getPaddingLeft() / 2;
        final int paddingTop = getPaddingTop() / 2;
        final int paddingRight = getPaddingRight() / 2;
        final int paddingBottom = getPaddingBottom() / 2;

        mRect.set(paddingLeft, paddingTop, getWidth() - paddingRight, getHeight() - paddingBottom);
        canvas.drawRect(mRect, mPaint);

        // Triangle pointer: tip on the outer edge, base on the rectangle edge
        float baseY, halfBase, tipY;

        // With a 16 px top half-padding, the base is at y 16 with a half base of 8 and the tip at
        // y 0, giving a pointer 16 wide and 16 tall. The lower pointer uses the bottom
        // half-padding the same way, measured up from the view's bottom edge.
        if (mTriangleAbove) {
            baseY = paddingTop;
            halfBase = baseY / 2;
            tipY = 0;
        } else {
            halfBase = paddingBottom / 2f;
            tipY = getHeight();
            baseY = tipY - paddingBottom;
        }

        // The pointer's center is the horizontal middle plus the correction: a width of 200 with a
        // correction of -30 puts it at x 70.
        final float middle = (getWidth() / 2f) + mTriangleCenterXCorrection;
        mPath.reset();
        mPath.moveTo(middle, tipY);
        mPath.lineTo(middle + halfBase, baseY);
        mPath.lineTo(middle - halfBase, baseY);
        mPath.lineTo(middle, tipY);

        canvas.drawPath(mPath, mPaint);
    }
}
