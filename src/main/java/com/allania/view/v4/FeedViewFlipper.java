/*
 * Shows a rotating set of one-line white texts, one per skill count in a serialized AroundCounter
 * read from a cursor, plus a last line for the total. setData rebuilds the children only when
 * their number must change, keeps detached views in mStack for reuse, fills the texts and starts a
 * cycle. startFlippingCycle and the overridden showNext share mInProgress and
 * mChildrenUntilCycleEnd, so a cycle advances a bounded number of times before showNext stops
 * advancing. mAfterFirstCycle makes the first cycle one step shorter than later ones.
 */
package com.allania.view.v4;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allania.R;
import com.allania.api.model.AroundCounter;
import com.allania.utility.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedViewFlipper extends ViewFlipper {

    /**
     * Pool of detached TextViews; newTextView takes from it before creating a new one.
     */
    private final List<TextView> mStack;
    private final FrameLayout.LayoutParams mParams;
    /**
     * Advances left in the current cycle; the showNext calls made by the flip timer count it down.
     */
    private int mChildrenUntilCycleEnd;
    private boolean mInProgress;
    private boolean mAfterFirstCycle;

    public FeedViewFlipper(@NonNull Context context) {
        this(context, null);
    }

    public FeedViewFlipper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Flipping starts only through startFlippingCycle, with 1500 ms between flips.
        super.setAutoStart(false);
        super.setFlipInterval(1500);
        super.setInAnimation(getContext(), R.anim.feed_home_flipper_in);
        super.setOutAnimation(getContext(), R.anim.feed_home_flipper_out);
        mParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        mStack = new ArrayList<>(4);
        // One child exists from construction, so startFlippingCycle does nothing until setData
        // adds more.
        super.addView(newTextView());
    }

    public void startFlippingCycle() {
        // Ignores calls during a running cycle, or when there is nothing to rotate to.
        if (mInProgress || getChildCount() <= 1) return;
        mInProgress = true;
        mChildrenUntilCycleEnd = getChildCount();
        startFlipping();
    }

    @Override public void showNext() {
        if (mAfterFirstCycle) {
            // Later cycles post-decrement, so N children give N advances and the cycle ends on the
            // view it started from; with 4 children the counter checks 4, 3, 2, 1 and stops at 0.
            if (mChildrenUntilCycleEnd-- > 0) super.showNext();
            else mInProgress = false;
        } else {
            // The first cycle pre-decrements, so N children give N-1 advances; with 4 children it
            // moves from index 0 to index 3, the total line.
            if (--mChildrenUntilCycleEnd > 0) super.showNext();
            else {
                mAfterFirstCycle = true;
                mInProgress = false;
            }
        }
    }

    public void setData(Cursor cursor) {
        if (cursor != null && cursor.moveToFirst()) {
            AroundCounter counter = (AroundCounter) Utils.deserialize(cursor.getBlob(cursor.getColumnIndexOrThrow("counter")));
            if (counter == null) return;
            Map<String, Integer> data = counter.getCountPerSkill();
            int i = 0;
            int size = data.size();
            // Number of skill rows now shown, leaving out the trailing total view; 4 children give
            // 3.
            int childCount = getChildCount() - 1;
            // On a size change every child goes into the pool and size+1 views come back out, so
            // pooled views are used first. For example, 3 old children and 3 skills give a pool of
            // 3 and 4 adds: 3 reused views and 1 new one.
            if (size != childCount) {
                while (i <= childCount) mStack.add((TextView) getChildAt(i++));
                super.removeAllViews();
                for (i = 0; i <= size; i++) super.addView(newTextView());
            }
            i = 0;
            // Skill entries fill children 0 to size-1 in the map's iteration order.
            for (Map.Entry<String, Integer> entry : data.entrySet()) setText((TextView) getChildAt(i++), entry.getKey(), entry.getValue());
            // The child at index size always holds the total.
            setText((TextView) getChildAt(size), "total", counter.getTotal());
            startFlippingCycle();
        }
    }

    /**
     * Picks a string array by skill key, with around_other for unknown keys. The array index is 0
     * for a count of zero or less, 1 for one and 2 for more, so 5 uses index 2, formatted with the
     * count and then the skill key.
     */
    private void setText(TextView view, String skill, int count) {
        final int res;
        switch (skill) {
              case "police" :            res = R.array.around_police; break;
              case "fireFighter" :  res = R.array.around_fire_fighter; break;
              case "firstAid" :     res = R.array.around_first_aid; break;
              case "total" :                           res = R.array.around_musketeers; break;
            default : res = R.array.around_other;
        }
        int stringId = count <= 0 ? 0 : count == 1 ? 1 : 2 ;
        view.setText(String.format(getResources().getStringArray(res)[stringId], count, skill));
    }

    private TextView newTextView() {
        if (mStack.size() > 0) return mStack.remove(0);
        TextView view = new TextView(getContext());
        // The dimension is already in pixels, so the size is set with the pixel unit to avoid
        // scaling it again.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_13d));
        view.setHintTextColor(0xFFFFFFFF);
        view.setTextColor(0xFFFFFFFF);
        view.setLayoutParams(mParams);
        view.setLines(1);
        return view;
    }
}
