/*
 * Holds a user's profile: ids, name, gender, images, counters, trust flags, rating, skills and
 * conditions. It is filled from JSON, from another User, from a database user entity, or from a
 * Contact, and it converts back to JSON and through a Parcel. equals and hashCode both rest on
 * mUserId. getKey falls back from mId to the mobile number, and ordering uses the display name.
 * findInName caches lower-cased name words in mNameParts on its first call.
 */
package com.allania.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.domain.user.Contact;
import com.allania.interfaces.IdEntity;
import com.allania.interfaces.UserInterface;
import com.allania.type.Gender;
import com.allania.utility.Utils;

import java.util.Arrays;

public class User implements ApiModel, IdEntity, Parcelable, UserInterface, Comparable<User> {

    private String mId;
    private long mUserId;
    private String mName;
    @Gender private String mGender;
    /**
     * The first element supplies the avatar URL.
     */
    private InfoImage[] mImages;
    private long mBirthday;
    private long mTotalTrusts;
    private long mTotalTrustedByOthers;
    private long mTotalFeedbacks;
    private boolean mTrusted;
    private boolean mFollowTrusts;
    private float mRating;
    private Skill[] mSkills;
    private Condition[] mConditions;
    private String mPlaceId;
    private String mRelationship;
    /**
     * Cache of lower-cased name words, built by findInName on first use and reused on later calls.
     */
    private String[] mNameParts;
    private boolean mDeleted;
    private String mMobile;

    /**
     * Copies every field by reference, so both Users then share the same image, skill, condition
     * and name-part arrays.
     */
    public void setUser(User user) {
        mId = user.mId;
        mUserId = user.mUserId;
        mName = user.mName;
        mGender = user.mGender;
        mImages = user.mImages;
        mBirthday = user.mBirthday;
        mTotalTrusts = user.mTotalTrusts;
        mTotalTrustedByOthers = user.mTotalTrustedByOthers;
        mTotalFeedbacks = user.mTotalFeedbacks;
        mTrusted = user.mTrusted;
        mFollowTrusts = user.mFollowTrusts;
        mRating = user.mRating;
        mSkills = user.mSkills;
        mConditions = user.mConditions;
        mPlaceId = user.mPlaceId;
        mRelationship = user.mRelationship;
        mDeleted = user.mDeleted;
        mMobile = user.mMobile;
        mNameParts = user.mNameParts;
    }

    /**
     * Fields that setUser(entity) does not assign, such as mConditions, mRelationship and
     * mNameParts, stay null on the new User.
     */
    public static User fromUser(com.allania.db.entities.user.User user) {
        User usr = new User();
        usr.setUser(user);
        return usr;
    }

    public void setUser(com.allania.db.entities.user.User user) {
        mId = user.getId();
        mUserId = user.getUserId();
        mName = user.getName();
        mGender = user.getGender();
        mImages = user.imagesToImageInfo();
        // A null birthday leaves mBirthday at its previous value instead of resetting it.
        if (user.getBirthday() != null) {
            mBirthday = user.getBirthday().getTimeInMillis();
        }
        mTotalTrusts = user.getTotalTrusts();
        mTotalTrustedByOthers = user.getTotalTrustedByOthers();
        mTotalFeedbacks = user.getTotalFeedbacks();
        mMobile = user.getMobile();
        mPlaceId = user.getPlaceId();
        mDeleted = user.isDeleted();
        mSkills = user.getSkills().toArray(new Skill[user.getSkills().size()]);
        // Boolean.TRUE.equals turns a null from the entity into false instead of throwing on
        // unboxing.
        mTrusted = Boolean.TRUE.equals(user.isTrusted());
        mTotalFeedbacks = user.getTotalFeedbacks();
        mTotalTrustedByOthers = user.getTotalTrustedByOthers();
        mTotalTrusts = user.getTotalTrusts();
        mPlaceId = user.getPlaceId();
        mFollowTrusts = Boolean.TRUE.equals(user.isFollowTrusts());
        // A null rating keeps the previous mRating.
        if (user.getRating() != null) {
            mRating = user.getRating();
        }
    }

    /**
     * Only the name and a one-image array built from the contact's avatar are set. On a fresh
     * User, mUserId stays 0 and mId stays null.
     */
    public void setUser(Contact user) {
        mName = user.getName();
        mImages = new InfoImage[] {new InfoImage(user.getAvatar())};
    }

