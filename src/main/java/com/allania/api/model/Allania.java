/*
 * Extends User with a mobile hash and a country code. It reads both from JSON after User has
 * filled its own fields. In a Parcel they come right after User's data.
 */
package com.allania.api.model;

import android.os.Parcel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.utility.Utils;

public class Allania extends User {

    private String mMobileHash;
    private String mCountryCode;

    @Override
    public void fillObjectFromJson(JsonElement element) {
        // The parent fills the shared fields from the same element first. The element must be a
        // JSON object for both steps, since getAsJsonObject throws otherwise.
        super.fillObjectFromJson(element);

        JsonObject json = element.getAsJsonObject();
        mMobileHash = Utils.toString(json, "mobileHash");
        mCountryCode = Utils.toString(json, "countryCode");
    }

    public String getMobileHash() {
        return mMobileHash;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    /**
     * Parcelable
     */

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Allania> CREATOR = new Creator<Allania>() {
        @Override
        public Allania createFromParcel(Parcel in) {
            // The protected constructor reads User's part through super(in) before the two
            // strings.
            return new Allania(in);
        }

        @Override
        public Allania[] newArray(int size) {
            return new Allania[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // User's fields are written first and the two extra strings after them. Allania(Parcel)
        // reads in the same order, so any change here must be made there too.
        super.writeToParcel(dest, flags);
        dest.writeString(mMobileHash);
        dest.writeString(mCountryCode);
    }

    protected Allania(Parcel in) {
        super(in);
        mMobileHash = in.readString();
        mCountryCode = in.readString();
    }

    public Allania() {
    }
}
