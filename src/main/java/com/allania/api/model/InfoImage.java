/*
 * Describes an image by a URL and a size. It can be filled from JSON, built from a URL alone, or
 * passed as a Parcel, and it is ordered by size.
 */
package com.allania.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.utility.Utils;

public class InfoImage implements ApiModel, Parcelable, Comparable<InfoImage>
{
    private String mUrl;
    private long mSize;

    public InfoImage()
    {
    }

    public InfoImage(String url)
    {
        mUrl = url;
        // When built from a URL alone, the size is the URL's hashCode, or -1 for a null URL.
        // Ordering among such images therefore follows the hash, which can be negative.
        mSize = (url == null) ? -1 : url.hashCode();
    }

    @Override
    public void fillObjectFromJson(JsonElement json)
    {
        JsonObject obj = json.getAsJsonObject();
        mUrl = Utils.toString(obj, "url");
        mSize = Utils.toLong(obj, "size");
    }

    @Override
    public JsonElement getJsonFromObject()
    {
        JsonObject obj = new JsonObject();
        obj.addProperty("url", mUrl);
        obj.addProperty("size", mSize);
        return obj;
    }

    public String getUrl()
    {
        return mUrl;
    }

    public long getSize()
    {
        return mSize;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mUrl);
        dest.writeLong(mSize);
    }

    /**
     * Reads the url and then the size, the order in which writeToParcel writes them.
     */
    private InfoImage(Parcel in)
    {
        mUrl = in.readString();
        mSize = in.readLong();
    }

    public static final Creator<InfoImage> CREATOR = new Creator<InfoImage>()
    {
        public InfoImage createFromParcel(Parcel source)
        {
            return new InfoImage(source);
        }

        public InfoImage[] newArray(int size)
        {
            return new InfoImage[size];
        }
    };

    // Larger images sort first.
    @Override
    public int compareTo(InfoImage infoImage)
    {
        // Sorts ascending by size. With this size 100 and the other size 200, the result is -1, so
        // the smaller image comes first.
        if (infoImage.mSize > mSize)
            return -1;
        else if (infoImage.mSize < mSize)
            return 1;
        else
            return 0;
    }
}
