/*
 * Vertical block listing a user's events in three fixed item slots under a heading. The heading
 * names the user unless the user is the current profile, and a "more" view appears when the events
 * outnumber the slots. setData fills the slots and hides the whole block when there are no events.
 * setOnClickListener gives one listener to the "more" view and to each slot instead of to the
 * block itself.
 */
package com.allania.view.v4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.allania.R;
import com.allania.db.entities.event.Event;
import com.allania.db.entities.user.User;
import com.allania.model.Profile;
import com.allania.model.db.DbEvent;
import com.allania.utility.TimestampHelper;
import com.allania.utility.Utils;

import javax.inject.Inject;

public class PersonActivitiesView extends Hilt_PersonActivitiesView {

    /**
     * Used only to check whether the user shown is the current one; it must be injected before
     * setData runs.
     */
    @Inject Profile profile;

    private final TextView mTvActivities;
    private final View mTvMore;
    private PersonActivityItemView[] mViewActivities;
    private final DbEvent mDbEvent;
    private final TimestampHelper mTimestampHelper;

    public PersonActivitiesView(@NonNull Context context) {
        this(context, null);
    }

    public PersonActivitiesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonActivitiesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_person_activities, this);
        super.setOrientation(LinearLayout.VERTICAL);
        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing);
        // Top and bottom padding are twice the side padding.
        super.setPadding(spacing, spacing * 2, spacing, spacing * 2);

        mTvActivities = findViewById(R.id.tv_activities);
        mTvMore = findViewById(R.id.tv_more);
        mViewActivities = Utils.toViews(this, PersonActivityItemView.class, R.id.layout_activity, R.id.layout_activity1, R.id.layout_activity2);
        mDbEvent = new DbEvent();
        // No TimestampHelper exists in layout preview, so there the item views get null.
        mTimestampHelper = isInEditMode() ? null : TimestampHelper.getInstance();
    }

    public void setData(User user, Event[] events, RequestManager glide, Drawable placeholder) {
        // The slot count is taken before the slots are looked up again, and it decides whether
        // "more" shows.
        int length = mViewActivities.length;
        boolean isCurrent = profile.isCurrent(user);
        mViewActivities = Utils.toViews(this, PersonActivityItemView.class, R.id.layout_activity, R.id.layout_activity1, R.id.layout_activity2);
        // The current user gets no heading text; other users get their formatted first name.
        mTvActivities.setText(isCurrent ? null : getResources().getString(R.string.format_s_Activities, Utils.cutTheName(user.getFirstName())));
        // For example, 5 events with 3 slots show "more", and 3 events hide it.
        Utils.changeVisibility(mTvMore, events.length > length ? VISIBLE : GONE);
        if (events.length > 0) {
            int position = 0;
            for (PersonActivityItemView view : mViewActivities) {
                // Slots past the last event get null. With 2 events the third slot is cleared.
                // With no events the slots are left as they were and the block is hidden instead.
                if (position == events.length) view.setData(null, isCurrent, glide, placeholder, mTimestampHelper);
                else {
                    view.setData(events[position], isCurrent, glide, placeholder, mTimestampHelper);
                    position++;
                }
            }
        }
        Utils.changeVisibility(this, events.length == 0 ? GONE : VISIBLE);
    }

    @Override public void setOnClickListener(@Nullable View.OnClickListener l) {
        mTvMore.setOnClickListener(l);
        // The same listener also goes to each activity slot.
        Utils.registerOnClick(l, mViewActivities);
    }
}
