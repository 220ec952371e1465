/*
 * A phone-book entry with a display name and a selection flag, on top of ContactUser's mobile
 * number and user id. It fills from an Android contacts cursor through the display_name and data1
 * columns, and to and from JSON through the inherited keys plus "name" and "selected". Equality
 * hashing and sorting are based on the name.
 */
package com.allania.domain.user;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.interfaces.CursorFiller;
import com.allania.utility.Utils;

public class PhoneBookUser extends ContactUser implements CursorFiller, Comparable<PhoneBookUser> {

	public static final String DISPLAY_NAME = "display_name";

	private static final String NUMBER = "data1";

	private static final String KEY_NAME = "name";
	private static final String KEY_SELECTED = "selected";

	/**
	 * Indices of display_name and data1, resolved from the first cursor and shared by all
	 * instances.
	 */
	private static int[] sColumns;
	
	private int mHashCode;
	
	private String mName;
	private boolean mSelected;

	@Override
	public void fillObjectFromJson(JsonElement je) {
		// The parent reads mobile and user_id first; then this class adds name and selected from
		// the same object.
		super.fillObjectFromJson(je);
		JsonObject jo = je.getAsJsonObject();
		
		setName(Utils.toString(jo, KEY_NAME));
		setSelected(Utils.getBooleanFromJson(jo, KEY_SELECTED));
	}

	@Override
	public JsonElement getJsonFromObject() {
		JsonObject jo = (JsonObject) super.getJsonFromObject();

		Utils.addStringToJson(jo, KEY_NAME, getName());
		jo.addProperty(KEY_SELECTED, isSelected());

		return jo;
	}
	
	@Override
	public void fillFromCursor(Cursor cursor) {
		if (sColumns == null) {
			// Double-checked so that only one thread writes the shared indices.
			synchronized(PhoneBookUser.class) {
				if (sColumns == null) {
					sColumns = new int[] { 
							cursor.getColumnIndex(DISPLAY_NAME),
							cursor.getColumnIndex(NUMBER)
					};
				}
			}
		}
		setName(cursor.getString(sColumns[0]));
		setMobile(cursor.getString(sColumns[1]));
	}

	public boolean isSelected() {
		return mSelected;
	}

	public void setSelected(boolean selected) {
		this.mSelected = selected;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	@Override
	public int hashCode() {
		// Cached on first use, e.g. name "Ann" and mobile "123" hash "Ann123". Later changes to
		// the name or number are not reflected.
		if (mHashCode == 0) {
			mHashCode = (getName() + getMobile()).hashCode();
		}
		return mHashCode;
	}
	
	@Override
	public String toString() {
		return "PhoneBookUser name = " + getName() + "\tnumber = " + getMobile();
	}
	
	@Override
	public ContentValues getContentValues() {
		return null;
	}
	
	@Override
	public int compareTo(PhoneBookUser another) {
		String name = getName();
		String otherName = another.getName();
		// Entries with a null name sort before named ones; two null names compare equal.
		if (name == null) {
			return otherName == null ? 0 : -1;
		}
		if (otherName == null) {
			return 1;
		}
		return name.compareTo(otherName);
	}
}
