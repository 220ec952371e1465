/*
 * Holds a server user id and a mobile number and converts them to and from a JSON object with the
 * keys "mobile" and "user_id". PhoneBookUser builds on it.
 */
package com.allania.domain.user;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.interfaces.JsonElementFiller;

public class ContactUser implements JsonElementFiller {

	private static final String KEY_USER_ID = "user_id";
	private static final String KEY_MOBILE = "mobile";

	private String mMobile;
	private int mUserId;
	
	@Override
	public void fillObjectFromJson(JsonElement je) {
		// Anything other than a JSON object is ignored. Both keys must be present, because each
		// one is read without checking for it.
		if (!je.isJsonObject()) return;
		JsonObject jo = je.getAsJsonObject();

		setMobile(jo.get(KEY_MOBILE).getAsString());
		setUserId(jo.get(KEY_USER_ID).getAsInt());
	}

	@Override
	public JsonElement getJsonFromObject() {
		JsonObject jo = new JsonObject();
		
		jo.addProperty(KEY_MOBILE, getMobile());
		jo.addProperty(KEY_USER_ID, getUserId());
		
		return jo;
	}

	public String getMobile() {
		return mMobile;
	}

	public void setMobile(String mobile) {
		mMobile = mobile;
	}

	public int getUserId() {
		return mUserId;
	}

	public void setUserId(int userId) {
		mUserId = userId;
	}

}
