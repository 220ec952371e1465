/*
 * Fills a downward-pointing triangle across the full view width: the base runs along the top edge
 * and the apex sits at the bottom centre. The fill colour comes from the TriangleView styleable's
 * colour attribute, white if unset, and stays 0 (transparent) when there are no XML attributes.
 * The path is built from the view's size on the first draw and then cached.
 */
package com.allania.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.allania.R;

public class TriangleCenterColorView extends View {
    private Path mPath;
    private final Paint mPaint;
    private int mColor;

    public TriangleCenterColorView(Context context) {
        this(context, null, 0);
    }

    public TriangleCenterColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleCenterColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Must run before the paint is made, since the paint takes mColor.
        setAttrValues(attrs, defStyle);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColor);
    }

    private void setAttrValues(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray typedArray = getContext()
                    .obtainStyledAttributes(attrs,
                            R.styleable.TriangleView,
                            defStyle, 0);

            // index 2 of the TriangleView styleable holds the color
            int color = typedArray.getColor(2, Color.WHITE);
            typedArray.recycle();

            mColor = color;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mPath == null) {
            mPath = initPath();
        }

        canvas.drawPath(mPath, mPaint);
    }

    private Path initPath() {
        float xWidth = getWidth();
        float xHeight = getHeight();

        float half = xWidth / 2;
        // For a 40 × 20 view the points are (0,0), (40,0) and (20,20).
        PointF mP1 = new PointF(half - half, 0);
        PointF mP2 = new PointF(half + half, 0);
        PointF mP3 = new PointF(half, xHeight);

        // Writes the current pixel size back into the layout params, fixing the view at the size
        // it had on its first draw.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = (int) xHeight;
        lp.width = (int) xWidth;
        setLayoutParams(lp);
        requestLayout();

        return getTrianglePath(mP1, mP2, mP3);
    }

    private Path getTrianglePath(PointF p1, PointF p2, PointF p3) {
        Path path = new Path();
        path.moveTo(p1.x, p1.y);
        path.lineTo(p2.x, p2.y);
        path.lineTo(p3.x, p3.y);
        path.lineTo(p1.x, p1.y);
        path.close();

        return path;
    }
}
