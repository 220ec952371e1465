/*
 * Holds one feed item read from server JSON: its ids, publish time, content type, parsed
 * FeedContent, and the dismissed, pinned and liked flags. It cannot be serialized back, because
 * getJsonFromObject throws. Changing the liked flag also moves the like count in the attached
 * content, so the two stay in step.
 */
package com.allania.api.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.interfaces.IdEntity;
import com.allania.type.FeedContentType;
import com.allania.utility.Utils;

public class Feed implements ApiModel, IdEntity
{
    private String mId;
    private String mUserId;
    private long mPublishDate;

    @FeedContentType
    private String mContentType;

    private String mContentId;
    private FeedContent mContent;
    private boolean mDismissed;
    private boolean mPinned;
    private boolean mLiked;

    @Override
    public void fillObjectFromJson(JsonElement json)
    {
        JsonObject obj = json.getAsJsonObject();
        mId = Utils.toString(obj, "id");
        mUserId = Utils.toString(obj, "userId");
        mPublishDate = Utils.toMillis(obj, "publishDate");
        mContentType = Utils.toString(obj, "contentType");
        mContentId = Utils.toString(obj, "contentId");
        // Content is parsed from the nested "content" object into a FeedContent.
        mContent = Utils.toModel(obj, "content", FeedContent.class);
        mDismissed = Utils.getBooleanFromJson(obj, "dismissed");
        mPinned = Utils.getBooleanFromJson(obj, "pinned");
        mLiked = Utils.getBooleanFromJson(obj, "liked");
    }

    @Override
    public JsonElement getJsonFromObject()
    {
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equality covers user id, publish date, content type, content id, the content reference
        // and the three flags. mId is not compared, and the content matches only when both feeds
        // hold the same object.
        boolean equal = false;
        if (obj instanceof Feed)
        {
            Feed other = (Feed) obj;
            equal = mUserId.equals(other.mUserId)
                    && mPublishDate == other.mPublishDate
                    && mContentType.equals(other.mContentType)
                    && mContentId.equals(other.mContentId)
                    && mContent == other.mContent
                    && mDismissed == other.mDismissed
                    && mPinned == other.mPinned
                    && mLiked == other.mLiked;
        }
        return equal;
    }

    @Override
    public String getId()
    {
        return mId;
    }

    public String getUserId()
    {
        return mUserId;
    }

    public long getPublishDate()
    {
        return mPublishDate;
    }

    @FeedContentType
    public String getContentType()
    {
        return mContentType;
    }

    public String getContentId()
    {
        return mContentId;
    }

    public FeedContent getContent()
    {
        return mContent;
    }

    public boolean isDismissed()
    {
        return mDismissed;
    }

    public void setDismissed(boolean dismissed)
    {
        mDismissed = dismissed;
    }

    public boolean isPinned()
    {
        return mPinned;
    }

    public void setPinned(boolean pinned)
    {
        mPinned = pinned;
    }

    public boolean isLiked()
    {
        return mLiked;
    }

    /**
     * Also moves the content's like counter. With 10 likes, setLiked(true) gives 11, so mContent
     * must be non-null when this is called.
     */
    public void setLiked(boolean liked)
    {
        mLiked = liked;
        mContent.setLiked(liked);
    }

    @Override
    public String toString()
    {
        return mId;
    }
}
