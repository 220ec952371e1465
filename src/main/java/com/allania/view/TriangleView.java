/*
 * Draws one filled triangle that points left, up, right or down, with the direction, indent and
 * colour read once from XML. The triangle's bounding box has its short side equal to the view's
 * smaller side and a long side twice that. The box can be shifted by an indent derived from half
 * the action bar height. The path is built on the first draw and cached. initPath finds the box
 * corners P1–P4 (top-left, top-right, bottom-right, bottom-left). Each direction uses one edge of
 * the box as the base and the midpoint of the opposite side as the apex.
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

import com.allania.R;

public class TriangleView extends View {
	private Paint mPaint;
	private Path mPath;
	private Direction mDirection;
	private Indent mIndent;
	private int mColor;
	/**
	 * Indent offsets in pixels; they stay 0 unless setIndent assigns one.
	 */
	private int mIndentR;
	private int mIndentL;
	private int mIndentT;
	private int mIndentB;

	private enum Direction {
        LEFT, TOP, RIGHT, BOTTOM

    }

	private enum Indent {
        /**
         * Values map by ordinal to the XML integer, so 0 is NONE and 6 is CENTER_HORIZONTAL;
         * Gravity has no case in setIndent and leaves every offset at 0.
         */
        NONE, LEFT, TOP, RIGHT, BOTTOM, Gravity, CENTER_HORIZONTAL

    }

	public TriangleView(Context context) {
		this(context, null, 0);
	}

	public TriangleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TriangleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialization(attrs, defStyle);
	}

	@SuppressWarnings("ResourceType")
    private void initialization(AttributeSet attrs, int defStyle) {
		setAttrValues(attrs, defStyle);

		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(mColor);
	}

    @SuppressWarnings("ResourceType")
    private void setAttrValues(AttributeSet attrs, int defStyle) {
		if (attrs != null) {
			TypedArray typedArray = getContext()
					.obtainStyledAttributes(attrs,
							R.styleable.TriangleView,
							defStyle, 0);

			// styleable indices: 0 - direction, 1 - indent, 2 - color
			int color = typedArray.getColor(2, Color.WHITE);
			int direction = typedArray.getInt(0, 0);
			int indent = typedArray.getInt(1, 0);
			typedArray.recycle();

            mColor = color;
			// The XML integers are used as enum ordinals; a value past the last constant throws
			// ArrayIndexOutOfBoundsException.
			mDirection = Direction.values()[direction];
			mIndent = Indent.values()[indent];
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
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		// The smaller side sets the scale. For a 100 × 40 view pointing up, w is 40, so the box is
		// 80 × 40; pointing right in a 40 × 100 view gives 40 × 80.
		int w = viewWidth < viewHeight ? viewWidth : viewHeight;
		int max = 0;
		PointF mP1, mP2, mP3, mP4, mP0, mPU, mPB, mPL;

		switch (mDirection) {
            case BOTTOM:
            case TOP:
                viewWidth = w * 2;
                viewHeight = w;
                break;
            case LEFT:
            case RIGHT:
                viewWidth = w;
                viewHeight = w * 2;
                break;
        }
        // max is always the long side of the box, 2w.
        max = viewWidth > viewHeight ? viewWidth : viewHeight;

        setIndent(max);

		// A RIGHT indent anchors the box to the view's right edge. TOP spans the full view width.
		// All other cases start at mIndentL from the left.
		if (mIndent == Indent.RIGHT) {
			mP1 = new PointF(0 + getWidth() - viewWidth - mIndentR, 0 + mIndentT - mIndentB);
			mP2 = new PointF(0 + getWidth() - mIndentR, 0 + mIndentT - mIndentB);
			mP3 = new PointF(0 + getWidth() - mIndentR, 0 + mIndentT + viewHeight - mIndentB);
			mP4 = new PointF(0 + getWidth() - viewWidth - mIndentR, 0 + mIndentT + viewHeight - mIndentB);
		} else if (mIndent == Indent.TOP) {
            mP1 = new PointF(0, 0 + mIndentT);
            mP2 = new PointF(0 + getWidth(), 0 + mIndentT);
            mP3 = new PointF(0 + getWidth(), 0 + mIndentT + viewHeight);
            mP4 = new PointF(0, 0 + mIndentT + viewHeight);
        } else {
            mP1 = new PointF(0 + mIndentL, 0 + mIndentT - mIndentB);
            mP2 = new PointF(0 + mIndentL + viewWidth, 0 + mIndentT - mIndentB);
            mP3 = new PointF(0 + mIndentL + viewWidth, 0 + mIndentT + viewHeight - mIndentB);
            mP4 = new PointF(0 + mIndentL, 0 + mIndentT + viewHeight - mIndentB);
        }

        // Apex candidates: mP0 at the top middle, mPU at the right, mPB at the bottom middle and
        // mPL at the left. Each is shifted by half the indent difference, using integer division.
        mP0 = new PointF(getMiddleX(mP3, mP4), 0 + (mIndentT - mIndentB) / 2);
        mPU = new PointF(0 + viewWidth + (mIndentL - mIndentR) / 2, getMiddleY(mP4, mP1));
        mPB = new PointF(getMiddleX(mP1, mP2), 0 + viewHeight + (mIndentT - mIndentB) / 2);
        mPL = new PointF(0 + (mIndentL - mIndentR) / 2, getMiddleY(mP2, mP3));

        // A TOP triangle has the bottom edge as its base and its apex at the top. With no indent,
        // a BOTTOM triangle in an 80 × 40 box runs (0,0), (80,0), (40,40).
        switch (mDirection) {
            case TOP:
                return setPath(mP3, mP4, mP0);
            case LEFT:
                return setPath(mP2, mP3, mPL);
            case RIGHT:
                return setPath(mP4, mP1, mPU);
            case BOTTOM:
                return setPath(mP1, mP2, mPB);
            default:
                return new Path();
        }
	}

	private void setIndent(int max) {
		if (mIndent != Indent.NONE) {
			// w places the middle of the box's long side at the middle of the action bar. If the
			// bar height resolves to 112 px, bar is 56, and a max of 80 gives 56 − 40 = 16.
			int bar = getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height) / 2;
			int w = bar - max / 2;

			switch (mIndent) {
                case LEFT:
                    mIndentL = w;
                    break;
                case RIGHT:
                    mIndentR = w;
                    break;
                case TOP:
                    mIndentT = w;
                    break;
                case BOTTOM:
                    mIndentB = w;
                    break;
                case CENTER_HORIZONTAL:
                    // Centres the box horizontally: a 200 px wide view with max 80 gets a left
                    // offset of 100 − 40 = 60.
                    mIndentL = getWidth() / 2 - max / 2;
                    break;
            }
		}
	}

	private float getMiddleX(PointF mP, PointF mP2) {
		// Average of the two coordinates; the abs of the sum equals the plain sum whenever both
		// are non-negative.
		return Math.abs(mP.x + mP2.x) / 2;
	}

	private float getMiddleY(PointF mP, PointF mP2) {
		return Math.abs(mP.y + mP2.y) / 2;
	}

	private Path setPath(PointF mP1, PointF mP2, PointF mP3) {
		Path path = new Path();
		path.moveTo(mP1.x, mP1.y);
		path.lineTo(mP2.x, mP2.y);
		path.lineTo(mP3.x, mP3.y);
		path.lineTo(mP1.x, mP1.y);
		path.close();

		return path;
	}
}
