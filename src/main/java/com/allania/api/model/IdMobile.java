/*
 * Pairs a user id with a mobile number, and can be read and written both as JSON (keys "userId"
 * and "mobile") and as a Parcel. ApiProfile holds arrays of these as help contacts.
 */
package com.allania.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.utility.Utils;

public class IdMobile implements ApiModel, Parcelable {
	private long mId;
	private String mMobile;

	@Override
	public void fillObjectFromJson(JsonElement json) {
		JsonObject asJsonObject = json.getAsJsonObject();
		mId = Utils.toLong(asJsonObject, "userId");
		mMobile = Utils.toString(asJsonObject, "mobile");
	}

	@Override
	public JsonElement getJsonFromObject() {
		JsonObject json = new JsonObject();
		json.addProperty("userId", mId);
		json.addProperty("mobile", mMobile);
		return json;
	}

	public long getId() {
		return mId;
	}

	public String getMobile() {
		return mMobile;
	}

	public void setId(long mId) {
		this.mId = mId;
	}

	public void setMobile(String mMobile) {
		this.mMobile = mMobile;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the id and then the mobile; the Parcel constructor reads them back in the same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.mId);
		dest.writeString(this.mMobile);
	}

	/**
	 * Leaves the id at 0 and the mobile null until the object is filled from JSON or set.
	 */
	public IdMobile() {
	}

	protected IdMobile(Parcel in) {
		this.mId = in.readLong();
		this.mMobile = in.readString();
	}

	public static final Parcelable.Creator<IdMobile> CREATOR = new Parcelable.Creator<IdMobile>() {
		@Override
		public IdMobile createFromParcel(Parcel source) {
			return new IdMobile(source);
		}

		@Override
		public IdMobile[] newArray(int size) {
			return new IdMobile[size];
		}
	};
}
