/*
 * Shows an emergency event in one of two modes, chosen by showWithData. For the signed-in user's
 * own event it shows a count of accepted responders. For someone else's event it shows the
 * requester's avatar, the category, description, distance, personal details and creation time.
 * showWithData must run before setRespondersCount, because it sets the flag that decides whether
 * counts are written. The info block height seen during layout is kept in a static field that all
 * instances share, read through getLayoutAboutHeight.
 */
package com.allania.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.allania.R;
import com.allania.application.MSettings;
import com.allania.db.entities.event.EmergencyEvent;
import com.allania.db.entities.event.Event;
import com.allania.db.entities.event.Responder;
import com.allania.db.entities.user.User;
import com.allania.enums.InviteStatus;
import com.allania.utility.RAMCache;
import com.allania.utility.Utils;
import com.allania.utility.helper.MapHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Objects;

public class EmergencyAboutView extends LinearLayout {
    private final View mLayoutAboutEvent;
    private final RoundedImageView mIvAvatar;
    private final TextView mTvCategory;
    private final TextView mTvDescription;
    private final TextView mTvRange;
    private final TextView mTvTime;
    private final TextView mTvUserInfo;
    private final View mLayoutRespondersCount;
    private final TextView mResponderCount;
    private boolean mEventOfCurrentUser;
    /**
     * Shared by all instances; holds the last non-zero info block height, and stays 0 until one
     * has been laid out.
     */
    private static int sLayoutAboutHeight = 0;

    public EmergencyAboutView (Context context) {
        this(context, null);
    }

    public EmergencyAboutView (Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_emergency_about, this);

        setOrientation(VERTICAL);

        mLayoutAboutEvent = findViewById(R.id.ll_message_info);
        mIvAvatar = (RoundedImageView) findViewById(R.id.ea_avatar);
        mTvCategory = (TextView) findViewById(R.id.ea_category);
        mTvDescription = (TextView) findViewById(R.id.ea_description);
        mTvUserInfo = (TextView) findViewById(R.id.ea_user_name);
        mTvTime = (TextView) findViewById(R.id.ea_time);
        mTvRange = (TextView) findViewById(R.id.ea_range);

        mLayoutRespondersCount = findViewById(R.id.ll_responders_count);
        mResponderCount = (TextView) findViewById(R.id.tv_responders_count);

        // Hides whichever responders-count view does not match the current layout direction, so
        // only the RTL or the LTR variant appears.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            findViewById(R.id.v_ltr_responders_count).setVisibility(GONE);
        } else {
            findViewById(R.id.v_rtl_responders_count).setVisibility(GONE);
        }
    }

    @Override
    protected void onLayout (boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int height = mLayoutAboutEvent.getHeight();
        // Zero heights, as when the block is hidden, are ignored so an earlier measured value is
        // not lost.
        if (height > 0) sLayoutAboutHeight = height;
    }

    public void showWithData(EmergencyEvent emergencyEvent) {
        // True when the signed-in user raised this event; setRespondersCount reads it later.
        mEventOfCurrentUser = MSettings.getInstance().getUser().getUserId() == emergencyEvent.getRequesterId();

        if (mEventOfCurrentUser) {
            mLayoutRespondersCount.setVisibility(VISIBLE);
            setRespondersCount(emergencyEvent.getResponders());
        } else {
            User user = emergencyEvent.getRequester();
            // With no requester, the info block is left as it was.
            if (user != null) {
                mLayoutAboutEvent.setVisibility(VISIBLE);
                // The avatar URL is stored as the view's tag alongside starting the image load.
                mIvAvatar.setTag(user.getAvatar());
                ImageLoader.getInstance().displayImage(user.getAvatar(), mIvAvatar);

                String category;
                // A cached event, if present, supplies the category through Utils. Otherwise the
                // passed event's category gives its own string resource id.
                Event cachedEvent = RAMCache.EVENTS.get(emergencyEvent.getId());
                if (cachedEvent == null) {
                    int nameId = emergencyEvent.getCategory().getNameId();
                    category = getResources().getString(nameId);
                } else {
                    int nameId = Utils.getStringRes4EventCategory(cachedEvent.getCategory());
                    category = getResources().getString(nameId);
                }
                String eventText = getResources().getString(R.string.Event, category);
                mTvCategory.setText(eventText);

                mTvDescription.setText(emergencyEvent.getDescription());

                updateRange(emergencyEvent);

                // The result reads "<name>, <gender>, <age>". Gender "another" or none is left
                // out, and age is left out when the birthday is null.
                StringBuilder builder = new StringBuilder();
                builder.append(user.getName());
                if (user.getGender() != null && !Objects.equals(user.getGender(), "another")) {
                    builder.append(", ");
                    builder.append(user.getGender());
                }
                if (user.getBirthday() != null) {
                    builder.append(", ");
                    builder.append(Utils.getAge(user.getBirthday()));
                }
                mTvUserInfo.setText(builder.toString());
                CharSequence time = Utils.getCuteDate(getContext(), emergencyEvent.getCreated().getTime());
                // The relative date is wrapped in the R.string.at format string.
                time = getResources().getString(R.string.at, time);
                mTvTime.setText(time);
            }
        }
    }

    public void updateRange(EmergencyEvent emergencyEvent) {
        MSettings settings = MSettings.getInstance();
        // With a saved end address the text reads "<address>(<distance>)"; otherwise only the
        // distance is shown. The distance is computed the same way in both branches.
        if (!TextUtils.isEmpty(settings.getEndAddress())) {
            String distance = MapHelper.getDistanceFromYou(getContext(), emergencyEvent.getLat(), emergencyEvent.getLon(), true);
            String distanceText = settings.getEndAddress() + "(" + distance + ")";
            mTvRange.setText(distanceText);
        } else {
            String distance = MapHelper.getDistanceFromYou(getContext(), emergencyEvent.getLat(), emergencyEvent.getLon(), true);
            mTvRange.setText(distance);
        }
    }

    public void setRespondersCount(List<Responder> responders) {
        // Does nothing unless showWithData marked the event as the signed-in user's.
        if (!mEventOfCurrentUser) return;

        int count = 0;
        if (responders != null) {
            for (Responder r : responders) {
                // Only ACCEPTED responders count, and a null list gives 0. For example, three
                // responders with one accepted show "1".
                if (r.getStatus() == InviteStatus.ACCEPTED) count++;
            }
        }
        mResponderCount.setText(String.valueOf(count));
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener goes to the info block and the avatar, not to this layout itself.
        mLayoutAboutEvent.setOnClickListener(listener);
        mIvAvatar.setOnClickListener(listener);
    }

    public static int getLayoutAboutHeight() {
        return sLayoutAboutHeight;
    }
}
