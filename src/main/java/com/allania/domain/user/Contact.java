/*
 * Maps one address-book phone number to a database row and to the user-list interface. Rows are
 * read through fillFromCursor and written through getContentValues; ORMLite and the
 * content-provider annotations share the same column names. The setters keep derived fields in
 * step: a phone number resets the corrected number and refreshes the MD5 code, and a name
 * refreshes the lowercase search name. The name parts, the unique code and the invalid flag live
 * only in memory and are never stored.
 */
package com.allania.domain.user;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.allania.interfaces.CursorFiller;
import com.allania.interfaces.UserInterface;
import com.allania.utility.Utils;
import com.allania.utility.helper.ContactHelper;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

import java.io.Serializable;

/**
 * The table name also serves as the content URI path and the MIME type name, so renaming
 * TABLE_NAME changes all three.
 */
@DatabaseTable(tableName = Contact.TABLE_NAME)
@AdditionalAnnotation.DefaultContentUri(authority = "com.allania", path = Contact.TABLE_NAME)
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = Contact.AUTHORITY, type = Contact.TABLE_NAME)
public class Contact implements CursorFiller, Comparable<Contact>, Serializable, UserInterface {

	public static final String AUTHORITY = "com.allania.provider";

	public static final String TABLE_NAME = "contact";

	public static final String COL_PHONE = "phoneNumber";
	public static final String COL_CURRECT_PHONE = "correctPhoneNumber";
	public static final String COL_NAME = "name";
	public static final String COL_SEARCH_NAME = "searchName";
	public static final String COL_MD5CODE = "md5Code";
	public static final String COL_ALLANIA = "allania";
	public static final String COL_USER_ID = "userId";
	public static final String COL_CONTACT_ID = "contactId";
	public static final String COL_USN = "usnContact";
	public static final String COL_PRIMARY = "primaryNumber";
	public static final String COL_SELECTED = "selected";
	public static final String COL_THUMBNAIL = "uriThumbnail";
	private static final String COL_ID = "_id";

	/**
	 * Column indices are resolved from the first cursor seen and then shared by every instance, so
	 * later cursors must have the same column layout.
	 */
	private static int[] sColumns;

	@DatabaseField(columnName = Contact.COL_ID, generatedId = true, dataType = DataType.INTEGER)
	private int mId;
	
	@DatabaseField(columnName = Contact.COL_PHONE, dataType = DataType.STRING)
	private String mPhoneNumber;

	@DatabaseField(columnName = Contact.COL_NAME, dataType = DataType.STRING)
	private String mName;

	@DatabaseField(columnName = Contact.COL_MD5CODE, dataType = DataType.STRING)
	private String mMD5Code;

	@DatabaseField(columnName = Contact.COL_ALLANIA, dataType = DataType.BOOLEAN)
	private boolean mAllania;

	@DatabaseField(columnName = Contact.COL_USER_ID, dataType = DataType.LONG)
	private long mUserId;

	@DatabaseField(columnName = Contact.COL_CONTACT_ID, dataType = DataType.INTEGER)
	private int mContactId;

	@DatabaseField(columnName = Contact.COL_SEARCH_NAME, dataType = DataType.STRING)
	private String mSearchName;

	@DatabaseField(columnName = Contact.COL_PRIMARY, dataType = DataType.BOOLEAN)
	private boolean mPrimary;

	@DatabaseField(columnName = Contact.COL_CURRECT_PHONE, dataType = DataType.STRING)
	private String mCorrectPhoneNumber;

	@DatabaseField(columnName = Contact.COL_SELECTED, dataType = DataType.BOOLEAN)
	private boolean mSelected;

	@DatabaseField(columnName = Contact.COL_USN, dataType = DataType.INTEGER)
	private int mUsnContact;
	
	@DatabaseField(columnName = Contact.COL_THUMBNAIL, dataType = DataType.STRING)
	private String mThumbnail;

	/**
	 * Lowercase words of the name, built on the first findInName call and not rebuilt when setName
	 * runs later.
	 */
	private String[] mNameParts;

