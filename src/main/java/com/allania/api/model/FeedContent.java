/*
 * Holds the displayable body of a feed item parsed from server JSON: title, text, image and click
 * URLs, icon type, like count and image size. The like count can be changed locally through
 * setLiked, and serializing back throws.
 */
package com.allania.api.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.type.FeedIconType;
import com.allania.utility.Utils;

public class FeedContent implements ApiModel
{
    private String mText, mImageUrl, mClickUrl, mTitle;
    private long mLikes;

    @FeedIconType
    private String mIconType;

    private int imageWidth, imageHeight;
    private User[] mUsers;

    @Override
    public void fillObjectFromJson(JsonElement json)
    {
        JsonObject obj = json.getAsJsonObject();
        mTitle = Utils.toString(obj, "title");
        mText = Utils.toString(obj, "text");
        mImageUrl = Utils.toString(obj, "imageUrl");
        mClickUrl = Utils.toString(obj, "clickUrl");
        // "def" is passed as the default icon type.
        mIconType = Utils.toString(obj, "iconType", "def");
        mLikes = Utils.toLong(obj, "likes");
        imageWidth = Utils.getIntFromJson(obj, "imageWidth");
        imageHeight = Utils.getIntFromJson(obj, "imageHeight");
    }

    @Override
    public JsonElement getJsonFromObject()
    {
        throw new IllegalStateException();
    }

    public String getTitle()
    {
        return mTitle;
    }

    public String getText()
    {
        return mText;
    }

    public String getImageUrl()
    {
        return mImageUrl;
    }

    public String getClickUrl()
    {
        return mClickUrl;
    }

    @FeedIconType
    public String getIconType()
    {
        return mIconType;
    }

    public long getLikes()
    {
        return mLikes;
    }

    /**
     * Each call moves the count by one without checking the prior state. From 10 likes, true gives
     * 11 and false then gives 10, but calling true twice gives 12.
     */
    public void setLiked(boolean liked)
    {
        if (liked)
            ++mLikes;
        else
            --mLikes;
    }

    public User[] getUsers()
    {
        return mUsers;
    }

    /**
     * Returns the int width widened to a float; getImageHeight does the same for the height.
     */
    public float getImageWidth()
    {
        return imageWidth;
    }

    public float getImageHeight()
    {
        return imageHeight;
    }
}
