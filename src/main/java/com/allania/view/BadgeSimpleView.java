/*
 * Builds a badge from an inflated layout: an icon plus a TextSwitcher that shows a count with
 * slide-up animations. The count starts at 0 with the text hidden. Both increment and
 * setBadgeCount go through one path, which hides the switcher at zero and otherwise shows and
 * animates the new number.
 */
package com.allania.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.allania.R;

@SuppressWarnings("unused")
public class BadgeSimpleView extends RelativeLayout {
    private final TextSwitcher mTextSwitcher;
    /**
     * Last count applied; it starts at 0 to match the hidden switcher and its initial "0" text.
     */
    private int mValue;

    public BadgeSimpleView (Context context, boolean smallBadge, int icon) {
        super(context);

        setId(R.id.view_badge);
        inflate(getContext(), R.layout.view_badge, this);

        mTextSwitcher = (TextSwitcher) findViewById(R.id.badge_value);
        mTextSwitcher.setBackgroundResource(smallBadge ? R.drawable.bg_badge_blue : R.drawable.bg_badge);
        mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slideout_up));
        mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slidein_up));

        ImageView badgeImage = (ImageView) findViewById(R.id.badge_image);
        badgeImage.setImageResource(icon);

        // The factory must be set before the first setText, because TextSwitcher alternates
        // between the two TextViews it creates.
        mTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            public View makeView () {
                TextView textView = new TextView(getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.t_less));
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                return textView;
            }
        });
        mTextSwitcher.setVisibility(GONE);
        mTextSwitcher.setText(String.valueOf(0));
    }

    public void increment () {
        setBadgeCount(mValue + 1);
    }

    public void setBadgeCount (int value) {
        // An unchanged value returns early, so repeating a count neither re-animates nor changes
        // visibility.
        if (mValue != value) {
            mValue = value;
            if (value == 0) {
                // At zero the old number stays as the text but is hidden; increment from 0 then
                // shows "1".
                mTextSwitcher.setVisibility(GONE);
            } else {
                mTextSwitcher.setVisibility(VISIBLE);
                mTextSwitcher.setText(String.valueOf(value));
            }
        }
    }
}
