/*
 * Describes a relationship by a type and a description read from JSON, plus an array of users
 * carried only through a Parcel. The Parcel is written and read in the same order: type,
 * description, then the typed user array rebuilt with User.CREATOR.
 */
package com.allania.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.type.RelationshipType;
import com.allania.utility.Utils;

public class Relationship implements ApiModel, Parcelable{

    @RelationshipType private String mType;
    private String mDescription;
    private User[] mUsers;

    @Override
    public void fillObjectFromJson(JsonElement model) {
        JsonObject el = model.getAsJsonObject();
        mType = Utils.toString(el, "relType");
        mDescription = Utils.toString(el, "description");
    }

    @Override
    public JsonElement getJsonFromObject() {
        throw new NoSuchMethodError();
    }

    public String getType() {
        return mType;
    }

    public String getDescription() {
        return mDescription;
    }

    public User[] getUsers() {
        return mUsers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Relationship)) return false;

        // Only the type and the lengths of the users arrays are compared. The description and
        // which users are present don't affect equality, so two relationships of the same type
        // with two different users each are equal.
        Relationship that = (Relationship) o;
        // mUsers is not filled from JSON, so it may be null
        return mType.equals(that.mType) && (mUsers == null ? that.mUsers == null
                : that.mUsers != null && mUsers.length == that.mUsers.length);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Relationship> CREATOR = new Creator<Relationship>() {
        @Override
        public Relationship createFromParcel(Parcel in) {
            return new Relationship(in);
        }

        @Override
        public Relationship[] newArray(int size) {
            return new Relationship[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeString(mDescription);
        // createTypedArray in the constructor is the counterpart of writeTypedArray, so a null
        // mUsers written here comes back as null.
        dest.writeTypedArray(mUsers, flags);
    }

    protected Relationship(Parcel in) {
        mType = in.readString();
        mDescription = in.readString();
        mUsers = in.createTypedArray(User.CREATOR);
    }

    public Relationship() {
    }
}
