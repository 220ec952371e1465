/*
 * Static helpers shared across the app, grouped loosely by topic. The many toLog overloads turn
 * Android and library objects into text and pass it on, directly or through toLog(Object), to
 * toLog(String). Gson helpers read and write JsonObject fields: a missing key and a JSON null are
 * treated the same, and dates travel as epoch seconds. File helpers copy files and content URIs,
 * and shrinkImageFile estimates a target pixel size and uses getSampleSize to pick a decode factor
 * before re-encoding. The UI helpers cover the keyboard, intents, dialogs and click listeners,
 * plus a pooled runnable that applies a SwipeRefreshLayout state from the view's message queue;
 * the only static state is the COLORS table and that pool.
 */
package com.allania.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.core.util.Pools;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.login.LoginResult;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.allania.R;
import com.allania.application.Constants;
import com.allania.application.MContext;
import com.allania.application.MSettings;
import com.allania.enums.FileType;
import com.allania.interfaces.CursorFiller;
import com.allania.interfaces.JsonElementFiller;
import com.allania.utility.controller.ToastController;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

class UtilsFirst implements SharedStrings {

    public static void toLog(PointF pointF) {
        // The point must be non-null, because its fields are read directly when the message is
        // built.
        toLog("PointF\tx = " + pointF.x + "\ty = " + pointF.y);
    }

    /**
     * Converts density-independent pixels to physical pixels by rounding to the nearest integer.
     */
    public static int convertDipToPixels(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds instead of truncating: 3 dip at density 1.5 gives
        // 4.5 + 0.5 = 5.0, so the result is 5 and not 4.
        return (int) (dipValue * metrics.density + 0.5);
    }

    /**
     * Returns only the difference between calendar years, ignoring month and day, so a date late
     * in the previous year already counts as 1; a null date gives 0.
     */
    public static int getYears(final Date date) {
        if (date != null) {
            final Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            return Calendar.getInstance().get(Calendar.YEAR) - cal.get(Calendar.YEAR);
        } else {
            return 0;
        }
    }

    /**
     * Unpacks both map points into degrees and delegates to the four-argument getRange, so the
     * result is also in kilometres.
     */
    public static double getRange(final LatLng latLngA, final LatLng latLngB) {
        return getRange(latLngA.latitude, latLngA.longitude, latLngB.latitude, latLngB.longitude);
    }

    /**
     * Every other toLog overload ends in this one, directly or through toLog(Object); the body is
     * empty, so nothing is written anywhere.
     */
    public static void toLog(String s) {
    }

