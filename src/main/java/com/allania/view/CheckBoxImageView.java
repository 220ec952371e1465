/*
 * An ImageView that implements Checkable by swapping between a checked and an unchecked drawable
 * read from XML attributes; toggle and setChecked both go through one state-change path.
 */
package com.allania.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import com.allania.R;

public class CheckBoxImageView extends ImageView implements Checkable {
    private Drawable mDrawableChecked;
    private Drawable mDrawableUnchecked;
    private boolean mChecked;

    public CheckBoxImageView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialization(attrs, defStyleAttr);
    }

    public CheckBoxImageView (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBoxImageView (Context context) {
        this(context, null, 0);
    }

    private void initialization (AttributeSet attrs, int defStyleAttr) {
        setAttrValues(attrs, defStyleAttr);
        // mChecked is already false, so this call changes nothing; the unchecked drawable is set
        // explicitly on the next line.
        setChecked(false);
        setImageDrawable(mDrawableUnchecked);
    }

    private void setAttrValues (AttributeSet attrs, int defStyleAttr) {
        // Without attributes both drawables stay null, so the image is empty in either state.
        if (attrs == null) return;

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CheckBoxImageView, defStyleAttr, 0);
        Drawable drawableChecked = ta.getDrawable(0);
        Drawable drawableUnchecked = ta.getDrawable(2);
        // Read by styleable index: 0 is the checked drawable, 2 the unchecked one, and 1 a size
        // that defaults to -1.
        int size = (int) ta.getDimension(1, -1);
        ta.recycle();

        mDrawableChecked = drawableChecked;
        mDrawableUnchecked = drawableUnchecked;

        // Only a positive size sets square bounds, size by size, on each drawable that is present.
        if (size > 0) {
            if (drawableChecked != null) {
                drawableChecked.setBounds(0, 0, size, size);
            }
            if (mDrawableUnchecked != null) {
                mDrawableUnchecked.setBounds(0, 0, size, size);
            }
        }
    }

    @Override
    public void setChecked (boolean checked) {
        // Setting the current state again returns early, so no redundant drawable swap happens.
        if (checked != mChecked) {
            mChecked = checked;
            setImageDrawable(checked ? mDrawableChecked : mDrawableUnchecked);
        }
    }

    @Override
    public boolean isChecked () {
        return mChecked;
    }

    @Override
    public void toggle () {
        setChecked(!mChecked);
    }

}
