package com.allania.view.v4;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.allania.R;
import com.allania.api.model.PublicEvent;
import com.allania.api.model.User;
import com.allania.interfaces.ObjectsReceiver;
import com.allania.model.Profile;
import com.allania.model.db.DbEvent;
import com.allania.utility.UnreadMessagesCenter;
import com.allania.utility.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class FeedMyActivitiesView extends Hilt_FeedMyActivitiesView implements View.OnClickListener,
        Runnable, ObjectsReceiver {

    public static final int CODE = R.id.code_feed_my_activities;
    private static final int[] IDS_LAYOUTS = new int[]{
            R.id.layout0, R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4
    };
    private static final int[] IDS_AVATARS = new int[]{
            R.id.iv_avatar0, R.id.iv_avatar1, R.id.iv_avatar2, R.id.iv_avatar3, R.id.iv_avatar4
    };
    private static final int[] IDS_ICONS = new int[]{
            R.id.iv_icon0, R.id.iv_icon1, R.id.iv_icon2, R.id.iv_icon3, R.id.iv_icon4
    };
    private static final int[] IDS_TITLES = new int[]{
            R.id.tv_title0, R.id.tv_title1, R.id.tv_title2, R.id.tv_title3, R.id.tv_title4
    };
    private static final int[] IDS_TITLES_INFO = new int[]{
            R.id.tv_title_info0, R.id.tv_title_info1, R.id.tv_title_info2, R.id.tv_title_info3, R.id.tv_title_info4
    };
    private static final int[] IDS_ITEM_CLICK = new int[]{
            R.id.view_click0, R.id.view_click1, R.id.view_click2, R.id.view_click3, R.id.view_click4
    };
    private static final int[] IDS_UNREAD_MESSAGE = new int[]{
            R.id.unread_message0, R.id.unread_message1, R.id.unread_message2, R.id.unread_message3, R.id.unread_message4
    };
    @Inject Profile profile;
    private static Point[] sSizes;
    private final View[] mLayouts;
    private final ImageView[] mIvAvatars;
    private final ImageView[] mIvIcons;
    private final TextView[] mTvTitles;
    private final TextView[] mTvTitlesInfo;
    private final View[] mViewClick;
    private final View[] mUnreadMessageViews;
    private final View mTvMore;
    private final View mIvMoreArrow;
    private final View mLayoutItems;
    private final View mTvNoActivities;
    private final WeakReference<ObjectsReceiver> mReceiver;
    private final RequestManager mGlide;
    private final Drawable mPlaceholder;
    private final long mCurrentUserId;
    private final DbEvent mDbEvent;
    private final int mColorRed;
    private final int mColorBlack;
    private final UnreadMessagesCenter mUnreadMessagesCenter;
    private final Runnable mUnreadMessageRun = new Runnable() {
        @Override public void run() {
            for (View view : mUnreadMessageViews) changeVisibility(view, view.getTag() instanceof Boolean);
        }
    };

    public FeedMyActivitiesView(Context context, WeakReference<ObjectsReceiver> receiver) {
        super(context);
        inflate(context, R.layout.view_feed_my_activities, this);
        super.setBackgroundColor(0xFFFFFFFF);
        super.setElevation(getResources().getDimensionPixelSize(R.dimen.elevation));

        mLayouts = Utils.toViews(this, View.class, IDS_LAYOUTS);
        mIvAvatars = Utils.toViews(this, ImageView.class, IDS_AVATARS);
        mIvIcons = Utils.toViews(this, ImageView.class, IDS_ICONS);
        mTvTitles = Utils.toViews(this, TextView.class, IDS_TITLES);
        mTvTitlesInfo = Utils.toViews(this, TextView.class, IDS_TITLES_INFO);
        mViewClick = Utils.toViews(this, View.class, IDS_ITEM_CLICK);
        mUnreadMessageViews = Utils.toViews(this, View.class, IDS_UNREAD_MESSAGE);
        mTvMore = findViewById(R.id.tv_more);
        mIvMoreArrow = findViewById(R.id.iv_more_arrow);
        mLayoutItems = findViewById(R.id.layout_items);
        mTvNoActivities = findViewById(R.id.tv_no_activities);

        mTvMore.setVisibility(INVISIBLE);
        mIvMoreArrow.setVisibility(INVISIBLE);

        Utils.registerOnClick(this, mViewClick);
        Utils.registerOnClick(this, mTvMore, mIvMoreArrow);

        mReceiver = receiver;
        mGlide = Glide.with(context);
        mPlaceholder = ContextCompat.getDrawable(context, R.drawable.svg_placeholder);
        mCurrentUserId = Objects.requireNonNull(profile.getUser()).getUserId();
        mDbEvent = new DbEvent();
        mColorRed = ContextCompat.getColor(context, R.color.red_colorAccent);
        mColorBlack = 0xFF000000;
        mUnreadMessagesCenter = UnreadMessagesCenter.getInstance();

        super.post(this);
    }

    public void setData(Cursor data) {
        boolean some = data != null;
        boolean more = false;
        int i = 0;
        if (some && data.moveToFirst()) {
            List<String> openedIds = new ArrayList<>(IDS_LAYOUTS.length);
            StringBuffer buffer = new StringBuffer();
            for (; i < IDS_LAYOUTS.length; i++) {
                mDbEvent.fillFromCursor(data);
                PublicEvent event = mDbEvent.getEntity();
                User user = event.getRequestUser();
                Utils.loadAsCircle(mGlide, mIvAvatars[i], user.getAvatar(), mPlaceholder);
                mIvIcons[i].setImageResource(Utils.getDrawableRes4EventCategory(event.getCategory()));
                setData(event, mLayouts[i], mTvTitles[i], mTvTitlesInfo[i]);
                changeVisibility(mLayouts[i], true);
                changeVisibility(mTvTitles[i], true);
                changeVisibility(mTvTitlesInfo[i], true);
                changeVisibility(mViewClick[i], true);
                mViewClick[i].setTag(event);
                changeVisibility(mUnreadMessageViews[i], false);
                if (event.getConversationId() != null) openedIds.add(event.getConversationId());
                buffer.append(event.getCategory()).append("|");
                event.getActivityStatus().equals("opened");
                more = data.moveToNext();
                if (!more) {
                    ++i;
                    break;
                }
            }
            String[] mIds = openedIds.toArray(new String[openedIds.size()]);
            mUnreadMessagesCenter.subscribe(this, mIds);
            List<String> ids = mUnreadMessagesCenter.whoHaveUnreadMessage(mIds);
            if (ids.size() > 0) {
                for (int y = 0; !(ids.size() == 0 || y >= mViewClick.length); y++) {
                    PublicEvent pEvent = (PublicEvent) mViewClick[y].getTag();
                    if (pEvent == null) continue;
                    for (String id : ids) {
                        if (id.equals(pEvent.getConversationId())) {
                            mUnreadMessageViews[y].setTag(Boolean.TRUE);
                            ids.remove(id);
                            break;
                        }
                    }
                }
                super.post(mUnreadMessageRun);
            }
        }
        for (; i < IDS_LAYOUTS.length; i++) {
            changeVisibility(mLayouts[i], false);
            changeVisibility(mTvTitles[i], false);
            changeVisibility(mTvTitlesInfo[i], false);
            changeVisibility(mViewClick[i], false);
            mViewClick[i].setTag(null);
        }
        if (Utils.changeVisibility(mTvMore, more ? VISIBLE : INVISIBLE)) {
            mIvMoreArrow.setVisibility(more ? VISIBLE : INVISIBLE);
        }
        if (some) {
            Utils.changeVisibility(mLayoutItems, VISIBLE);
            Utils.changeVisibility(mTvNoActivities, GONE);
        } else {
            Utils.changeVisibility(mLayoutItems, INVISIBLE);
            Utils.changeVisibility(mTvNoActivities, VISIBLE);
        }
    }

    private void changeVisibility(View view, boolean visible) {
        Utils.changeVisibility(view, visible ? VISIBLE : INVISIBLE);
    }

    private void setData(PublicEvent event, View layout, TextView name, TextView title) {
        String name_;
        if (mCurrentUserId == event.getRequestUserId()) name_ = getResources().getString(R.string.You);
        else name_ = Utils.cutTheName(event.getRequestUser().getFirstName());
        int backgroundRes, color;
        switch (event.getActivityStatus()) {
            case "opened":
                color = mColorRed;
                backgroundRes = R.drawable.rect_round_red;
                break;
            case "canceled":
            case "resolved":
            default:
                color = mColorBlack;
                backgroundRes = R.drawable.rect_round_blue;
                break;
        }
        layout.setBackgroundResource(backgroundRes);
        name.setText(getResources().getString(Utils.getStringRes4EventCategory(event.getCategory())));
        title.setText(name_);
        name.setTextColor(color);
        title.setTextColor(color);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_more_arrow:
            case R.id.tv_more: {
                Utils.receiveObjects(mReceiver, CODE, true);
                break;
            }
            case R.id.view_click0:
            case R.id.view_click1:
            case R.id.view_click2:
            case R.id.view_click3:
            case R.id.view_click4: {
                Object object = v.getTag();
                if (object != null) Utils.receiveObjects(mReceiver, CODE, false, object);
                break;
            }
        }
    }

    @Override public void run() {
        View view = mLayouts[0];
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) super.postDelayed(this, 100L);
        else if (sSizes == null) {
            sSizes = new Point[] {
                    new Point(width, height),
                    new Point(mIvAvatars[0].getWidth(), mIvAvatars[0].getHeight())
            };
        }
    }

    public static Point[] getSizes() {
        return sSizes;
    }

    @Override public void onObjectsReceive(int code, Object... objects) {
        String id = (String) objects[0];
        Boolean unread = (Boolean) objects[1];
        for (int i = 0; i < mViewClick.length; i++) {
            PublicEvent pEvent = (PublicEvent) mViewClick[i].getTag();
            if (pEvent != null && id.equals(pEvent.getConversationId())) mUnreadMessageViews[i].setTag(unread ? Boolean.TRUE : null);
        }
        super.post(mUnreadMessageRun);
    }
}
