/*
 * A user profile read from and written to a JSON object: id, avatar, contact details, birthday,
 * gender, ratings, location, and arrays of skill and condition entries. Subclasses add their own
 * fields by overriding fillObjectFromJsonNext, which runs after the base fields are parsed.
 * updateUser copies one profile into another in place.
 */
package com.allania.domain.user;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.enums.UserStateType;
import com.allania.interfaces.JsonElementFiller;
import com.allania.utility.Utils;

import java.util.Date;

public class OrdinaryUser implements JsonElementFiller {

	/**
	 * Gender value used when JSON has no gender or a JSON null, and the default for new objects.
	 */
	public static final int NO_GENDER = -1;
	
	private static final String KEY_ID = "id";
	private static final String KEY_AVATAR = "avatar";
	private static final String KEY_MOBILE = "mobile";
	private static final String KEY_NAME = "name";
	private static final String KEY_GENDER = "gender";
	private static final String KEY_BIRTHDAY = "birthday";
	private static final String KEY_RATING = "rating";
	private static final String KEY_MY_RATING = "my_rating";
	private static final String KEY_LAT = "lat";
	private static final String KEY_LON = "lon";

	/**
	 * Both array keys come from UserStateType, so the enum decides the JSON field names.
	 */
	private static final String KEY_SKILLS = UserStateType.SKILL.getParameter();
	private static final String KEY_CONDITIONS = UserStateType.CONDITION.getParameter();
	
	private int mId;
	private String mAvatar;
	private String mMobile;
	private String mName;
	private Date mBirthday;
	private int mGender = NO_GENDER;
	private float mRating;
	private int mMyRating;
	private double mLat;
	private double mLon;
	
	private UserState[] mSkills;
	private UserState[] mConditions;

	public OrdinaryUser() {
	}
	
	public OrdinaryUser(JsonElement je) {
		fillObjectFromJson(je);
	}
	
	@Override
	public void fillObjectFromJson(JsonElement je) {
		if (!je.isJsonObject()) return;
		JsonObject jo = je.getAsJsonObject();

		try {
			// If "id" is missing or not a number, the exception falls through to reading "userId"
			// instead.
			setId(jo.get(KEY_ID).getAsInt());
		} catch(Exception e) {
			mId = Utils.getIntFromJson(jo, "userId");
		}
		setAvatar(Utils.toString(jo, KEY_AVATAR));

		setMobile(Utils.toString(jo, KEY_MOBILE));
		setName(Utils.toString(jo, KEY_NAME));
		
		setBirthday(Utils.getDateFromIntJo(jo, KEY_BIRTHDAY));
		setGender(getGenderFromJson(jo));

		// "rating" is required; only my_rating, gender and the Utils-read fields are looked up
		// defensively.
		setRating(jo.get(KEY_RATING).getAsFloat());
		if (jo.has(KEY_MY_RATING)) {
			// my_rating can come either as an object holding "rating" or as a bare number. If the
			// key is absent, the previous value stays.
			if (jo.get(KEY_MY_RATING).isJsonObject()) {
				setMyRating(jo.get(KEY_MY_RATING).getAsJsonObject().get("rating").getAsInt());
			} else {
				setMyRating(jo.get(KEY_MY_RATING).getAsInt());
			}
		}
		setLat(Utils.getDoubleFromJo(jo, KEY_LAT));
		setLon(Utils.getDoubleFromJo(jo, KEY_LON));
		

		// getArrayFromJson also sets each entry's state and resolves its enum type from its key.
		setSkills(UserState.getArrayFromJson(jo, KEY_SKILLS, UserStateType.SKILL));
		setConditions(UserState.getArrayFromJson(jo, KEY_CONDITIONS, UserStateType.CONDITION));
		
		// Subclass hook; it sees the same JsonObject after all base fields are set.
		fillObjectFromJsonNext(jo);
	}

	/**
	 * No-op by default; override to parse extra fields.
	 */
	protected void fillObjectFromJsonNext(JsonObject jo) {
	}
	
	@Override
	public JsonElement getJsonFromObject() {
		JsonObject jo = new JsonObject();
		// my_rating is not written, so a round trip through JSON loses it.
		jo.addProperty(KEY_ID, getId());
		Utils.addStringToJson(jo, KEY_AVATAR, getAvatar());
		Utils.addStringToJson(jo, KEY_MOBILE, getMobile());
		Utils.addStringToJson(jo, KEY_NAME, getName());
		Utils.addDateToJson(jo, KEY_BIRTHDAY, getBirthday());
		jo.addProperty(KEY_GENDER, getGender());
		jo.addProperty(KEY_RATING, getRating());
		jo.addProperty(KEY_LAT, getLat());
		jo.addProperty(KEY_LON, getLon());
		
		Utils.addArrayToJson(jo, KEY_SKILLS, getSkills());
		Utils.addArrayToJson(jo, KEY_CONDITIONS, getConditions());
		return jo;
	}

	/**
	 * Copies every field except myRating. The change flags returned by setSkills and setConditions
	 * are discarded.
	 */
	public void updateUser(OrdinaryUser user) {
		setId(user.getId());
		setAvatar(user.getAvatar());
		setMobile(user.getMobile());
		setName(user.getName());
		setBirthday(user.getBirthday());
		setGender(user.getGender());
		setRating(user.getRating());
		setLat(user.getLat());
		setLon(user.getLon());
		setSkills(user.getSkills());
		setConditions(user.getConditions());
	}
	
	public int getId() {
		return mId;
	}

	public void setId(int id) {
		mId = id;
	}

	public String getAvatar() {
		return mAvatar;
	}

	public void setAvatar(String avatar) {
		mAvatar = avatar;
	}

	public String getMobile() {
		return mMobile;
	}

	public void setMobile(String mobile) {
		mMobile = mobile;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public Date getBirthday() {
		return mBirthday;
	}

	public void setBirthday(Date birthday) {
		mBirthday = birthday;
	}
	
	public int getGender() {
		return mGender;
	}

	public void setGender(int gender) {
		mGender = gender;
	}

	public float getRating() {
		return mRating;
	}

	public void setRating(float rating) {
		mRating = rating;
	}

	public double getLat() {
		return mLat;
	}

	public void setLat(double lat) {
		mLat = lat;
	}

	public double getLon() {
		return mLon;
	}

	public void setLon(double lon) {
		mLon = lon;
	}

	public UserState[] getSkills() {
		return mSkills;
	}

	/**
	 * Compares before assigning and returns true when the new array matches the old one entry by
	 * entry, i.e. when nothing changed.
	 */
	public boolean setSkills(UserState[] skills) {
		boolean isCompare = UserState.compare(mSkills, skills);
		mSkills = skills;
		return isCompare;
	}

	public UserState[] getConditions() {
		return mConditions;
	}

	public boolean setConditions(UserState[] conditions) {
		boolean isCompare = UserState.compare(mConditions, conditions);
		mConditions = conditions;
		return isCompare;
	}

	private static int getGenderFromJson(JsonObject jo) {
		if (jo.has(KEY_GENDER)) {
			JsonElement jsonGender = jo.get(KEY_GENDER);
			// A present but null gender is treated the same as a missing one.
			if (!jsonGender.isJsonNull()) {
				return jsonGender.getAsInt();
			}
		}
		return NO_GENDER;
	}
	
	
	public int getMyRating() {
		return mMyRating;
	}

	public void setMyRating(int myRating) {
		mMyRating = myRating;
	}

	@Override
	public String toString() {
		return getId() + " getName:" + getName() + " getMobile:" + getMobile()+ " getBirthday:" + getBirthday() + " getGender:" + getGender();
	}
}
