/*
 * Holds a read-only feedback entry from server JSON: author name, creation time, rating,
 * description and event name. Serializing it back throws.
 */
package com.allania.api.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.interfaces.IdEntity;
import com.allania.type.ActivityCategory;
import com.allania.utility.Utils;

public class FeedBack implements ApiModel, IdEntity
{
    private String mFromUser, mDescription;
    private long mCreated;
    private float mRating;

    @ActivityCategory
    private String mEventName;

    @Override
    public void fillObjectFromJson(JsonElement json)
    {
        JsonObject obj = json.getAsJsonObject();
        mFromUser = Utils.toString(obj, "fromUserName");
        mCreated = Utils.toMillis(obj, "createDate");
        mRating = Utils.toFloat(obj, "rating");
        mDescription = Utils.toString(obj, "description");
        mEventName = Utils.toString(obj, "eventName");
    }

    @Override
    public JsonElement getJsonFromObject()
    {
        throw new IllegalStateException();
    }

    public String getFromUser()
    {
        return mFromUser;
    }

    public long getCreated()
    {
        return mCreated;
    }

    public float getRating()
    {
        return mRating;
    }

    public String getDescription()
    {
        return mDescription;
    }

    @Override
    public String getId()
    {
        // The id is the description followed by the creation time, so "Great" with 1500 gives
        // "Great1500". A null description becomes "null1500", and two entries with the same text
        // and time share an id.
        return mDescription + mCreated;
    }

    @ActivityCategory
    public String getEventName() {
        return mEventName;
    }
}
