/*
 * Renders one public event row: requester avatar, category icon, a status title, the distance for
 * live events, who opened it, a timestamp and an unread-messages dot. setData fills everything and
 * subscribes to UnreadMessagesCenter when the event has a conversation. Both setData and
 * onObjectsReceive only store the unread flag in mUnreadMessage and post this view as a Runnable,
 * so run applies the dot on the UI thread. A click on the row hands CODE and the event held in the
 * tag to the weakly referenced receiver.
 */
package com.allania.view.v4.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.allania.R;
import com.allania.api.model.PublicEvent;
import com.allania.interfaces.ObjectsReceiver;
import com.allania.model.Profile;
import com.allania.utility.UnreadMessagesCenter;
import com.allania.utility.Utils;
import com.allania.view.v4.TimestampView;

import java.lang.ref.WeakReference;
import java.util.Objects;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class PublicEventItemView extends Hilt_PublicEventItemView
        implements View.OnClickListener, ObjectsReceiver, Runnable {

    /**
     * Sent with every click so the receiver can tell this row's events from codes sent by other
     * views.
     */
    public static final int CODE = R.id.code_public_event;

    private final View mLayout;
    private final ImageView mIvAvatar;
    private final ImageView mIvIcon;
    private final TextView mTvTitle;
    private final TextView mTvAddress;
    private final TextView mTvName;

    private final TimestampView mTvTimestamp;

    private final View mUnreadMessageView;

    private final long mCurrentUserId;
    private final int mColorRed;
    private final int mColorBlack;
    private final RequestManager mGlide;
    private final Drawable mPlaceholder;

    private final StringBuilder mSb;
    /**
     * A weak reference, so the row does not keep the receiver alive.
     */
    private final WeakReference<ObjectsReceiver> mReceiver;

    private final UnreadMessagesCenter mUnreadMessagesCenter;
    private boolean mUnreadMessage;

    @Inject Profile profile;

    public PublicEventItemView(Context context, WeakReference<ObjectsReceiver> receiver) {
        super(context);
        inflate(context, R.layout.view_item_public_event, this);

        super.setBackgroundResource(R.drawable.sel_trans_blue2);
        final int padding = getResources().getDimensionPixelSize(R.dimen.spacing);
        super.setPadding(padding, padding, padding, 0);

        mLayout = findViewById(R.id.layout);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mIvIcon = findViewById(R.id.iv_icon);
        mTvTitle = findViewById(R.id.tv_title);
        mTvAddress = findViewById(R.id.tv_address);
        mTvName = findViewById(R.id.tv_name);

        mTvTimestamp = findViewById(R.id.tv_timestamp);

        mUnreadMessageView = findViewById(R.id.unread_message);

        // The signed-in user's id, read once from Profile, decides whether an event is shown as
        // the viewer's own.
        mCurrentUserId = Objects.requireNonNull(profile.getUser()).getUserId();
        mColorRed = ContextCompat.getColor(context, R.color.red_colorAccent);
        mColorBlack = 0xFF000000;
        mGlide = Glide.with(context);
        mPlaceholder = ContextCompat.getDrawable(context, R.drawable.svg_placeholder);

        mSb = new StringBuilder();
        mReceiver = receiver;
        mUnreadMessagesCenter = UnreadMessagesCenter.getInstance();
        super.setOnClickListener(this);
    }

    public void setData(int position, PublicEvent publicEvent) {
        super.setTag(publicEvent);

        final boolean own = mCurrentUserId == publicEvent.getRequestUserId();

        // Events without a conversation hide the dot at once and are not subscribed. For events
        // with one, the current unread state is read now and then applied through post, the same
        // path later callbacks use.
        if (publicEvent.getConversationId() == null) {
            Utils.changeVisibility(mUnreadMessageView, View.INVISIBLE);
        } else {
            mUnreadMessagesCenter.subscribe(this, publicEvent.getConversationId());
            mUnreadMessage = mUnreadMessagesCenter.haveUnreadMessage(
                    publicEvent.getConversationId());
            super.post(this);
        }

        int colorId;
        @StringRes int stringRes;
        @DrawableRes int backResId;
        boolean isLive;
        // Only opened events are live; every other status is shown as resolved
        switch (publicEvent.getActivityStatus()) {
        case "opened":
            colorId = mColorRed;
            stringRes = R.string.Live;
            backResId = R.drawable.rect_round_red;
            isLive = true;
            break;
        default:
            colorId = mColorBlack;
            stringRes = R.string.status_Resolved;
            backResId = R.drawable.rect_round_blue;
            isLive = false;
        }

        mLayout.setBackgroundResource(backResId);

        Utils.loadAsCircle(mGlide, mIvAvatar, publicEvent.getRequestUser().getAvatar(),
                mPlaceholder);
        mIvIcon.setImageResource(Utils.getDrawableRes4EventCategory(publicEvent.getCategory()));

        Utils.clear(mSb);
        // The title is the status label and a space, then either the Assistance label for
        // assistance events or the category label, a space and the type label. For example, an
        // opened non-assistance event reads as Live, then its category, then its type.
        mSb.append(getResources().getString(stringRes)).append(' ');
        if ("assistance".equals(publicEvent.getType())) {
            mSb.append(getResources().getString(R.string.Assistance));
        } else {
            mSb.append(getResources().getString(
                      Utils.getStringRes4EventCategory(publicEvent.getCategory()))).append(' ')
                            .append(getResources().getString(
                                    Utils.getStringRes4EventType(publicEvent.getType())));
        }

        mTvTitle.setText(mSb);
        mTvTitle.setTextColor(colorId);

        // For resolved events the address is hidden as INVISIBLE rather than GONE, so it keeps its
        // space in the layout. Its text and colour are only refreshed for live events.
        Utils.changeVisibility(mTvAddress, isLive ? View.VISIBLE : View.INVISIBLE);
        if (isLive) {
            mTvAddress.setText(getResources().getString(R.string.format_s_from_you,
                    Utils.makeCuteDistance(publicEvent.getDistanceOnMeters(), true)));
            mTvAddress.setTextColor(colorId);
        }

        // Own events say You; other events use the requester's first name after Utils.cutTheName.
        // If that comes back null or empty, the literal Someone is used.
        String openedBy = own ? getResources().getString(R.string.You)
                              : Utils.cutTheName(publicEvent.getRequestUser().getFirstName());

        if (TextUtils.isEmpty(openedBy)) {
            openedBy = "Someone";
        }

        mTvName.setText(getResources().getString(R.string.format_Opened_by_s, openedBy));
        mTvName.setTextColor(colorId);

        mTvTimestamp.setData(publicEvent.getUpdateDate());
        mTvTimestamp.setTextColor(colorId);
    }

    @Override
    public void onClick(View v) {
        Utils.receiveObjects(mReceiver, CODE, getTag());
    }

    @Override
    public void onObjectsReceive(int code, Object... params) {
        // Only the second parameter is read, and it must be a Boolean. The code argument is not
        // checked, so every callback is taken as an update for this row.
        mUnreadMessage = (boolean) params[1];
        // Posting hands the visibility change to the view's message queue, so it runs on the UI
        // thread even when this callback arrives on another thread.
        super.post(this);
    }

    @Override
    public void run() {
        Utils.changeVisibility(mUnreadMessageView, mUnreadMessage ? View.VISIBLE : View.INVISIBLE);
    }
}