    @Override
    public void fillObjectFromJson(JsonElement element) {
        JsonObject json = element.getAsJsonObject();

        mId = Utils.toString(json, "id");
        mUserId = Utils.toLong(json, "userId");
        mName = Utils.toString(json, "name");
        mGender = Utils.toString(json, "gender");
        mImages = Utils.toModels(json, "image", InfoImage.class);
        mBirthday = Utils.toMillis(json, "birthday");
        mTotalTrusts = Utils.toLong(json, "totalTrusts");
        mTotalTrustedByOthers = Utils.toLong(json, "totalTrustedByOthers");
        mTotalFeedbacks = Utils.toLong(json, "totalFeedbacks");
        mTrusted = Utils.getBooleanFromJson(json, "isTrusted");
        mFollowTrusts = Utils.getBooleanFromJson(json, "isFollowTrusts");
        mRating = Utils.toFloat(json, "rating");
        mSkills = Utils.toModels(json, "skills", Skill.class);
        // Arrays.sort needs non-null arrays whose elements are Comparable, so Skill and Condition
        // must implement it and toModels must return an array here.
        Arrays.sort(mSkills);
        mConditions = Utils.toModels(json, "conditions", Condition.class);
        Arrays.sort(mConditions);
        mPlaceId = Utils.toString(json, "placeId");
        mRelationship = Utils.toString(json, "relationship");
        mDeleted = Utils.getBooleanFromJson(json, "isDeleted");
        mMobile = Utils.toString(json, "mobile");
    }

    @Override
    public JsonElement getJsonFromObject() {
        JsonObject object = new JsonObject();
        object.addProperty("id", mId);
        object.addProperty("userId", mUserId);
        object.addProperty("name", mName);
        object.addProperty("gender", mGender);
        // Uses the same key names that fillObjectFromJson reads, including the singular "image"
        // for the images array.
        Utils.addArrayToJson(object, "image", mImages);
        object.addProperty("birthday", mBirthday);
        object.addProperty("totalTrusts", mTotalTrusts);
        object.addProperty("totalTrustedByOthers", mTotalTrustedByOthers);
        object.addProperty("totalFeedbacks", mTotalFeedbacks);
        object.addProperty("isTrusted", mTrusted);
        object.addProperty("isFollowTrusts", mFollowTrusts);
        object.addProperty("rating", mRating);
        Utils.addArrayToJson(object, "skills", mSkills);
        Utils.addArrayToJson(object, "conditions", mConditions);
        object.addProperty("placeId", mPlaceId);
        object.addProperty("relationship", mRelationship);
        object.addProperty("isDeleted", mDeleted);
        object.addProperty("mobile", mMobile);
        return object;
    }

    @Override
    public String getId() {
        return mId;
    }

    public long getUserId() {
        return mUserId;
    }

    @Override
    public String getName() {
        // Falls back to the mobile number only when mName is null; an empty name is returned as
        // is.
        return mName == null ? mMobile : mName;
    }

    @Gender
    public String getGender() {
        return mGender;
    }

    public InfoImage[] getImages() {
        return mImages;
    }

    public long getBirthday() {
        return mBirthday;
    }

    public long getTotalTrusts() {
        return mTotalTrusts;
    }

    public long getTotalTrustedByOthers() {
        return mTotalTrustedByOthers;
    }

    public long getTotalFeedbacks() {
        return mTotalFeedbacks;
    }

    public boolean isTrusted() {
        return mTrusted;
    }

    public boolean isFollowTrusts() {
        return mFollowTrusts;
    }

    public float getRating() {
        return mRating;
    }

    public Skill[] getSkills() {
        return mSkills;
    }

    public Condition[] getConditions() {
        return mConditions;
    }

    public String getPlaceId() {
        return mPlaceId;
    }

    @Override
    public String getAvatar() {
        // Gives null for a null or empty array or a null first element, otherwise that element's
        // URL.
        InfoImage info = mImages != null && mImages.length != 0 ? mImages[0] : null;
        if (info == null) {
            return null;
        }
        return info.getUrl();
    }

    /**
     * Returns the text before the first space, so "Ana Maria Lopez" gives "Ana". A null or empty
     * name is returned as is. A name of only spaces splits into no parts and is also returned
     * unchanged, while " Ana" gives "" because split keeps the leading empty part.
     */
    public String getFirstName() {
        String name = getName();
        if (!TextUtils.isEmpty(name)) {
            String[] parts = name.split(" ");
            if (parts.length > 0) {
                return parts[0];
            }
        }
        return name;
    }

