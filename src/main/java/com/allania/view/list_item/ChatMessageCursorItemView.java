/*
 * Renders one chat message row from the current row of a database cursor. The constructor inflates
 * the layout, looks up the child views, sets text alignment from the app language and reads the
 * current user's id and name once. Each setData call refills one reused ChatMessage from the
 * cursor, then sets, in order, the avatar, the time, name visibility, the bubble side and padding,
 * and finally the content view for the message type. Left-avatar clicks, row clicks and taps on
 * phone numbers inside text are passed to the OnChatMessageListener.
 */
package com.allania.view.list_item;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allania.R;
import com.allania.application.MSettings;
import com.allania.db.entities.user.User;
import com.allania.domain.event.ChatMessage;
import com.allania.enums.AbleLanguage;
import com.allania.utility.Utils;
import com.allania.utility.caching.AllaniaSimpleCache;
import com.allania.view.ChatPlayAudioView;
import com.allania.view.ProgressedImageView;
import com.allania.view.v4.ClickableSpan;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageCursorItemView extends LinearLayout implements View.OnClickListener {

    private final LinearLayout mContainer;
    private final ProgressedImageView mIvPicture;

    private final int mPadding;
    /**
     * Padding plus the avatar width. setData applies it on the side away from the sender, so with
     * an 8px padding and a 40px avatar the bubble is pushed 48px from the other edge.
     */
    private final int mMargin;
    private final TextView mTvMessage;
    private final AllaniaSimpleCache mAllaniaCache;

    /**
     * A builder and two span lists reused across binds. Spans attached in the previous bind are
     * moved back to mAvailableSpans and handed out again, so recycled rows do not allocate new
     * spans each time.
     */
    private final SpannableStringBuilder mSb;
    private final List<ClickableSpan> mAvailableSpans;
    private final List<ClickableSpan> mUsedSpans;
    private final View.OnClickListener mNumberClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the digit substring that getClickableSpan stored on the span.
            mListener.onPhoneNumberClick(v.getTag().toString());
        }
    };
    private final TextView mTvTime;
    /**
     * A single instance that every setData call refills, so onMessageClick receives this same
     * object, which the next bind changes.
     */
    private final ChatMessage mMessage;
    private final long mCurrentUserId;
    private final String mCurrentUserName;
    private final ProgressedImageView mIvAvatarLeft;
    private final ProgressedImageView mIvAvatarRight;
    private final ChatPlayAudioView mPlayerView;
    private final TextView mTvName;
    private final OnChatMessageListener mListener;

    public ChatMessageCursorItemView(Context context) {
        this(context, null);
    }

    public ChatMessageCursorItemView(Context context, OnChatMessageListener listener) {
        super(context);
        mListener = listener;
        // The layout is inflated into this view, so the findViewById calls below search its
        // children.
        inflate(getContext(), R.layout.item_view_chat_message, this);
        setOrientation(HORIZONTAL);

        mPlayerView = (ChatPlayAudioView) findViewById(R.id.chat_audio_message);
        mIvAvatarLeft = (ProgressedImageView) findViewById(R.id.iv_avatar_left);
        mContainer = (LinearLayout) findViewById(R.id.chat_container);
        mIvAvatarRight = (ProgressedImageView) findViewById(R.id.iv_avatar_right);
        mTvMessage = (TextView) findViewById(R.id.tv_chat_message);
        mIvPicture = (ProgressedImageView) findViewById(R.id.iv_picture);
        mTvTime = (TextView) findViewById(R.id.chat_time);
        mTvName = (TextView) findViewById(R.id.tv_name);

        // The picture view is set up once here as a non-round image with the chat placeholder,
        // because binds only change its data.
        mIvPicture.showDefaultAvatarForChat();
        mIvPicture.setRoundImage(false);

        mIvAvatarLeft.setOnClickListener(this);
        setOnClickListener(this);

        MSettings mCache = MSettings.getInstance();
        // For Hebrew, the name and message text are right-aligned; every other language uses left
        // alignment.
        if (mCache.getLanguage() == AbleLanguage.HE) {
            mTvName.setGravity(Gravity.RIGHT);
            mTvMessage.setGravity(Gravity.RIGHT);
        } else {
            mTvName.setGravity(Gravity.LEFT);
            mTvMessage.setGravity(Gravity.LEFT);
        }

        mMessage = new ChatMessage();
        // The current user's id and name are captured once here. setData uses the id to pick the
        // bubble side, and setName uses the name as a fallback.
        mCurrentUserId = mCache.getUser().getUserId();
        mCurrentUserName = mCache.getUser().getName();
        mPadding = getResources().getDimensionPixelSize(R.dimen.univ_padding);
        mMargin = mPadding + getResources().getDimensionPixelSize(R.dimen.chat_avatar_wh);
        mAllaniaCache = AllaniaSimpleCache.getInstance();

        mSb = new SpannableStringBuilder();
        mAvailableSpans = new ArrayList<>();
        mUsedSpans = new ArrayList<>();
        mTvMessage.setMovementMethod(null);
        mTvMessage.setTag(Boolean.FALSE);
    }

    /**
     * previousSender and forwardSender are the sender ids of the neighbouring rows. A match with
     * previousSender hides the avatar and name, and a match with forwardSender hides the time. For
     * example, in three messages in a row from sender 7, the middle one gets 7 and 7 and shows no
     * avatar, name or time.
     */
    public void setData(Cursor cursor, long previousSender, long forwardSender) {
        mMessage.fillFromCursor(cursor);

        boolean isMessageOfCurrentUser = mCurrentUserId == mMessage.getSender();
        boolean hideAvatar = previousSender == mMessage.getSender();
        boolean hideTime = forwardSender == mMessage.getSender();

        precessAvatar(hideAvatar, isMessageOfCurrentUser, mMessage.getSender());
        precessMessageTime(hideTime, isMessageOfCurrentUser);
        processMessageName(hideAvatar);

        // The padding is reset on every bind because the row may be recycled from a message sent
        // by the other side.
        mContainer.setPadding(mPadding, mPadding, mPadding, mPadding);
        if (isMessageOfCurrentUser) {
            // message from me
            mContainer.setBackgroundResource(R.drawable.bg_chat_right);
            setGravity(Gravity.RIGHT);
            // For my messages, the large left padding pushes the bubble to the right. For other
            // senders, the large right padding keeps the bubble on the left.
            setPadding(mMargin, mPadding, 0, 0);
        } else {
            // message from someone else
            mContainer.setBackgroundResource(R.drawable.bg_chat_left);
            setGravity(Gravity.LEFT);
            setPadding(0, mPadding, mMargin, 0);
        }
        // This runs last, so setName can hide the name again even after processMessageName made it
        // visible.
        processMessage();
    }

    private void precessMessageTime(boolean hideTime, boolean isMessageOfCurrentUser) {
        if (hideTime) {
            mTvTime.setVisibility(View.GONE);
        } else {
            mTvTime.setVisibility(View.VISIBLE);
            // The time is aligned to the side opposite the bubble.
            mTvTime.setGravity(isMessageOfCurrentUser ? Gravity.LEFT : Gravity.RIGHT);
            mTvTime.setText(Utils.getCuteDate(getContext(), mMessage.getCreated()));
        }
    }

    private void processMessageName(boolean hideAvatar) {
        Utils.changeVisibility(mTvName, hideAvatar ? View.GONE : View.VISIBLE);
    }

    private void processMessage() {
        // Only the VIDEO case without a thumbnail sets a drawable, so any drawable left from an
        // earlier bind is cleared first.
        mTvMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        User user = mAllaniaCache.findData((int) mMessage.getSender());
        setName(user);

        // Each case sets the visibility of all three content views because the row is reused. The
        // default case changes none of them, so views keep their state from the previous bind.
        switch (mMessage.getType()) {
            case PICTURE:
                mIvPicture.setVisibility(View.VISIBLE);
                mTvMessage.setVisibility(View.GONE);
                mPlayerView.setVisibility(View.GONE);
                mIvPicture.setData(mMessage.getMessage(), false);
                break;
            case AUDIO:
                mIvPicture.setVisibility(View.GONE);
                mTvMessage.setVisibility(View.GONE);
                mPlayerView.setVisibility(View.VISIBLE);
                mPlayerView.setStream(mMessage.getMessage(), mMessage.getDuration());
                break;
            case VIDEO:
                // A video without a thumbnail is shown as its type title with a tape icon.
                // Otherwise the thumbnail is loaded with the second argument true, unlike
                // pictures.
                if (mMessage.getThumbnail() == null) {
                    mIvPicture.setVisibility(View.GONE);
                    mTvMessage.setVisibility(View.VISIBLE);
                    mPlayerView.setVisibility(View.GONE);
                    mTvMessage.setText(mMessage.getType().getTitleResId());
                    mTvMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.d4ab_tape_message_small, 0);
                } else {
                    mIvPicture.setVisibility(View.VISIBLE);
                    mTvMessage.setVisibility(View.GONE);
                    mPlayerView.setVisibility(View.GONE);
                    mIvPicture.setData(mMessage.getThumbnail(), true);
                }
                break;
            case FILE:
                mIvPicture.setVisibility(View.GONE);
                mTvMessage.setVisibility(View.VISIBLE);
                mPlayerView.setVisibility(View.GONE);
                // Only the last path segment is shown, so ".../docs/report.pdf" displays as
                // "report.pdf".
                Uri uri = Uri.parse(mMessage.getMessage());
                mTvMessage.setText(uri.getLastPathSegment());
                break;
            case MESSAGE:
                mIvPicture.setVisibility(View.GONE);
                mTvMessage.setVisibility(View.VISIBLE);
                mPlayerView.setVisibility(View.GONE);
                String msg = mMessage.getMessage();
                // Each Point is an interval in msg, with x as the start and y as the end. It is
                // passed straight to substring and setSpan, so y is exclusive.
                List<Point> points = Utils.getNumberIntervals(msg);
                if (points.size() > 0) {
                    // The builder and its old spans are cleared before appending, and every span
                    // from the last bind returns to the pool.
                    mSb.clear();
                    mSb.clearSpans();
                    mAvailableSpans.addAll(mUsedSpans);
                    mUsedSpans.clear();
                    mSb.append(msg);
                    for (Point p : points) {
                        mSb.setSpan(getClickableSpan(msg, p), p.x, p.y,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    mTvMessage.setText(mSb);
                } else {
                    // A message without numbers skips the pool, so spans from the last text bind
                    // stay in mUsedSpans until the next message that has numbers.
                    mTvMessage.setText(msg);
                }
                break;
            case SYSTEM:
                mIvPicture.setVisibility(View.GONE);
                mTvMessage.setVisibility(View.VISIBLE);
                mPlayerView.setVisibility(View.GONE);
                mTvMessage.setText(mMessage.getMessage());
                break;
            default:
                break;
        }
    }

    /**
     * Takes the first pooled span, or creates a blue one if the pool is empty. It then points the
     * span at the shared number listener and tags it with the matched text. For example, msg "call
     * 12345" with Point(5,10) gets the tag "12345". The span is recorded as used so the next bind
     * can recycle it.
     */
    private ClickableSpan getClickableSpan(String msg, Point p) {
        ClickableSpan result;
        if (mAvailableSpans.size() > 0) {
            result = mAvailableSpans.remove(0);
        } else {
            result = new ClickableSpan(R.color.blue_cloud);
        }
        result.setListener(mNumberClickListener);
        result.setTag(msg.substring(p.x, p.y));
        mUsedSpans.add(result);
        return result;
    }

    /**
     * The name comes from the message's account name first, then the cached user, then the current
     * user's own name. If none of these applies, the name view is hidden.
     */
    private void setName(User user) {
        if (mMessage.getAccountName() != null) {
            mTvName.setText(mMessage.getAccountName());
        } else if (user != null) {
            mTvName.setText(user.getName());
        } else {
            if (mMessage.getSender() == mCurrentUserId) {
                mTvName.setText(mCurrentUserName);
            } else {
                Utils.changeVisibility(mTvName, View.GONE);
            }
        }
    }

    private void precessAvatar(boolean hideAvatar, boolean isMessageOfCurrentUser,
                               long accountId) {
        // INVISIBLE keeps the avatar's space, so consecutive bubbles from one sender stay aligned.
        if (hideAvatar) {
            mIvAvatarLeft.setVisibility(INVISIBLE);
            mIvAvatarRight.setVisibility(INVISIBLE);
        } else if (isMessageOfCurrentUser) {
            mIvAvatarRight.setVisibility(VISIBLE);
            mIvAvatarLeft.setVisibility(INVISIBLE);
            setIvAvatar(mIvAvatarRight, accountId);
        } else {
            mIvAvatarRight.setVisibility(INVISIBLE);
            mIvAvatarLeft.setVisibility(VISIBLE);
            setIvAvatar(mIvAvatarLeft, accountId);
        }
    }

    private void setIvAvatar(ProgressedImageView ivAvatar, long accountId) {
        ivAvatar.setData(accountId);
    }

    @Override
    public void onClick(View v) {
        // A left-avatar click looks the sender up in the cache and reports only a non-empty avatar
        // URL. Any other click routed here, such as on the row itself, reports the whole message.
        if (v.getId() == R.id.iv_avatar_left) {
            User sender = mAllaniaCache.findData((int) mMessage.getSender());
            String url = sender == null ? null : sender.getAvatar();
            if (!TextUtils.isEmpty(url)) {
                mListener.onAvatarClick(url);
            }
        } else {
            mListener.onMessageClick(mMessage);
        }
    }

    public interface OnChatMessageListener {

        void onAvatarClick(String avatarUrl);

        void onMessageClick(ChatMessage message);

        void onPhoneNumberClick(String phoneNumber);
    }
}
