/*
 * A single skill or condition entry: an integer key, a value type and a string value, plus a state
 * telling whether it is a skill or a condition. Arrays come from JSON through getArrayFromJson,
 * which parses each entry and then calls setStateAfterFillFromJson to set the state and map the
 * key to a skill or condition enum. equals matches on kind only, while compare and deepEquals also
 * match on the value to detect changes.
 */
package com.allania.domain.user;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.enums.UserConditionType;
import com.allania.enums.UserSkillType;
import com.allania.enums.UserStateType;
import com.allania.enums.UserStateValueType;
import com.allania.interfaces.JsonElementFiller;
import com.allania.utility.Utils;

public class UserState implements JsonElementFiller {

	private static final String KEY_KEY = "key";
	private static final String KEY_TYPE = "type";
	
	private UserStateType mState;
	private UserSkillType mSkillType;
	private UserConditionType mConditionType;
	
	private int mKey;
	private UserStateValueType mValueType;
	private String mValue;

	public static UserState[] getArrayFromJson(JsonObject jo, String parameter, UserStateType state) {
		// Returns null when Utils finds no array, and that null is passed on to the caller.
		UserState[] userStates = Utils.getArrayFromJson(jo, parameter, UserState.class);
		if (userStates != null) {
			for (UserState userState : userStates) {
				userState.setStateAfterFillFromJson(state);
			}
		}
		return userStates;
	}

	public UserState() {
	}

	public UserState(UserState us) {
		mState = us.getState();
		mSkillType = us.getSkillType();
		mConditionType = us.getConditionType();
		mKey = us.getKey();
		mValueType = us.getValueType();
		mValue = us.getValue();
	}

	public UserState(JsonElement je) {
		fillObjectFromJson(je);
	}

	public UserState(UserSkillType skillType) {
		setState(UserStateType.SKILL);
		setSkillType(skillType);
		setValueType(UserStateValueType.TEXT);
	}
	
	public UserState(UserConditionType conditionType) {
		setState(UserStateType.CONDITION);
		setConditionType(conditionType);
		setValueType(UserStateValueType.TEXT);
	}

	@Override
	public void fillObjectFromJson(JsonElement je) {
		if (!je.isJsonObject()) return;
		JsonObject jobj = je.getAsJsonObject();

		setKey(jobj.get(KEY_KEY).getAsInt());
		// The value type must be set before getValue(jobj), which switches on it; parsing always
		// uses TEXT.
		setValueType(UserStateValueType.TEXT);
		setValue(getValue(jobj));
	}

	@Override
	public JsonElement getJsonFromObject() {
		JsonObject jobj = new JsonObject();
		jobj.addProperty(KEY_KEY, getKey());
		// The value is written under the key of its value type, the same key getValue reads.
		jobj.addProperty(getValueType().getKey(), getValue());
		return jobj;
	}
	
	private String getValue(JsonObject jo) {
		switch(getValueType()) {
		case TEXT:
			// TEXT values are read as plain strings. Other types keep the raw JSON text of the
			// element.
			return Utils.toString(jo, getValueType().getKey());
		default: 
			return String.valueOf(jo.get(getValueType().getKey()));
		}
	}

	public UserStateType getState() {
		return mState;
	}

	public void setState(UserStateType state) {
		mState = state;
	}

	/**
	 * Runs only after parsing, because it relies on mKey. For skills, a non-null result from
	 * UserSkillType.getOld replaces the parsed value. Any other state is treated as a condition.
	 */
	private void setStateAfterFillFromJson(UserStateType state) {
		mState = state;
		if (state == UserStateType.SKILL) {
			mSkillType = UserSkillType.get(mKey);
			String comment = UserSkillType.getOld(mSkillType, mKey);
			if (comment != null) {
				mValue = comment;
			}
		} else {
			setConditionType(UserConditionType.get(getKey()));
		}
	}

	public int getKey() {
		return mKey;
	}

	public void setKey(int key) {
		mKey = key;
	}

	public UserStateValueType getValueType() {
		return mValueType;
	}

	public void setValueType(UserStateValueType valueType) {
		mValueType = valueType;
	}

	public UserSkillType getSkillType() {
		return mSkillType;
	}

	public void setSkillType(UserSkillType skillType) {
		mSkillType = skillType;
	}

	public UserConditionType getConditionType() {
		return mConditionType;
	}

	public void setConditionType(UserConditionType conditionType) {
		mConditionType = conditionType;
	}

	public String getValue() {
		return mValue;
	}

	public void setValue(String value) {
		mValue = value;
	}

	@Override
	public boolean equals(Object o) {
		UserState us = (UserState) o;
		// Matches on state and on the skill and condition types only; the key and the value are
		// ignored.
		return (us.getState() == getState()
				&& us.getSkillType() == getSkillType()
				&& us.getConditionType() == getConditionType());
	}
	
	public static boolean compare(UserState[] s1, UserState[] s2) {
		// The same array, or two nulls, counts as equal.
		if ((s1 == null && s2 == null) || s1 == s2) return true;
		if (s2 == null || s1 == null || s1.length != s2.length) return false;
		// Entries are compared pairwise in order, so the same entries in a different order count
		// as different.
		for (int i = 0, j = 0; i < s1.length && j < s2.length; i++, j++) {
			if (!s1[i].deepEquals(s2[j]))
				return false;
		}
		return true;
	}

	private boolean deepEquals(UserState us) {
		// Adds the value to equals; two null values count as equal.
		return equals(us) && ((us.getValue() == null && getValue() == null) || (us.getValue() != null && us.getValue().equals(getValue())));
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + ":(mState: " + mState + ", mSkillType: " + mSkillType + ", mConditionType: " + mConditionType + ", mKey: " + mKey + ", mValueType: " + mValueType + ", mValue: " + mValue + ")";
	}
}