	/**
	 * Caches getUniqueCode; 0 means "not computed yet".
	 */
	private int mHashCode;
	private boolean mInvalid;

	public Contact() {
	}

	public Contact(Cursor cursor) {
		fillFromCursor(cursor);
	}

	@Override
	public void fillFromCursor(Cursor cursor) {
		// The order of names passed here fixes the meaning of sColumns[0] to sColumns[12] below.
		if (sColumns == null) {
			sColumns = Utils.toColumns(cursor, Contact.COL_ID, Contact.COL_PHONE,
					Contact.COL_NAME, Contact.COL_MD5CODE,
					Contact.COL_ALLANIA, Contact.COL_USER_ID,
					Contact.COL_CONTACT_ID, Contact.COL_USN,
					Contact.COL_SEARCH_NAME, Contact.COL_PRIMARY,
					Contact.COL_CURRECT_PHONE, Contact.COL_SELECTED,
					Contact.COL_THUMBNAIL);
		}
		setId(cursor.getInt(sColumns[0]));
		// setPhoneNumber also writes a fresh MD5 code and clears the corrected number; the lines
		// after it then override both with the stored values.
		setPhoneNumber(cursor.getString(sColumns[1]));
		setName(cursor.getString(sColumns[2]));
		setMD5Code(cursor.getString(sColumns[3]));
		setAllania(cursor.getInt(sColumns[4]) != 0);
		setUserId(cursor.getLong(sColumns[5]));
		setContactId(cursor.getInt(sColumns[6]));
		setUsnContact(cursor.getInt(sColumns[7]));
		// Overwrites the search name that setName derived, so the stored value wins.
		setSearchName(cursor.getString(sColumns[8]));
		setPrimary(cursor.getInt(sColumns[9]) != 0);
		setCorrectPhoneNumber(cursor.getString(sColumns[10]));
		setSelected(cursor.getInt(sColumns[11]) != 0);
		mThumbnail = cursor.getString(sColumns[12]);
	}

	@Override
	public ContentValues getContentValues() {
		// The 11 is only an initial size hint; twelve values are put. _id is left out so the
		// generated id is never written.
		ContentValues contentValues = new ContentValues(11);
		contentValues.put(Contact.COL_PHONE, getPhoneNumber());
		contentValues.put(Contact.COL_NAME, getName());
		contentValues.put(Contact.COL_SEARCH_NAME, getSearchName());
		contentValues.put(Contact.COL_MD5CODE, getMD5Code());
		contentValues.put(Contact.COL_ALLANIA, isAllania());
		contentValues.put(Contact.COL_USER_ID, getUserId());
		contentValues.put(Contact.COL_CONTACT_ID, getContactId());
		contentValues.put(Contact.COL_USN, getUsnContact());
		contentValues.put(Contact.COL_PRIMARY, isPrimary());
		contentValues.put(Contact.COL_CURRECT_PHONE, getCorrectPhoneNumber());
		contentValues.put(Contact.COL_SELECTED, isSelected());
		contentValues.put(Contact.COL_THUMBNAIL, mThumbnail);
		return contentValues;
	}

	public int getId() {
		return mId;
	}

	public void setId(int id) {
		mId = id;
	}

	public String getPhoneNumber() {
		return mPhoneNumber;
	}