    /**
     * Walks every row from the first to past the last, so the cursor's position is left after the
     * last row and callers must reposition it before reading again.
     */
    public static void toLog(Cursor cursor) {
        StringBuilder sb = new StringBuilder();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // The builder is reused for every column and cleared before each one, so each toLog
            // call below carries exactly one "name, tab, value" line.
            clear(sb);
            sb.append("< < < < < < <\n");
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                clear(sb);
                final String columnName = cursor.getColumnName(i);
                sb.append(columnName);
                sb.append('\t');
                // The column index is looked up again by name; getString returns the value as text
                // whatever the stored column type.
                sb.append(cursor.getString(cursor.getColumnIndex(columnName)));
                sb.append('\n');
                toLog(sb);
            }
            sb.append(" > > >\n \n");
            cursor.moveToNext();
        }
    }

    /**
     * Formats the message, the exception class name and one stack frame per line; the cause chain
     * is not followed.
     */
    public static void toLog(Throwable throwable) {
        StringBuilder string = new StringBuilder();
        string.append(throwable.getMessage());
        string.append('\n');
        string.append(throwable.getClass().getName());
        StackTraceElement[] elements = throwable.getStackTrace();
        for (StackTraceElement element : elements) {
            string.append('\n');
            string.append(element.toString());
        }
        toLog(string.toString());
    }

    /**
     * StringBuilder and other objects reach toLog(String) through here; String.valueOf turns null
     * into the text "null" instead of failing.
     */
    public static void toLog(Object o) {
        toLog(String.valueOf(o));
    }

    /**
     * Logs the intent's own text form, then its action and data URI when present, and finally its
     * extras through the Bundle overload.
     */
    public static void toLog(final Intent intent) {

        final StringBuilder sb = new StringBuilder(String.valueOf(intent));

        if (!TextUtils.isEmpty(intent.getAction())) {
            sb.append("\n\tgetAction = ");
            sb.append(intent.getAction());
        }

        // getData can be null, so it is checked before toString to avoid a NullPointerException.
        String string = intent.getData() == null ? null : intent.getData().toString();

        if (!TextUtils.isEmpty(string)) {
            sb.append("\n\tgetMessages = ");
            sb.append(string);
        }

        toLog(sb);

        toLog(intent.getExtras());
    }

    /**
     * Null and empty bundles are skipped entirely, so nothing is logged for an intent without
     * extras.
     */
    public static void toLog(Bundle bundle) {

        if ((bundle == null) || (bundle.isEmpty())) {
            return;
        }

        StringBuilder sb = new StringBuilder("Bundle");

        for (String keys : bundle.keySet()) {
            sb.append('\n');
            sb.append(keys);
            sb.append('\t');
            // Values are read generically and appended through their own string form, so any extra
            // type prints without a per-type branch.
            sb.append(bundle.get(keys));
        }

        toLog(sb);
    }

    /**
     * A non-null result logs the access token, then the recently denied and granted permission
     * sets, each through the Set overload; a null result logs only the header.
     */
    public static void toLog(final LoginResult loginResult) {
        final StringBuilder sb = new StringBuilder("LoginResult:\n");

        if (loginResult != null) {

            toLog(sb.append("\t AccessToken: ").append(loginResult.getAccessToken()));

            Set<String> deniedPermissions = loginResult.getRecentlyDeniedPermissions();
            Set<String> grantedPermissions = loginResult.getRecentlyGrantedPermissions();

            toLog("\t RecentlyDeniedPermissions: ");
            toLog(deniedPermissions);

            toLog("\t RecentlyGrantedPermissions: ");
            toLog(grantedPermissions);

        } else {
            toLog(sb);
        }
    }

    /**
     * Prints one element per line in the set's iteration order; a null set is skipped.
     */
    public static <T> void toLog(final Set<T> set) {
        if (set != null) {
            final StringBuilder sb = new StringBuilder();
            for (T t : set) {
                sb.append(t);
                sb.append('\n');
            }
            toLog(sb);
        }
    }

    /**
     * A null file prints "File: null" with no existence or length details, because those checks
     * are guarded.
     */
    public static void toLog(final File file) {
        final StringBuilder sb = new StringBuilder("File: ");
        sb.append(file);
        if (file != null) {
            sb.append("\n\t exists: ");
            sb.append(file.exists());
            sb.append("\t length: ");
            sb.append(file.length());
        }
        toLog(sb);
    }

    /**
     * finishIndex is an exclusive upper bound clamped to the stack length; the first three frames
     * are skipped, so output starts at index 3 and stops before finishIndex.
     */
    public static void toLogStackTrace(int finishIndex) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        if (elements.length < finishIndex) {
            finishIndex = elements.length;
        }
        // With fewer than four frames there is nothing past the skipped ones, so the method
        // returns without logging.
        if (elements.length < 4) {
            return;
        }
        final StringBuilder sb = new StringBuilder("\nStackTrace:");
        for (int i = 3; i < finishIndex; i++) {
            sb.append("\n\t");
            sb.append(elements[i].toString());
        }

        toLog(sb);
    }

    /**
     * The context argument is ignored; the answer comes entirely from MContext.isNetworkAvailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        return MContext.isNetworkAvailable();
    }

    public static void toLog(final MotionEvent event) {
        final String actionName;
        // getAction returns the full action value, including any pointer-index bits, so a
        // pointer-up for a pointer index above zero does not match its case and falls to the
        // default, which logs an empty string.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                actionName = "MotionEvent.ACTION_DOWN";
                break;
            case MotionEvent.ACTION_UP:
                actionName = "MotionEvent.ACTION_UP";
                break;
            case MotionEvent.ACTION_MOVE:
                actionName = "MotionEvent.ACTION_MOVE";
                break;
            case MotionEvent.ACTION_CANCEL:
                actionName = "MotionEvent.ACTION_CANCEL";
                break;
            case MotionEvent.ACTION_OUTSIDE:
                actionName = "MotionEvent.ACTION_OUTSIDE";
                break;
            case MotionEvent.ACTION_POINTER_UP:
                actionName = "MotionEvent.ACTION_POINTER_UP";
                break;
            case MotionEvent.ACTION_SCROLL:
                actionName = "MotionEvent.ACTION_SCROLL";
                break;
            default:
                actionName = "";
                break;
        }
        toLog(actionName);
    }

    /**
     * Both showToast overloads route through the ToastController instance obtained for the given
     * context.
     */
    public static void showToast(Context context, String message) {
        ToastController.getInstance(context).showToast(message);
    }

    public static void showToast(Context context, int resourceId) {
        ToastController.getInstance(context).showToast(resourceId);
    }

    /**
     * Resolves a content URI to a file-system path through the MediaStore DATA column; the result
     * is null when the query yields no cursor or no rows.
     */
    public static String getFilePathFromUri(Context context, Uri uri) throws Exception {
        String filePath = null;
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);

            if (cursor == null || !cursor.moveToFirst()) {
                return filePath;
            }
            filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            return filePath;
        } finally {
            // The finally block closes the cursor on every path, including the early null return
            // and any exception from getColumnIndexOrThrow.
            if (cursor != null) cursor.close();
        }
    }

    public static String addFilePrefixForImageLoader(File file) {
        return "file://" + file.getAbsolutePath();
    }

    /**
     * Copies the image into the app directory under a timestamp name; only the file name's
     * extension is chosen here, and the bytes are copied unchanged.
     */
    public static File copyImageInAppDir(Context context, String filePath) throws Exception {
        File file = new File(filePath);
        String fileType = MimeTypeMap.getFileExtensionFromUrl(filePath);
        // If MimeTypeMap finds no extension, the text after the last dot is used instead; index >
        // 0 ignores a dot in the first position.
        if (TextUtils.isEmpty(fileType)) {
            final int index = filePath.lastIndexOf('.');
            if (index > 0) {
                fileType = filePath.substring(index + 1);
            }
        }
        // Only an extension equal to "png", ignoring case, keeps the PNG type; every other or
        // missing extension is named as JPG.
        return copyFromFileToFile(file,
                new File(MSettings.getInstance().getAppDir(),
                        UtilsFirst.getTimestampFileName("png".equalsIgnoreCase(fileType) ? FileType.PNG : FileType.JPG)));
    }

    /**
     * Copies with a single FileChannel transfer and returns toFile on success; any exception is
     * logged and null is returned, and both channels are closed in every case.
     */
    public static File copyFromFileToFile(final File fromFile, final File toFile) {

        FileChannel in = null;
        FileChannel out = null;

        try {
            in = new FileInputStream(fromFile).getChannel();
            out = new FileOutputStream(toFile).getChannel();

            out.transferFrom(in, 0, in.size());
            return toFile;
        } catch (Exception e) {
            toLog(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    toLog(e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    toLog(e);
                }
            }
        }
        return null;
    }

    /**
     * Streams the content behind a URI into the file through a 1 KB buffer and returns true only
     * when the whole loop finishes; any failure is logged and gives false.
     */
    public static boolean fromUriToFile(Context context, Uri uri, File file) {
        BufferedOutputStream outputStream = null;
        BufferedInputStream inputStream = null;

        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            inputStream = new BufferedInputStream(context.getContentResolver().openInputStream(uri));

            byte data[] = new byte[1024];
            int count;
            // read returns -1 at end of stream, and only the count actually read is written, so a
            // short final chunk does not add stale bytes from the buffer.
            while ((count = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, count);
            }

            return true;
        } catch (Exception e) {
            toLog(e);
        } finally {
            // The output stream is closed first so its buffered bytes are flushed to the file;
            // each close has its own try so one failure does not skip the other.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    toLog(e);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    toLog(e);
                }
            }
        }
        return false;
    }

    /**
     * Builds a dialog on the context returned by Utils.newThemedContext and sets only the title;
     * the caller adds buttons and content and shows it.
     */
    public static AlertDialog.Builder getDialogBuilder(Context context, int titleResId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Utils.newThemedContext(context));
        builder.setTitle(titleResId);
        return builder;
    }

    public static String getTimestampFileName(FileType fileType) {
        // The name is the current epoch milliseconds followed by the type's extension, so two
        // calls within the same millisecond produce the same name.
        return System.currentTimeMillis() + fileType.getExtension();
    }

    /**
     * Uses Android's EMAIL_ADDRESS pattern with matches, so the whole text must match, not just a
     * part of it.
     */
    public static boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static void callPhone(Activity activity, String phone) {

        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + phone));
        // resolveActivity is checked first because startActivity would throw when no app can
        // handle the intent; in that case a toast is shown instead.
        if (callIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(callIntent);
        } else {
            showToast(activity, R.string.toast_error_dial);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hiding needs the window token of a view attached to the window; flag 0 hides whether the
        // keyboard was shown explicitly or implicitly.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View viewToFocus) {
        InputMethodManager inputMethodManager = (InputMethodManager) viewToFocus.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // This call toggles the keyboard, so calling it while the keyboard is already visible can
        // hide it.
        inputMethodManager.toggleSoftInputFromWindow(
                viewToFocus.getApplicationWindowToken(), InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * With inJustDecodeBounds set, decodeFile only fills outWidth, outHeight and related fields
     * without allocating pixels; the returned options still have the flag set, so it must be
     * cleared before they are reused for a real decode.
     */
    public static BitmapFactory.Options getOptionsWithSizeOfImage(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options;
    }

    public static void clear(final StringBuilder sb) {
        // Deleting the whole range empties the builder but keeps its allocated capacity for reuse.
        sb.delete(0, sb.length());
    }

    /**
     * readLine strips line terminators and the lines are joined with no separator, so "a\nb"
     * becomes "ab"; the reader is not closed, so the caller keeps ownership of the stream.
     */
    public static String getStringFromInputStream(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

        StringBuilder responseOut = new StringBuilder();
        String line;

        while ((line = reader.readLine()) != null) {
            responseOut.append(line);
        }
        return responseOut.toString();
    }

    /**
     * longToDate and dateToLong are inverses in which 0 and null stand for each other, so the
     * epoch instant itself cannot round-trip as a Date.
     */
    public static Date longToDate(long value) {
        return value == 0 ? null : new Date(value);
    }

    public static long dateToLong(Date value) {
        return value == null ? 0 : value.getTime();
    }

    /**
     * Copies only the message and stack trace into a new IllegalStateException; the original is
     * not attached as its cause.
     */
    public static IllegalStateException illegalFromException(Throwable throwable) {
        IllegalStateException newException = new IllegalStateException(throwable.getMessage());
        newException.setStackTrace(throwable.getStackTrace());
        return newException;
    }

    /**
     * Up to 1024 bytes prints whole bytes, up to 1048576 prints KiB, and above that MiB, with two
     * decimals: 1536 gives "1.50 KiB". Locale.ENGLISH keeps the decimal point a dot in every
     * locale.
     */
    public static String getNiceFileSize(long bytes) {
        if (bytes <= 1024) return bytes + " B";
        if (bytes <= 1048576)
            return String.format(Locale.ENGLISH, "%.02f", (float) bytes / (float) 1024) + " KiB";
        return String.format(Locale.ENGLISH, "%.02f", (float) bytes / (float) 1048576) + " MiB";
    }

    public static boolean isValidPhoneNumber(String phone) {

        boolean check = false;

        try {
            PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
            // With a null default region, only numbers in international form with a leading plus
            // parse; other input throws, and the exception is swallowed, leaving check false.
            Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(phone, null);
            check = phoneNumberUtil.isValidNumber(phoneNumber);
        } catch (Exception ignored) {
        }

        // A number without a plus is retried once with one prepended, so "4930..." is tried as
        // "+4930..."; the retry already starts with "+", which stops further recursion.
        if (!check && !phone.startsWith("+")) {
            return isValidPhoneNumber('+' + phone);
        }

        return check;
    }

    public static String toString(JsonObject jo, String key) {
        return toString(jo, key, null);
    }

    /**
     * Returns def when the key is missing or holds JSON null; other primitives are converted to
     * text, so a number 5 becomes "5".
     */
    public static String toString(JsonObject jo, String key, String def) {
        JsonElement element = jo.get(key);
        return element == null || element.isJsonNull() ? def : element.getAsString();
    }

    /**
     * getIntFromJson, getNotNullStringFromJo, getDoubleFromJo and the date readers all go through
     * getElementFromJson, so a missing key and an explicit null give the same default.
     */
    public static int getIntFromJson(final JsonObject jsonObject, final String key) {
        final JsonElement element = getElementFromJson(jsonObject, key);
        return element == null ? 0 : element.getAsInt();
    }

    public static String getNotNullStringFromJo(final JsonObject jsonObject, final String key) {
        final JsonElement element = getElementFromJson(jsonObject, key);
        return element == null ? "" : element.getAsString();
    }

    public static Date getDateFromIntJo(JsonObject jsonObject, String key) {
        final JsonElement element = getElementFromJson(jsonObject, key);
        // The stored value is in epoch seconds and is multiplied by 1000 to get milliseconds, the
        // reverse of addDateToJson.
        return element == null ? null : new Date(element.getAsLong() * 1000);
    }

    public static boolean getBooleanFromJson(final JsonObject jsonObject, final String key) {
        final JsonElement element = jsonObject.get(key);
        // Missing or null gives false; otherwise the element's getAsBoolean decides.
        return element != null && !element.isJsonNull() && element.getAsBoolean();
    }

    public static Date getDateFromLongJo(final JsonObject jsonObject, final String key) {
        final JsonElement element = getElementFromJson(jsonObject, key);
        // Unlike getDateFromIntJo, this reads the value as milliseconds with no scaling.
        return element == null ? null : new Date(element.getAsLong());
    }

    public static double getDoubleFromJo(final JsonObject jsonObject, final String key) {
        final JsonElement element = getElementFromJson(jsonObject, key);
        return element == null ? 0 : element.getAsDouble();
    }

    /**
     * Collapses a missing key and a JsonNull into Java null, which is the single check the typed
     * readers rely on.
     */
    public static JsonElement getElementFromJson(final JsonObject jsonObject, final String key) {
        JsonElement el = jsonObject.get(key);
        return el == null || el.isJsonNull() ? null : el;
    }

    public static void addDateToJson(final JsonObject jsonObject, final String key, final Date value) {
        if (value == null) {
            // A null date writes an explicit JSON null under the key, whereas addStringToJson
            // omits the key entirely for a null value.
            jsonObject.addProperty(key, (String) null);
        } else {
            // Milliseconds are divided by 1000 with integer division, so the fraction is lost:
            // 1500 ms is stored as 1 and reads back as 1000 ms.
            jsonObject.addProperty(key, value.getTime() / 1000);
        }
    }

    public static void addStringToJson(final JsonObject jsonObject, final String key, final String value) {
        if (value != null) {
            jsonObject.addProperty(key, value);
        }
    }

    public static void addElementFillerToJson(final JsonObject jsonObjecttvArray, final String key,
                                              final JsonElementFiller jsonElementFiller) {
        if (jsonElementFiller != null) {
            jsonObjecttvArray.add(key, jsonElementFiller.getJsonFromObject());
        }
    }

    /**
     * Returns null when the key is missing, is not an array, or is an empty array; otherwise each
     * element is filled into a new instance created through type's no-argument constructor.
     */
    public static <T extends JsonElementFiller> T[] getArrayFromJson(final JsonObject jsonObject, final String key,
                                                                     final Class<T> type) {
        if (jsonObject.has(key)) {
            JsonElement tvs = jsonObject.get(key);
            if (tvs.isJsonArray()) {
                JsonArray tvArray = tvs.getAsJsonArray();
                if (tvArray.size() > 0) {
                    T[] result = (T[]) Array.newInstance(type, tvArray.size());
                    int index = 0;
                    for (JsonElement tv : tvArray) {
                        try {
                            T castObj = type.newInstance();
                            castObj.fillObjectFromJson(tv);
                            // The index only advances after a successful fill, so failed elements
                            // are skipped and the nulls collect at the end: three elements with
                            // the second failing give [first, third, null].
                            result[index++] = castObj;
                        } catch (Exception e) {
                            UtilsFirst.toLog(e);
                        }
                    }
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Each element must be non-null because getJsonFromObject is called on it; a null array leaves
     * the key absent.
     */
    public static <T extends JsonElementFiller> void addArrayToJson(final JsonObject jsonObject, final String key,
                                                                    final T[] values) {
        if (values != null) {
            final JsonArray tvArray = new JsonArray();
            for (T t : values) {
                tvArray.add(t.getJsonFromObject());
            }
            jsonObject.add(key, tvArray);
        }
    }

    /**
     * Same as addArrayToJson, but accepts any Iterable and keeps its iteration order.
     */
    public static <T extends JsonElementFiller> void addIterableToJson(final JsonObject jsonObject, final String key,
                                                                       final Iterable<T> values) {
        if (values != null) {
            final JsonArray tvArray = new JsonArray();
            for (T t : values) {
                tvArray.add(t.getJsonFromObject());
            }
            jsonObject.add(key, tvArray);
        }
    }

    /**
     * Subtracts the birth year from the current year, then takes one off if this year's birthday
     * has not come yet.
     */
    public static int getAge(final Date dateOfBirth) {
        final Calendar today = Calendar.getInstance();

        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);

        today.setTimeInMillis(dateOfBirth.getTime());

        int age = year - today.get(Calendar.YEAR);

        // && binds tighter than ||, so the test is "earlier month, or same month and earlier day":
        // for a birthday on the 20th, the 10th of the same month lowers the age by one.
        if (((month - today.get(Calendar.MONTH)) < 0)
                || ((month - today.get(Calendar.MONTH)) == 0)
                && (day - today.get(Calendar.DAY_OF_MONTH)) < 0) {
            age--;
        }
        return age;
    }

    /**
     * The passed Calendar is changed to the current time as a side effect, so callers must not
     * reuse it as the birthday afterwards.
     */
    public static int getAge(final Calendar birthday) {
        final int year = birthday.get(Calendar.YEAR);
        final int month = birthday.get(Calendar.MONTH);
        final int day = birthday.get(Calendar.DAY_OF_MONTH);

        birthday.setTimeInMillis(System.currentTimeMillis());

        int age = birthday.get(Calendar.YEAR) - year;

        if (((birthday.get(Calendar.MONTH) - month) < 0)
                || ((birthday.get(Calendar.MONTH) - month) == 0)
                && (birthday.get(Calendar.DAY_OF_MONTH) - day) < 0) {
            age--;
        }
        return age;
    }

    /**
     * Haversine great-circle distance on a sphere with a 6371 km radius: two points one degree of
     * latitude apart on the same meridian give c ≈ 0.017453 rad, about 111.19 km.
     */
    public static double getRange(double lat1, double lon1, double lat2, double lon2) {
        double R = 6371; // Radius of the earth in km
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a =
                Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                                Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // atan2 of sqrt(a) and sqrt(1 - a) gives the central angle while staying numerically
        // stable for nearly antipodal points.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return R * c; // Distance in km
    }

    /**
     * A null location gives an empty string rather than null, so callers can concatenate the
     * result directly.
     */
    public static String getCuteLocation(final Location location) {
        StringBuilder sb = new StringBuilder();

        if (location == null) {
            return sb.toString();
        }

        sb.append("Location {latitude : ");
        sb.append(location.getLatitude());
        sb.append(", longitude : ");
        sb.append(location.getLongitude());
        sb.append('}');
        return sb.toString();
    }

    public static String getClassTag(Object object) {
        return object.getClass().getName();
    }

    /**
     * True only when both files exist, have the same length and resolve to the same absolute path;
     * contents are never compared.
     */
    public static boolean filesEquals(final File first, final File second) {
        return first != null
                && second != null
                && first.exists()
                && second.exists()
                && first.length() == second.length()
                && first.getAbsolutePath().equals(second.getAbsolutePath());
    }

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so it is
     * added only in that case; the result is always true, and a startActivity failure propagates
     * as an exception.
     */
    public static boolean runIntent(final Context context, final Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    public static int getUniqueHash() {
        // The hash of the current millisecond's decimal text; two calls in the same millisecond
        // return the same value.
        return String.valueOf(System.currentTimeMillis()).hashCode();
    }

    public static boolean emailCorrect(final String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void requestFocus(final EditText editText) {
        // Moving the caret to the end of the existing text before focusing lets typing continue
        // after it.
        editText.setSelection(editText.length());
        editText.requestFocus();
    }

    /**
     * Create cute {@link String} representation of {@link Date}:<br/>
     * If year and month match the current ones: time only for today, "yesterday" prefix and time
     * for the previous day, otherwise month, day and time.<br/>
     * Else return the full date and time.
     * @param context                   context used to get the "yesterday" string
     * @param date                      the {@link Date} to format
     * @return a {@link String} with a representation of time
     */
    public static String getCuteDate(final Context context, final Date date) {
        final Time dateTime = new Time();
        dateTime.set(date.getTime());
        final int yearOfSendingMessage = dateTime.year;
        final int monthOfSendingMessage = dateTime.month;
        final int dayOfSendingMessage = dateTime.monthDay;
        dateTime.set(System.currentTimeMillis());
        // Despite its name, isToday is true for any day in the current year and month, and
        // Time.month is zero-based in both values being compared.
        final boolean isToday = yearOfSendingMessage == dateTime.year
                && monthOfSendingMessage == dateTime.month;
        // On the first of a month, yesterday belongs to the previous month, so it takes the
        // full-date branch instead of the yesterday branch.
        return isToday ?
                dayOfSendingMessage == dateTime.monthDay ?
                        Constants.SDF_Hm.format(date) :
                        dayOfSendingMessage == dateTime.monthDay - 1 ? context.getString(R.string.Yesterday_space) + Constants.SDF_Hm.format(date) :
                                Constants.SDF_MdHm.format(date) :
                Constants.SDF_yMdHm.format(date);
    }

    /**
     * The URL goes through runIntent, so a non-Activity context also gets the new-task flag.
     */
    public static void openUrlIntent(Context context, String url) {
        runIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Palette cycled by getColorFromInt; it holds seven entries, so the modulo below wraps every
     * seventh index.
     */
    private static final int[] COLORS = {Color.BLUE, Color.GRAY, Color.GREEN, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.RED};

    public static int getColorFromInt(int index) {
        if (index < COLORS.length) {
            return COLORS[index];
        } else {
            // Indices past the end wrap with a modulo, so 9 maps to 2, which is GREEN; the
            // recursive call lands in range after one step.
            return getColorFromInt(index % COLORS.length);
        }
    }

    /**
     * Set top margin to {@link DrawerLayout.LayoutParams}
     * @param view       a View.
     * @param dimensions array of additional dimensions.
     */
    public static void setTopMarginToDrawerLayoutParams(View view, int... dimensions) {
        int statusHeight = 0;
        // Looks up the platform's status bar height resource by name; a missing resource gives 0,
        // and the height then stays 0.
        int resourceId = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = view.getResources().getDimensionPixelSize(resourceId);
        }

        // Extra pixel values are added on top of the status bar height to give the final top
        // margin.
        if (dimensions != null) {
            for (int i : dimensions) {
                statusHeight += i;
            }
        }

        // The view's parent must use DrawerLayout.LayoutParams, or this cast throws; left, right
        // and bottom margins are reset to 0.
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(0, statusHeight, 0, 0);
        view.setLayoutParams(params);
    }

    public static void openEmailIntent(Activity activity, final String emailTo, final String emailSubject, final String emailText) {
        // A mailto URI with ACTION_SENDTO targets email apps; the subject is always added, but the
        // body only when non-empty.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailTo, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        if (!TextUtils.isEmpty(emailText)) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailText);
        }
        runIntent(activity, emailIntent);
    }

    public static String getStringFromCursor(Cursor cursor, final String columnName) {
        // The cursor must already sit on a row; the column is found by name on each call.
        return cursor.getString(cursor.getColumnIndex(columnName));
    }

    public static void registerOnClick(final View view,
                                       final View.OnClickListener onClickListener, final int... ids) {
        // Each id must resolve inside view's hierarchy, because the listener is set on
        // findViewById's result with no null check.
        for (int id : ids) {
            view.findViewById(id)
                    .setOnClickListener(onClickListener);
        }
    }

    public static void registerOnClick(final View.OnClickListener onClickListener,
                                       final View... views) {
        for (View view : views) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Hex-encodes the MD5 digest of the string's bytes in the platform default charset; the result
     * is 32 lowercase hex characters, or "" if MD5 is unavailable.
     */
    public static String createMD5(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            final StringBuilder element = new StringBuilder();

            for (byte aMessageDigest : messageDigest) {
                clear(element);
                // Masking with 0xFF treats the byte as unsigned, so -1 becomes "ff" rather than a
                // sign-extended int.
                element.append(Integer.toHexString(0xFF & aMessageDigest));
                // Single-digit values are padded with a leading zero, so byte 0x0A gives "0a" and
                // every byte adds exactly two characters.
                while (element.length() < 2) {
                    element.insert(0, '0');
                }
                hexString.append(element);
            }

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            toLog(e);
        }
        return "";
    }

    /**
     * Sets the visibility only when it differs and returns whether a change was made; a null view
     * returns false.
     */
    public static boolean changeVisibility(final View view, final int visibility) {
        final boolean change = view != null && view.getVisibility() != visibility;
        if (change) {
            view.setVisibility(visibility);
        }
        return change;
    }

    public static <T> boolean equals(final T a, final T b) {
        return Objects.equals(a, b);
    }

    /**
     * Same reference, or both non-null with equal latitude, longitude and accuracy; time, altitude
     * and provider are ignored.
     */
    public static boolean equals(final Location a, final Location b) {
        return a == b
                || (a != null
                && b != null
                && a.getLatitude() == b.getLatitude()
                && a.getLongitude() == b.getLongitude()
                && a.getAccuracy() == b.getAccuracy());
    }

    /**
     * The array is sized to the collection and filled in its iteration order, with one
     * ContentValues per filler.
     */
    public static <C extends CursorFiller> ContentValues[] getContentValues(final Collection<C> fillers) {
        final ContentValues[] result = new ContentValues[fillers.size()];
        int index = 0;
        for (C filler : fillers) {
            result[index++] = filler.getContentValues();
        }
        return result;
    }

    public static <V> boolean isEmpty(final Collection<V> values) {
        return values == null || values.size() == 0;
    }

    public static void shrinkImageFile(final File file) throws Exception {

        // Files at or below 512 KiB are left untouched, and the same limit is the size target for
        // the re-encoded image.
        final int MAX_SIZE_SAVED_CHECK_IMAGE = 512 * 1024;//in bytes

        final float fileSize = file.length();

        if (fileSize <= MAX_SIZE_SAVED_CHECK_IMAGE) return;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);

        // The current bytes-per-pixel ratio is assumed to hold after resizing: a 2097152-byte,
        // 4000x3000 file gives a target of 3,000,000 pixels, which at aspect 4:3 means about
        // 2000x1500.
        final float pixels = options.outWidth * options.outHeight;
        final float aspect = options.outWidth / (options.outHeight * 1f);
        final float targetPixels = MAX_SIZE_SAVED_CHECK_IMAGE / (fileSize / pixels);
        final float targetWidth = (float) Math.sqrt(targetPixels * aspect);
        final float targetHeight = targetWidth / aspect;

        options.inJustDecodeBounds = false;
        // For that example getSampleSize(4000, 3000, 2000, 1500) returns 2, because 4000/2 and
        // 3000/2 no longer exceed the targets.
        options.inSampleSize = getSampleSize(options.outWidth, options.outHeight, targetWidth, targetHeight);


        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            // A failed decode returns before the delete, so the original file is kept.
            if (bitmap == null) return;
            file.delete();
            final FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // The result is always written as JPEG at quality 90 over the original path,
                // whatever the original format was.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            } finally {
                closeSilently(outputStream);
            }
        } finally {
            if (bitmap != null) {
                // The bitmap is recycled in the finally block so its pixel memory is freed even if
                // writing fails.
                bitmap.recycle();
            }
        }
    }

    /**
     * getLooper blocks until the new thread has prepared its looper; the thread keeps running
     * until that looper is quit, which is the caller's job.
     */
    public static Looper newWorkerLooper(final String threadName, final int priority) {
        HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.setPriority(priority);
        handlerThread.start();
        return handlerThread.getLooper();
    }

    public static void setRefreshing(final SwipeRefreshLayout swipeRefreshLayout, final boolean refreshing) {
        // Posting runs the change on the view's UI thread after pending messages, so it is safe to
        // call before layout or from another thread.
        swipeRefreshLayout.post(RefreshingRunnable.obtain(swipeRefreshLayout, refreshing));
    }

    public static void closeSilently(final Closeable closeable) {

        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Cursor gets its own overload so a Cursor argument is closed through its own close method
     * without the IOException handling.
     */
    public static void closeSilently(final Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Pooled runnable that applies a refreshing state to a {@link SwipeRefreshLayout} held weakly.
     */
    private static final class RefreshingRunnable implements Runnable {

        /**
         * Keeps up to four idle runnables for reuse; extra ones released when the pool is full are
         * simply dropped.
         */
        private static final Pools.SynchronizedPool<RefreshingRunnable> POOL = new Pools.SynchronizedPool<>(4);

        /**
         * Reuses a pooled instance when one is available, otherwise creates one, then replaces its
         * view and state.
         */
        public static RefreshingRunnable obtain(final SwipeRefreshLayout swipeRefreshLayout, final boolean refreshing) {
            RefreshingRunnable refreshingRunnable = POOL.acquire();
            if (refreshingRunnable == null) {
                refreshingRunnable = new RefreshingRunnable();
            }
            // A weak reference lets a posted runnable avoid keeping a destroyed layout alive until
            // it runs.
            refreshingRunnable.mView = new WeakReference<>(swipeRefreshLayout);
            refreshingRunnable.mRefreshing = refreshing;
            return refreshingRunnable;
        }

        private WeakReference<SwipeRefreshLayout> mView;
        private boolean mRefreshing;

        @Override
        public void run() {
            try {
                final SwipeRefreshLayout swipeRefreshLayout = mView.get();
                // The state is set only when it differs from the current one, so repeated posts
                // with the same value do nothing.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing() != mRefreshing) {
                    swipeRefreshLayout.setRefreshing(mRefreshing);
                }
            } finally {
                // Clearing and releasing in finally means each obtained instance must be posted
                // and run exactly once, since running returns it to the pool for another caller.
                mView.clear();
                POOL.release(this);
            }
        }
    }

    /**
     * Returns 1 when the image already fits; otherwise it counts upward from 2 by steps of one
     * until both scaled sides fit, so 5000 wide against a 2000 target gives 3.
     */
    public static int getSampleSize(final float width, final float height, final float targetWidth, final float targetHeight) {

        float sampleTimes = 1;

        if (width > targetWidth || height > targetHeight) {
            sampleTimes = 2;
            while (width / sampleTimes > targetWidth || height / sampleTimes > targetHeight) {
                sampleTimes++;
            }
        }

        return (int) sampleTimes;
    }

    /**
     * Rounds to the nearest multiple of 50 based on the integer remainder: 130 gives 150 and 120
     * gives 100. Values under 50 are returned unchanged, because then the remainder equals f.
     */
    public static float roundTo50(float f) {
        final int b = (int) (f % 50);
        if (b == 0 || b == f) {
            return f;
        }
        // Only the whole-number remainder is used, so a fractional part survives: 125.5 has
        // remainder 25 and becomes 150.5.
        return b >= 25 ? f + (50 - b) : f - b;
    }
}
