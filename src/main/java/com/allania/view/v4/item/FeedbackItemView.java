/*
 * Shows one feedback entry as a vertical white card holding the message, an info line and a rating
 * bar. The info line is built from the sender, the creation date and the event category. setData
 * can be called repeatedly on the same view, because the shared StringBuilder is emptied each
 * time.
 */
package com.allania.view.v4.item;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.allania.R;
import com.allania.api.model.FeedBack;
import com.allania.utility.TimestampHelper;
import com.allania.utility.Utils;
import com.allania.view.v4.VectorRatingBar;

public class FeedbackItemView extends LinearLayoutCompat {

    private final TextView mTvMessage;
    private final TextView mTvInfo;
    private final VectorRatingBar mRatingBar;

    private final StringBuilder mStringBuilder;
    private final TimestampHelper mTimestampHelper;

    public FeedbackItemView(Context context) {
        super(context);
        inflate(context, R.layout.view_item_feedback, this);
        super.setOrientation(VERTICAL);
        final int padding = getResources().getDimensionPixelSize(R.dimen.spacing_x2);
        super.setPadding(padding, 0, padding, padding);
        super.setBackgroundColor(0xFFFFFFFF);

        mTvMessage = findViewById(R.id.tv_feedback_message);
        mTvInfo = findViewById(R.id.tv_feedback_info);
        mRatingBar = findViewById(R.id.rating_bar_feedback);

        mStringBuilder = new StringBuilder();
        mTimestampHelper = TimestampHelper.getInstance();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Any params handed in are forced to full width before they are applied, so the card spans
        // its parent whatever the parent asked for. The params object itself is modified.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        super.setLayoutParams(params);
    }

    public void setData(FeedBack feedBack) {
        mTvMessage.setText(feedBack.getDescription());
        // Emptying the builder first keeps the previous feedback's text out of this one.
        mStringBuilder.delete(0, mStringBuilder.length());
        // The text takes the shape sender, a space, an opening parenthesis, the toStringDMY date,
        // a space, the category label for the event name, and a closing parenthesis.
        mStringBuilder.append(feedBack.getFromUser())
                      .append(" (").append(mTimestampHelper.toStringDMY(feedBack.getCreated()))
                      .append(" ").append(getResources().getString(Utils.getStringRes4EventCategory(feedBack.getEventName())))
                      .append(")");
        mTvInfo.setText(mStringBuilder);
        mRatingBar.setRating(feedBack.getRating());
    }
}
