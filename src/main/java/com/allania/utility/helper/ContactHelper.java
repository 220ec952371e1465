/*
 * Keeps the app's own contacts table in step with the device phone book and with server user
 * lists, normalizing phone numbers along the way. InitContactHelperThread reads both sources
 * through getContactsFromApp and getContactsFromPhone, normalizes numbers with
 * convertPhoneToCorrect, then inserts new rows and sends updates and deletes as one batch.
 * UpdateContactsFromUserProfile links stored rows to user ids by number, and AllaniaDetectedThread
 * resets and then sets the allania flag by md5Code. Number completion relies on the CurrentPhone
 * singleton, which CurrentPhone.init must build before phoneUtilsProcess can use the user's own
 * country and area code. InitContactHelperThread holds the shared LOCK while it does this.
 */
package com.allania.utility.helper;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.collection.SparseArrayCompat;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.allania.application.Constants;
import com.allania.application.MContext;
import com.allania.application.MSettings;
import com.allania.db_old.ContentSelector;
import com.allania.db_old.AllaniaMetaData;
import com.allania.domain.user.Contact;
import com.allania.domain.user.PhoneBookUser;
import com.allania.model.Profile;
import com.allania.utility.Log;
import com.allania.utility.Utils;

import dagger.hilt.EntryPoints;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ContactHelper {

    public interface ProfileInterface {
        Profile profile();
    }
    ProfileInterface profileInterface;
    /**
     * Resolved from the Hilt entry point when the helper is constructed; profileInterface is
     * assigned as a side effect of the same expression.
     */
    public final Profile profile = (profileInterface = EntryPoints.get(MContext.getApp(), ProfileInterface.class)).profile();
    /**
     * Monitor held by InitContactHelperThread for the whole of CurrentPhone.init and its sync
     * pass, so two such passes never overlap.
     */
    public static final Object LOCK = new Object();
    public static final String DEFAULT_SORT = ContentSelector.sort(
            "name",
            "primaryNumber",
            "phoneNumber");



    /**
     * Formatting characters stripped by removeExcessSymbols; '+', digits and every other character
     * are kept.
     */
    private static final char[] IMPOSSIBLE_CHARS = {' ', '*', '.', '-', '#', '(', ')'};

    /**
     * Parsed form of the user's own number, used by phoneUtilsProcess to complete contact numbers
     * that lack a country or area code.
     */
    private static final class CurrentPhone {

        private static CurrentPhone sInstance;

        /**
         * Builds the instance on the first call and rebuilds it only when the profile number has
         * changed since the last build. An invalid own number throws IllegalStateException, which
         * in InitContactHelperThread.run is logged and stops the sync before process starts.
         */
        public static void init() {
            String const_number = EntryPoints.get(MContext.getApp(),ProfileInterface.class).profile().getPhoneNumber();
            if (sInstance == null || !Utils.areEquals(sInstance.mNumber, const_number)) {
                if (Utils.isValidPhoneNumber(const_number)) {
                    sInstance = new CurrentPhone(const_number);
                } else {
                    throw new IllegalStateException();
                }
            }
        }

        public static CurrentPhone getInstance() {
            return sInstance;
        }

        private final String mNumber;
        private int mCountryCode;

        private Integer mAreaCode;
        private int mAreaCodeLength;

        private long mNationalCode;
        private int mNationalCodeLength;
        private Phonenumber.PhoneNumber mPhone;

        /**
         * Splits the own number into country code, geographic area code and the rest of the
         * national number. A parse failure is logged and leaves the numeric fields at 0 and the
         * area code null.
         */
        private CurrentPhone(String number) {
            String countryCode = EntryPoints.get(MContext.getApp(),ProfileInterface.class).profile().getCountryCode();
            mNumber = number;
            try {
                PhoneNumberUtil util = PhoneNumberUtil.getInstance();
                mPhone = util.parse(number, countryCode);
                mCountryCode = mPhone.getCountryCode();
                String nationalNumber = String.valueOf(mPhone.getNationalNumber());
                mAreaCodeLength = util.getLengthOfGeographicalAreaCode(mPhone);
                // Example: national number 4951234567 with a three-digit area code gives mAreaCode
                // 495 and mNationalCode 1234567. An area-code length of 0 means there is none, and
                // it is stored as null.
                mAreaCode = mAreaCodeLength <= 0 ? null : Integer.parseInt(nationalNumber.substring(0, mAreaCodeLength));
                mNationalCode = Long.parseLong(nationalNumber.substring(mAreaCodeLength));
                // The length is measured after Long.parseLong, so leading zeros of the remainder
                // are not counted: a remainder of 0123456 gives length 6.
                nationalNumber = String.valueOf(mNationalCode);
                mNationalCodeLength = nationalNumber.length();
            } catch (Exception e) {
                Log.LOG.toLog(e);
            }

        }

        public String getNumber() {
            return mNumber;
        }

        public int getCountryCode() {
            return mCountryCode;
        }

        Integer getAreaCode() {
            return mAreaCode;
        }

        int getAreaCodeLength() {
            return mAreaCodeLength;
        }

        int getNationalCodeLength() {
            return mNationalCodeLength;
        }

    }

    /**
     * Loads every row of the app's contacts table and keeps the first row for each unique code.
     * Later rows with the same code are deleted from the table by _id. Any exception, a null
     * cursor or an empty table yields an empty list.
     */
    private static List<Contact> getContactsFromApp(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(AllaniaMetaData.ContactContract.CONTENT_URI, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                List<Contact> contacts = new ArrayList<>(cursor.getCount());
                SparseArrayCompat<Integer> tracker = new SparseArrayCompat<>(cursor.getCount());
                List<Integer> list = new ArrayList<>(cursor.getCount() / 2);
                do {
                    Contact c = new Contact(cursor);
                    // tracker serves only as a set of unique codes already seen; the stored value
                    // is never read.
                    if (tracker.get(c.getUniqueCode()) == null) {
                        tracker.put(c.getUniqueCode(), 0);
                        contacts.add(c);
                    } else {
                        list.add(c.getId());
                    }
                } while (cursor.moveToNext());
                if (list.size() > 0) {
                    // duplicates are removed from the app database
                    context.getContentResolver().delete(
                            AllaniaMetaData.ContactContract.CONTENT_URI,
                            ContentSelector.in(new StringBuilder(), "_id", list),
                            null);
                }
                return contacts;
            }
        } catch (Exception e) {
            // nothing
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<>(0);
    }

    /**
     * Reads every phone-number data row from the system contacts provider, deduplicated by unique
     * code like the app list but without writing anything. Returns an empty list when the query
     * throws, returns null or has no rows.
     */
    private static List<Contact> getContactsFromPhone(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                List<Contact> contacts = new ArrayList<>(cursor.getCount());
                SparseArrayCompat<Integer> tracker = new SparseArrayCompat<>(cursor.getCount());

                int phone_number = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                int phone_number_fake = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1);
                int name = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int id = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
                int is_primary = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.IS_PRIMARY);
                int thumbnail = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI);

                do {
                    Contact contact = new Contact();
                    String phoneNumber = cursor.getString(phone_number);
                    // Falls back to the DATA1 column when NUMBER is empty.
                    if (TextUtils.isEmpty(phoneNumber)) {
                        phoneNumber = cursor.getString(phone_number_fake);
                    }
                    contact.setPhoneNumber(phoneNumber);
                    contact.setName(cursor.getString(name));
                    // contactId takes the data row _id, which InitContactHelperThread.process
                    // later matches against stored rows.
                    contact.setContactId(cursor.getInt(id));
                    contact.setPrimary(cursor.getInt(is_primary) != 0);
                    contact.setThumbnail(cursor.getString(thumbnail));

                    if (tracker.get(contact.getUniqueCode()) == null) {
                        tracker.put(contact.getUniqueCode(), 0);
                        contacts.add(contact);
                    }
                } while (cursor.moveToNext());

                return contacts;
            }
        } catch (Exception e) {
            // nothing
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<>(0);
    }

    /**
     * @return true, если номер приведён к корректному виду; false, если номер пуст или не валиден;
     * null, если корректный номер уже был задан и он валиден.
     */
    public static Boolean convertPhoneToCorrect(Contact contact, StringBuilder builder, String myPhone) {
        if (TextUtils.isEmpty(contact.getPhoneNumber())) {
            return false;
        }
        boolean validate = true;
        if (TextUtils.isEmpty(contact.getCorrectPhoneNumber())) {
            String number = removeExcessSymbols(builder, contact.getPhoneNumber());
            // A number that is already valid after stripping only needs a leading '+'.
            if (Utils.isValidPhoneNumber(number)) {
                if (!number.startsWith("+")) {
                    number = "+" + number;
                }
            } else if (!number.startsWith("+")) {
                number = phoneUtilsProcess(builder, myPhone, number);
                validate = Utils.isValidPhoneNumber(number);
            } else {
                validate = false;
            }
            if (validate) {
                contact.setCorrectPhoneNumber(number);
            } else {
                contact.setCorrectPhoneNumber(removeExcessSymbols(builder, contact.getPhoneNumber()));
            }
            return validate;
        }
        if (Utils.isValidPhoneNumber(contact.getCorrectPhoneNumber())) {
            return null;
        }
        return false;
    }

    /**
     * Completes a number lacking '+' into E.164 using CurrentPhone. It falls back to
     * appendPrefixToPhone when CurrentPhone is not built or any step throws, for example
     * Long.parseLong on a number containing letters.
     */
    private static String phoneUtilsProcess(StringBuilder builder, String myPhone, String number) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            phoneNumber = util.parse(number, null);
        } catch (Exception e) {
            // nothing
        }
        try {
            CurrentPhone current = CurrentPhone.getInstance();
            if (current != null) {
                Phonenumber.PhoneNumber pNumber = new Phonenumber.PhoneNumber();
                // When parsing failed, a number exactly as long as the own national remainder is
                // treated as local and gets the own area code prepended: with area code 495 and
                // remainder length 7, 1234567 becomes 4951234567, then it is formatted with the
                // own country code.
                if (phoneNumber == null) {
                    if (number.length() == current.getNationalCodeLength()
                            && current.getAreaCodeLength() != 0) {
                        number = current.getAreaCode() + number;
                    }
                    pNumber.setNationalNumber(Long.parseLong(number));
                    pNumber.setCountryCode(current.getCountryCode());
                } else {
                    // A parsed number keeps its own national number and country code, taking the
                    // own country code only when it has none.
                    pNumber.setNationalNumber(phoneNumber.getNationalNumber());
                    if (phoneNumber.hasCountryCode()) {
                        pNumber.setCountryCode(phoneNumber.getCountryCode());
                    } else {
                        pNumber.setCountryCode(current.getCountryCode());
                    }
                }
                return util.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
            }
        } catch (Exception e) {
            // nothing
        }
        return appendPrefixToPhone(builder, myPhone, number);
    }

    /**
     * Copies from into the shared builder while skipping IMPOSSIBLE_CHARS. The builder is cleared
     * first, so its earlier content is lost. Example: +1 (222) 333-44.44 becomes +12223334444.
     */
    public static String removeExcessSymbols(StringBuilder builder, String from) {
        if (TextUtils.isEmpty(from)) {
            return "";
        }
        Utils.clear(builder);
        char[] chars = from.toCharArray();
        boolean check;
        for (char aChar : chars) {
            check = true;
            for (char impossibleChar : IMPOSSIBLE_CHARS) {
                if (aChar == impossibleChar) {
                    check = false;
                    break;
                }
            }
            if (check) {
                builder.append(aChar);
            }
        }
        return builder.toString();
    }

    /**
     * Right-aligns the contact number over the own number and fills the remaining leading
     * positions from the own number, after dropping one leading 0. Example: own +12223334444 and
     * contact 0987654 give 987654, then +12223987654. The result is always as long as myPhone, so
     * a longer contact number loses its leading digits.
     */
    private static String appendPrefixToPhone(StringBuilder builder, String myPhone, String correctNumber) {
        Utils.clear(builder);
        if (correctNumber.length() > 0 && correctNumber.charAt(0) == '0') {
            correctNumber = correctNumber.substring(1);
        }
        int a = myPhone.length() - 1;
        int b = correctNumber.length() - 1;
        for (int i = a; i >= 0; i--) {
            if (b >= 0) {
                builder.append(correctNumber.charAt(b));
            } else {
                builder.append(myPhone.charAt(i));
            }
            b--;
        }
        return builder.reverse().toString();
    }

    /**
     * Clears every allania flag and then sets it on rows whose md5Code is in mCodes. Swapping
     * the two updates would leave no flags set.
     */
    public static final class AllaniaDetectedThread implements Runnable {

        private final String[] mCodes;
        private final ContentResolver mResolver;

        public AllaniaDetectedThread(Context context, String[] codes) {
            mResolver = context.getContentResolver();
            mCodes = codes;
        }

        @Override
        public void run() {
            // The same ContentValues object is reused; the second put replaces the allania value
            // between the two updates.
            ContentValues update_values = new ContentValues(1);
            update_values.put("allania", false);
            mResolver.update(
                    AllaniaMetaData.ContactContract.CONTENT_URI,
                    update_values,
                    ContentSelector.equals("allania", 1L),
                    null);

            update_values.put("allania", true);
            mResolver.update(
                    AllaniaMetaData.ContactContract.CONTENT_URI,
                    update_values,
                    ContentSelector.in(null, "md5Code", mCodes),
                    null);
        }
    }

    /**
     * Full reconciliation pass between the system phone book and the app contacts table, queued
     * through Constants.execute by start.
     */
    public static final class InitContactHelperThread implements Runnable {

        private final Context mContext;
        ProfileInterface profileInterface;
        private final Profile profile = (profileInterface = EntryPoints.get(MContext.getApp(), ProfileInterface.class)).profile();

        public InitContactHelperThread(Context context) {
            // Only the application context is kept, so the runnable does not hold on to the
            // caller's context.
            mContext = context.getApplicationContext();
        }

        public void start() {
            Constants.execute(true, this);
        }

        @Override
        public void run() {
            // CurrentPhone.init must run before process because convertPhoneToCorrect reaches
            // CurrentPhone through phoneUtilsProcess; if init throws, the exception is logged and
            // no sync happens.
            synchronized (LOCK) {
                try {
                    CurrentPhone.init();
                    process();
                } catch (Exception e) {
                    Log.LOG.toLog(e);
                }
            }
        }

        private void process() throws Exception {
            String phone = profile.getPhoneNumber();
            StringBuilder builder = new StringBuilder();
            List<Contact> appContacts = getContactsFromApp(mContext);
            List<Contact> phoneContacts = getContactsFromPhone(mContext);

            // First sync: an empty app table receives every phone contact with normalized numbers,
            // and the contacts-uploaded setting is reset to false.
            if (appContacts.size() == 0 && phoneContacts.size() > 0) {
                MSettings.getInstance().setContactsWereUploaded(false);

                for (Contact contact : phoneContacts) {
                    convertPhoneToCorrect(contact, builder, phone);
                }
                mContext.getContentResolver().bulkInsert(AllaniaMetaData.ContactContract.CONTENT_URI, Utils.getContentValues(phoneContacts));
                return;
            }

            Collections.sort(appContacts);
            Collections.sort(phoneContacts);

            List<Contact> listForUpdate = new ArrayList<>();

            // Each app contact scans the phone contacts until one change is applied. Rows with
            // contactId 0 adopt the first phone contact with the same number or name; linked rows
            // copy any changed number, name or primary flag from the phone contact with the same
            // id. Each changed field increments usnContact, and a differing usn adds the row to
            // listForUpdate once and ends the scan.
            for (Contact aC : appContacts) {
                for (Contact pC : phoneContacts) {
                    int usn = aC.getUsnContact();
                    if (aC.getContactId() == 0) {
                        if (Utils.equals(aC.getPhoneNumber(), pC.getPhoneNumber())
                                || Utils.equals(aC.getName(), pC.getName())) {
                            aC.setPhoneNumber(pC.getPhoneNumber());
                            // Clearing the correct number makes convertPhoneToCorrect recompute it
                            // from the new raw number.
                            aC.setCorrectPhoneNumber(null);
                            convertPhoneToCorrect(aC, builder, phone);
                            aC.setName(pC.getName());
                            aC.setContactId(pC.getContactId());
                            aC.setPrimary(pC.isPrimary());
                            aC.incrementUsnContact();
                        }
                    } else if (aC.getContactId() == pC.getContactId()) {
                            // A null correct number is also recomputed even when the raw number is
                            // unchanged.
                            if (!Utils.equals(aC.getPhoneNumber(), pC.getPhoneNumber())
                                    || aC.getCorrectPhoneNumber() == null) {
                            aC.setPhoneNumber(pC.getPhoneNumber());
                            aC.setCorrectPhoneNumber(null);
                            convertPhoneToCorrect(aC, builder, phone);
                            aC.incrementUsnContact();
                        }
                        if (!Utils.equals(aC.getName(), pC.getName())) {
                            aC.setName(pC.getName());
                            aC.incrementUsnContact();
                        }
                        if (aC.isPrimary() != pC.isPrimary()) {
                            aC.setPrimary(pC.isPrimary());
                            aC.incrementUsnContact();
                        }
                    }
                    if (usn != aC.getUsnContact()) {
                        listForUpdate.add(aC);
                        break;
                    }
                }
            }

            // contacts present in both lists are dropped from both
            for (Iterator<Contact> phoneIterator = phoneContacts.iterator(); phoneIterator.hasNext(); ) {
                Contact c = phoneIterator.next();
                if (appContacts.size() == 0) {
                    break;
                }
                for (Iterator<Contact> iterator = appContacts.iterator(); iterator.hasNext(); ) {
                    Contact c1 = iterator.next();
                    if (c1.getContactId() == c.getContactId()) {
                        iterator.remove();
                        phoneIterator.remove();
                        break;
                    }
                }
            }

            // Remaining app rows have no phone counterpart. Rows linked to a user (userId not 0)
            // are kept, unlinked with contactId 0 and queued for update; the rest stay in
            // appContacts and are deleted in the batch below.
            if (appContacts.size() > 0) {
                for (Iterator<Contact> iterator = appContacts.iterator(); iterator.hasNext(); ) {
                    Contact c = iterator.next();
                    if (c.getUserId() != 0) {
                        c.setContactId(0);
                        c.incrementUsnContact();
                        listForUpdate.add(c);
                        iterator.remove();
                    }
                }
            }

            // Phone contacts still left are new and are inserted with normalized numbers.
            if (phoneContacts.size() > 0) {
                MSettings.getInstance().setContactsWereUploaded(false);
                for (Contact c : phoneContacts) {
                    convertPhoneToCorrect(c, builder, phone);
                }
                mContext.getContentResolver().bulkInsert(AllaniaMetaData.ContactContract.CONTENT_URI, Utils.getContentValues(phoneContacts));
            }

            // Updates and deletes go in one batch. The "com.allania" authority must be the one
            // serving ContactContract.CONTENT_URI. Failures are silently dropped.
            if (listForUpdate.size() > 0 || appContacts.size() > 0) {
                ArrayList<ContentProviderOperation> operations = new ArrayList<>(listForUpdate.size() + appContacts.size());
                // Each update writes the contact's full content values to the row with its _id.
                for (Contact c : listForUpdate) {
                    operations.add(ContentProviderOperation.newUpdate(AllaniaMetaData.ContactContract.CONTENT_URI)
                            .withValues(c.getContentValues())
                            .withSelection(ContentSelector.eq(builder, "_id", c.getId()), null)
                            .build()
                    );
                }
                for (Contact c : appContacts) {
                    operations.add(ContentProviderOperation.newDelete(AllaniaMetaData.ContactContract.CONTENT_URI)
                            .withSelection(ContentSelector.eq(builder, "_id", c.getId()), null)
                            .build());
                }
                try {
                    MSettings.getInstance().setContactsWereUploaded(false);
                    mContext.getContentResolver().applyBatch("com.allania", operations);
                } catch (Exception e) {
                    // nothing
                }
            }

        }
    }


    /**
     * Links stored contacts to server user ids by phone number and inserts a contact for each user
     * that matches no stored row.
     */
    public static final class UpdateContactsFromUserProfile implements Runnable {

        private final Context mContext;
        private final List<PhoneBookUser> mUsers;
        ProfileInterface profileInterface;
        private final Profile profile = (profileInterface = EntryPoints.get(MContext.getApp(), ProfileInterface.class)).profile();

        public UpdateContactsFromUserProfile(Context context, List<PhoneBookUser> users) {
            mContext = context.getApplicationContext();
            // Copied because matched users are removed from the list during processing.
            mUsers = users != null ? new ArrayList<>(users) : null;
        }

        public void start() {
            Constants.execute(true, this);
        }

        @Override
        public void run() {
            try {
                process();
            } catch (Exception e) {
                // nothing
            }
        }

        private void process() {
            // With no users, every row's userId is reset to 0 directly, without a batch.
            if (mUsers == null || mUsers.size() == 0) {
                ContentValues values = new ContentValues(1);
                values.put("userId", 0);
                mContext.getContentResolver().update(AllaniaMetaData.ContactContract.CONTENT_URI, values, null, null);
                return;
            }

            List<Contact> contacts = getContactsFromApp(mContext);
            // An empty app table leaves userIds untouched and inserts nothing.
            if (contacts.size() == 0) {
                return;
            }

            ArrayList<ContentProviderOperation> operations = new ArrayList<>(mUsers.size() + 1);

            StringBuilder builder = new StringBuilder();

            ContentValues values = new ContentValues(1);
            values.put("userId", 0);

            // The unselected update clearing every userId comes first in the batch, so the
            // per-contact updates that follow are applied after it and keep their values.
            operations.add(ContentProviderOperation.newUpdate(AllaniaMetaData.ContactContract.CONTENT_URI)
                    .withValues(values)
                    .build()
            );

            for (Contact contact : contacts) {
                if (mUsers.size() == 0) {
                    break;
                }
                // A user matches when its mobile equals the contact's raw or normalized number.
                // The first match is linked and removed, so each user links to at most one contact
                // and each contact to at most one user.
                for (Iterator<PhoneBookUser> iterator = mUsers.iterator(); iterator.hasNext(); ) {
                    PhoneBookUser user = iterator.next();
                    if (!Utils.equals(contact.getPhoneNumber(), user.getMobile())
                            && !Utils.equals(contact.getCorrectPhoneNumber(), user.getMobile())) {
                        continue;
                    }
                    values = new ContentValues(1);
                    values.put("userId", user.getUserId());
                    operations.add(ContentProviderOperation.newUpdate(AllaniaMetaData.ContactContract.CONTENT_URI)
                            .withValues(values)
                            .withSelection(ContentSelector.eq(builder, "_id", contact.getId()), null)
                            .build()
                    );
                    iterator.remove();
                    break;
                }
            }
            // Unmatched users become new rows named by their mobile number, with contactId -1 and
            // a normalized number.
            if (mUsers.size() > 0) {
                String phone = profile.getPhoneNumber();
                for (PhoneBookUser user : mUsers) {
                    Contact contact = new Contact();
                    contact.setPhoneNumber(user.getMobile());
                    convertPhoneToCorrect(contact, builder, phone);
                    contact.setUserId(user.getUserId());
                    contact.setName(user.getMobile());
                    contact.setContactId(-1);
                    operations.add(ContentProviderOperation.newInsert(AllaniaMetaData.ContactContract.CONTENT_URI)
                            .withValues(contact.getContentValues())
                            .build()
                    );
                }
            }
            try {
                mContext.getContentResolver().applyBatch("com.allania", operations);
            } catch (Exception e) {
                // nothing
            }
        }
    }

}
