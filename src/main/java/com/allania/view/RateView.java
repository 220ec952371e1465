/*
 * Shows a rating either as an info panel with the total or as a row of five checkable stars,
 * choosing between them from the value of getMyRating. setData turns that value into a star index.
 * showStars checks the stars up to that index and switches panels. inverseColors is an optional
 * restyle to a white-on-blue palette.
 */
package com.allania.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.allania.R;
import com.allania.domain.user.OrdinaryUser;

public class RateView extends FrameLayout {
    private final View mLlRatingInfo;
    private final TextView mTvRatingTotal;
    private final TextView mTvRatingFeedback;

    private final View mLlRatingProcess;
    /**
     * Filled in STAR_IDS order, so index 0 is the first star; STAR_IDS is static and already set
     * when the constructor runs.
     */
    private final CheckBoxImageView[] mStars;
    private final ImageView mIvRatingConfirm;

    public RateView (Context context) {
        this(context, null);
    }

    public RateView (Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_rate, this);

        mLlRatingInfo = findViewById(R.id.ll_rating_info);
        mTvRatingTotal = findViewById(R.id.tv_rating_total);
        mTvRatingFeedback = findViewById(R.id.tv_rating_feedback);

        mLlRatingProcess = findViewById(R.id.ll_rating_process);

        mStars = new CheckBoxImageView[STAR_IDS.length];

        int index = 0;
        for (int id : STAR_IDS) {
            mStars[index++] = (CheckBoxImageView) findViewById(id);
        }

        mIvRatingConfirm = findViewById(R.id.iv_rating_confirm);
    }

    public void inverseColors() {
        mLlRatingInfo.setBackgroundResource(R.drawable.sel_rating_blue_cyan_str_white);
        mTvRatingTotal.setBackgroundResource(R.drawable.rating_solid_white_str_white);
        mTvRatingTotal.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
        mTvRatingFeedback.setTextColor(Color.WHITE);

        mLlRatingProcess.setBackgroundResource(R.drawable.sel_rating_white_cyan_str_white);
        mIvRatingConfirm.setBackgroundResource(R.drawable.sel_rating_blue_cyan_str_white);
        mIvRatingConfirm.setImageResource(R.drawable.ic_check_white);
    }

    public void setData(OrdinaryUser ordinaryUser) {
        float ratingStars = 0;
        if (ordinaryUser != null) {
            ratingStars = ordinaryUser.getMyRating();
            mTvRatingTotal.setText(String.valueOf(ordinaryUser.getRating()));
        } else {
            mTvRatingTotal.setText("0");
        }
        if (ratingStars > 0) {
            // The rating is truncated and made zero-based: getMyRating 3.7 gives index 2, so three
            // stars are checked and the process panel shows.
            showStars((int)ratingStars - 1, true);
        } else {
            // No rating still checks the first star, and with index 0 the info panel shows.
            showStars(0, true);
        }
    }

    private void showStars(int startIndex, boolean checkedLastStar) {
        int index = 0;
        for (CheckBoxImageView star : mStars) {
            // Stars below startIndex are checked and the rest cleared; the star at startIndex is
            // then set from checkedLastStar.
            star.setChecked(index++ < startIndex);
        }
        // startIndex indexes mStars directly, so it must lie from 0 to 4.
        mStars[startIndex].setChecked(checkedLastStar);
        // Index 0 covers both no rating and a one-star rating, and both show the info panel.
        setRatingInfoVisible(startIndex <= 0);
    }

    public void setRatingInfoVisible(boolean visible) {
        if (visible) {
            mLlRatingInfo.setVisibility(VISIBLE);
            mLlRatingProcess.setVisibility(GONE);
        } else {
            mLlRatingInfo.setVisibility(GONE);
            mLlRatingProcess.setVisibility(VISIBLE);
        }
    }

    private static final int[] STAR_IDS = {
            R.id.iv_star1,
            R.id.iv_star2,
            R.id.iv_star3,
            R.id.iv_star4,
            R.id.iv_star5
    };
}