    public void setTrusted(boolean trusted) {
        this.mTrusted = trusted;
    }

    public void setFollowTrusts(boolean followTrusts) {
        this.mFollowTrusts = followTrusts;
    }

    public void setTotalTrustedByOthers(long totalTrustedByOthers) {
        this.mTotalTrustedByOthers = totalTrustedByOthers;
    }

    public void setImages(InfoImage[] images) {
        this.mImages = images;
    }

    public String getRelationship() {
        return mRelationship;
    }

    @Override
    public boolean equals(Object obj) {
        // Only mUserId decides equality, so any two Users whose mUserId was never set (0) are
        // equal.
        if (!(obj instanceof User)) {
            return false;
        }
        User usr = (User) obj;
        return mUserId == usr.mUserId;
    }

    @Override
    public String toString() {
        // String concatenation and anything else that relies on toString shows only the first word
        // of the name.
        return getFirstName();
    }

    @Override
    public int compareTo(User another) {
        // Compares display names with case-sensitive String.compareTo, so both users need a
        // non-null getName result.
        return getName().compareTo(another.getName());
    }

    /**
     * Matches when any lower-cased name word starts with text, but text itself is not lower-cased.
     * So "an" matches "Ana Lopez" while "An" does not, and an empty text matches any non-null
     * name.
     */
    @Override
    public boolean findInName(String text) {
        if (mNameParts == null) {
            String name = getName();
            if (name == null) {
                return false;
            }
            // Splitting on single spaces turns double spaces into empty parts, which match only an
            // empty text.
            mNameParts = name.toLowerCase().split(" ");
        }
        for (String part : mNameParts) {
            if (part.startsWith(text)) {
                return true;
            }
        }
        return false;
    }

    public String getMobile() {
        return mMobile;
    }

    @Override
    public String getKey() {
        // Prefers the server id and falls back to the mobile number for users that have no id.
        return mId == null ? mMobile : mId;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    @Override
    public int hashCode() {
        // Derived from mUserId alone, so Users that equals treats as equal get the same hash.
        return Utils.toInteger(mUserId);
    }

    /**
     * Parcelable
     */

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * The order must match User(Parcel) exactly, and Allania appends its fields after these.
     * Booleans travel as bytes 1 and 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeLong(mUserId);
        dest.writeString(mName);
        dest.writeString(mGender);
        dest.writeTypedArray(mImages, flags);
        dest.writeLong(mBirthday);
        dest.writeLong(mTotalTrusts);
        dest.writeLong(mTotalTrustedByOthers);
        dest.writeLong(mTotalFeedbacks);
        dest.writeByte(mTrusted ? (byte) 1 : (byte) 0);
        dest.writeByte(mFollowTrusts ? (byte) 1 : (byte) 0);
        dest.writeFloat(mRating);
        dest.writeTypedArray(mSkills, flags);
        dest.writeTypedArray(mConditions, flags);
        dest.writeString(mPlaceId);
        dest.writeString(mRelationship);
        // The findInName cache is parceled too, so it survives the round trip.
        dest.writeStringArray(mNameParts);
        dest.writeByte(mDeleted ? (byte) 1 : (byte) 0);
        dest.writeString(mMobile);
    }

    protected User(Parcel in) {
        mId = in.readString();
        mUserId = in.readLong();
        mName = in.readString();
        mGender = in.readString();
        mImages = in.createTypedArray(InfoImage.CREATOR);
        mBirthday = in.readLong();
        mTotalTrusts = in.readLong();
        mTotalTrustedByOthers = in.readLong();
        mTotalFeedbacks = in.readLong();
        mTrusted = in.readByte() != 0;
        mFollowTrusts = in.readByte() != 0;
        mRating = in.readFloat();
        mSkills = in.createTypedArray(Skill.CREATOR);
        mConditions = in.createTypedArray(Condition.CREATOR);
        mPlaceId = in.readString();
        mRelationship = in.readString();
        mNameParts = in.createStringArray();
        mDeleted = in.readByte() != 0;
        mMobile = in.readString();
    }

    /**
     * Shared placeholder whose id and name are set to empty strings in the static block below;
     * every other field keeps its default.
     */
    public static final User EMPTY = new User();

    static {
        EMPTY.mId = "";
        EMPTY.mName = "";
    }

    public User() {
    }
}