	/**
	 * An empty or null number keeps the previous MD5 code. The corrected number is always cleared,
	 * so set it after the raw number, never before.
	 */
	public void setPhoneNumber(String phoneNumber) {
		mPhoneNumber =  phoneNumber;
		if (!TextUtils.isEmpty(phoneNumber)) {
			setMD5Code(Utils.createMD5(mPhoneNumber));
		}
		setCorrectPhoneNumber(null);
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public String getAvatar() {
		return mThumbnail;
	}
	
	@Override
	public boolean findInName(String query) {
		if (mNameParts == null) {
			// Split on single spaces after lowercasing, e.g. "Anna Maria" gives ["anna", "maria"].
			mNameParts = mName == null ? new String[0] : mName.toLowerCase().split(" ");
		}
		for (String str : mNameParts) {
			// The query is not lowercased here, so only a lowercase query can match, e.g. "mar"
			// matches "maria".
			if (str.startsWith(query)) {
				return true;
			}
		}
		// Falls back to a substring match on the phone key, e.g. "555" matches "+15551234".
		return getKey().toLowerCase().contains(query);
	}
	
	@Override
	public String getKey() {
		// Prefers the corrected number, then the raw one, then "" so callers never get null.
		String phone = mCorrectPhoneNumber;
		if (phone == null) phone = mPhoneNumber;
		if (phone == null) return "";
		return phone;
	}

	public void setName(String name) {
		mName = name;
		// An empty name leaves the old search name in place.
		if (!TextUtils.isEmpty(name)) {
			setSearchName(mName.toLowerCase());
		}
	}

	public String getMD5Code() {
		return mMD5Code;
	}

	private void setMD5Code(String mD5Code) {
		mMD5Code = mD5Code;
	}

	public boolean isAllania() {
		return mAllania;
	}

	public void setAllania(boolean allania) {
		this.mAllania = allania;
	}

	public long getUserId() {
		return mUserId;
	}

	public void setUserId(long userId) {
		mUserId = userId;
	}

	public int getContactId() {
		return mContactId;
	}

	public void setContactId(int contactId) {
		mContactId = contactId;
	}

	private String getSearchName() {
		return mSearchName;
	}

	private void setSearchName(String searchName) {
		mSearchName = searchName;
	}

	public boolean isPrimary() {
		return mPrimary;
	}

	public void setPrimary(boolean primary) {
		mPrimary = primary;
	}

	public int getUsnContact() {
		return mUsnContact;
	}

	public String getCorrectPhoneNumber() {
		return mCorrectPhoneNumber;
	}

	public void setCorrectPhoneNumber(String correctPhoneNumber) {
		mCorrectPhoneNumber = correctPhoneNumber;
		// A non-empty corrected number replaces the MD5 code. Null or empty leaves the current
		// code, which is why setPhoneNumber's call with null keeps its own code.
		if (!TextUtils.isEmpty(correctPhoneNumber)) {
			setMD5Code(Utils.createMD5(mCorrectPhoneNumber));
		}
	}

	public boolean isSelected() {
		return mSelected;
	}

	public void setSelected(boolean selected) {
		mSelected = selected;
	}

	public void setUsnContact(int usnContact) {
		mUsnContact = usnContact;
	}

	public void incrementUsnContact() {
		mUsnContact++;
	}
	
	public boolean isInvalid() {
		return mInvalid;
	}
	public void setInvalid(boolean invalid) {
		mInvalid = invalid;
	}

	@Override
	public int compareTo(Contact another) {
		// Orders contacts by ascending contactId only; the name and number play no part.
		if (another.mContactId > mContactId) {
			return -1;
		} else if (another.mContactId < mContactId) {
			return 1;
		} else {
			return 0;
		}
	}
	
	@Override
	public String toString() {
		String[] names = mName == null ? new String[]{} : mName.split(" ");
		// Returns the first word when the name has several, e.g. "Anna Maria" gives "Anna";
		// otherwise it returns the whole name, which may be null.
		return names.length > 1 ? names[0] : mName;
	}
	public int getUniqueCode() {
		// Computed once from the number with excess symbols removed, followed by the name. Later
		// changes to either are not reflected, and a real hash of 0 is recomputed on every call.
		if (mHashCode == 0) {
			StringBuilder contentNumber = new StringBuilder();
			ContactHelper.removeExcessSymbols(contentNumber, mPhoneNumber);
			contentNumber.append(mName);
			mHashCode = contentNumber.toString().hashCode();
		}
		return mHashCode;
	}
	
	@Override
	public int hashCode() {
		// Uses the raw phone number's hash, or the user id turned into an int when there is no
		// number.
		return mPhoneNumber == null ? Utils.toInteger(mUserId) : mPhoneNumber.hashCode();
	}

	public void setThumbnail(String thumbnail) {
		mThumbnail = thumbnail;
	}

}
