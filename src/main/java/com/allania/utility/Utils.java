/*
 * Static helpers used across the app, grouped by area: reading Gson JSON into primitives and
 * ApiModel instances with defaults, releasing listeners and drawables from views, shaping bitmaps
 * and shrinking image files, and mapping category, type and status strings to resources. Other
 * helpers serialize objects for cursor blobs, detect the country and unit system, and send share
 * intents to a filtered set of apps. The only mutable shared state is the lazily filled
 * refresh-color cache; the regex, interpolator and country list are immutable constants.
 * loadLargeIcon, requestCountryCode and loadImageFromInternet do network or disk I/O on the
 * caller's thread, and share may open a dialog, so callers choose the thread.
 */
package com.allania.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.allania.R;
import com.allania.adapter.v4.ShareAdapter;
import com.allania.api.model.ApiModel;
import com.allania.application.Constants;
import com.allania.application.MContext;
import com.allania.application.MSettings;
import com.allania.db.entities.event.Event;
import com.allania.db.entities.user.User;
import com.allania.enums.FileType;
import com.allania.interfaces.JsonElementFiller;
import com.allania.interfaces.ObjectsReceiver;
import com.allania.type.ActivityCategory;
import com.allania.type.EventStatus;
import com.allania.type.EventType;
import com.allania.type.FeedIconType;
import com.allania.type.FeedTabType;
import com.allania.type.Gender;
import com.allania.type.SkillType;
import com.allania.utility.helper.MapHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final holder of static helpers; every member is static, so callers use it only through the class
 * name.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class Utils extends UtilsFirst {
    // Filled on the first style call and reused afterwards, so every SwipeRefreshLayout shares the
    // same three colors.
    private static int[] sRefreshColors;
    // Display names longer than this many characters are truncated by cutTheName.
    private static final int MAX_NAME_LENGTH = 16;
    // One interpolator instance shared by all callers; it holds no per-animation state, so sharing
    // it is enough.
    public static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    // Group 1 captures the 11-character video id after a youtube.com (or youtube-nocookie.com)
    // path such as watch?v=, embed/ or v/, or after youtu.be/; matching ignores case.
    private static final Pattern PATTERN_YOUTUBE_VIDEO = Pattern.compile(
            "(?:youtube(?:-nocookie)?\\.com\\/(?:[^\\/\\n\\s]+\\/\\S+\\/|(?:v|e(?:mbed)?)\\/|\\S*?[?&]v=)|youtu\\.be\\/)([a-zA-Z0-9_-]{11})",
            Pattern.CASE_INSENSITIVE);
    // Lowercase ISO country codes that isMetricCountry reports as non-metric; entries are compared
    // by exact string equality.
    private static final String[] NON_METRIC_UNIT_COUNTRY_CODES = {"us", "lr", "mm", "lr"};

    @DrawableRes
    public static int getFeedTabDrawable(@StringRes @FeedTabType int feedTabType) {
        if (feedTabType == R.string.Profile) {
            return R.drawable.ic_person_outline;
        } else if (feedTabType == R.string.Home) {
            return R.drawable.ic_home_outlined;
        } else if (feedTabType == R.string.training) {
            return R.drawable.ic_school_outlined;
        } else {
            throw new IllegalStateException();
        }
    }

    @DrawableRes
    public static int getFeedSelectedTabDrawable(@StringRes @FeedTabType int feedTabType) {
        if (feedTabType == R.string.Profile) {
            return R.drawable.ic_person_filled;
        } else if (feedTabType == R.string.Home) {
            return R.drawable.ic_home_filled;
        } else if (feedTabType == R.string.training) {
            return R.drawable.ic_school_filled;
        } else {
            throw new IllegalStateException();
        }
    }

    @NonNull
    public static <V extends View> V[] toViews(@NonNull View parentView, @NonNull Class<V> viewClass, @IdRes int... viewResIds) {
        @SuppressWarnings("unchecked")
        V[] views = (V[]) Array.newInstance(viewClass, viewResIds.length);
        int counter = 0;
        for (int viewResId : viewResIds) {
            // A missing id gives a null entry because casting null succeeds; a view of another
            // class throws ClassCastException.
            views[counter++] = viewClass.cast(parentView.findViewById(viewResId));
        }
        return views;
    }

    // Applies the shared progress colors; the first call reads them through MContext, so that
    // context must already be set up.
    public static void style(@NonNull SwipeRefreshLayout swipeRefreshLayout) {
        if (sRefreshColors == null) {
            sRefreshColors = new int[3];
            sRefreshColors[0] = MContext.getColor(R.color.blue_colorPrimary);
            sRefreshColors[1] = MContext.getColor(R.color.red_colorAccent);
            sRefreshColors[2] = MContext.getColor(R.color.blue_windowBackground);
        }
        swipeRefreshLayout.setColorSchemeColors(sRefreshColors);
    }

    // The receiver is held weakly, so if it has been garbage-collected or no reference is given
    // the objects are dropped silently.
    public static <T extends ObjectsReceiver> void receiveObjects(@Nullable WeakReference<T> receiverReference, int requestCode, Object... objects) {
        T receiver = receiverReference == null ? null : receiverReference.get();
        if (receiver != null) {
            receiver.onObjectsReceive(requestCode, objects);
        }
    }

    // Clearing the callback keeps the drawable from holding its former view alive after the view
    // is discarded.
    public static <DRAWABLE extends Drawable> void cleanUp(@Nullable DRAWABLE drawable) {
        if (drawable != null) {
            drawable.setCallback(null);
        }
    }

    // Base cleanup that the TextView, EditText, ViewGroup and ViewPager overloads chain into by
    // casting down to View.
    public static void cleanUp(@NonNull View view) {
        cleanUp(view.getBackground());
        view.setBackground(null);
        view.setOnLongClickListener(null);
        view.setOnClickListener(null);
        view.setOnTouchListener(null);
    }

    public static void cleanUp(@NonNull TextView textView) {
        cleanUp((View) textView);
        // Compound drawables are removed after the View cleanup, so the TextView no longer refers
        // to them.
        textView.setCompoundDrawables(null, null, null, null);
    }

    public static void cleanUp(@NonNull EditText editText) {
        cleanUp((TextView) editText);
        // The editor-action listener belongs only to EditText, so it is cleared here after the
        // TextView cleanup.
        editText.setOnEditorActionListener(null);
    }

    // Overloads are chosen at compile time, and getChildAt returns View, so each child goes
    // through the View overload only and its own children are not visited.
    public static void cleanUp(@NonNull ViewGroup viewGroup) {
        cleanUp((View) viewGroup);
        for (int childIndex = 0, childCount = viewGroup.getChildCount(); childIndex < childCount; childIndex++) {
            cleanUp(viewGroup.getChildAt(childIndex));
        }
    }

    // Does not chain into the View overload because AdapterView rejects setOnClickListener with an
    // exception, so background, item-click and touch listeners are cleared here directly.
    public static void cleanUp(@NonNull ListView listView) {
        cleanUp(listView.getBackground());
        listView.setBackground(null);
        listView.setOnItemClickListener(null);
        listView.setOnTouchListener(null);
        for (int childIndex = 0, childCount = listView.getChildCount(); childIndex < childCount; childIndex++) {
            cleanUp(listView.getChildAt(childIndex));
        }
    }

    // Stops and disables the refresh indicator before detaching its children, so no refresh
    // callback can fire on a layout that is being torn down.
    public static void cleanUp(@NonNull SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setSaveEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(null);
        swipeRefreshLayout.destroyDrawingCache();
        swipeRefreshLayout.clearAnimation();
        swipeRefreshLayout.removeAllViews();
    }

    // Runs the ViewGroup cleanup on the pages first, then detaches the adapter and page listener.
    public static void cleanUp(@NonNull ViewPager viewPager) {
        cleanUp((ViewGroup) viewPager);
        viewPager.setAdapter(null);
        viewPager.setOnPageChangeListener(null);
    }

    // readLine strips line terminators, so the lines are concatenated without separators; e.g. the
    // input "a\nb" gives "ab".
    public static String toString(InputStream inputStream, boolean isClose) throws Exception {
        BufferedReader streamReader = null;
        try {
            streamReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String inputStr;
            // Reads until readLine returns null, which marks the end of the stream.
            while ((inputStr = streamReader.readLine()) != null)
                stringBuilder.append(inputStr);
            return stringBuilder.toString();
        } finally {
            closeSilently(streamReader);
            // The caller chooses whether inputStream is also closed here; closing is done in
            // finally, so it also happens when reading throws.
            if (isClose) {
                closeSilently(inputStream);
            }
        }
    }

    // Returns one of ten fixed epoch-millisecond values for 0 to 9 and the current time for 10.
    public static long getTimeInMillisFromInt(int counter) {
        switch (counter) {
            case 0:
                return 1432722424000L;

            case 1:
                return 1418387224000L;

            case 2:
                return 1439202424000L;

            case 3:
                return 1481545624000L;

            case 4:
                return 1456835224000L;

            case 5:
                return 1464344904000L;

            case 6:
                return 1464341304000L;

            case 7:
                return 1464305304000L;

            case 8:
                return 1464265704000L;

            case 9:
                return 1461673704000L;

            case 10:
                return System.currentTimeMillis();

            default:
                // Values above 10 wrap around modulo 11; e.g. 13 gives 13 % 11 = 2 and returns the
                // case 2 value.
                return getTimeInMillisFromInt(counter % 11);
        }
    }

    // Treats the property as seconds and converts it to milliseconds; e.g. 1500 becomes 1500000. A
    // null element from the lookup gives 0.
    public static long toMillis(JsonObject jsonObject, @NonNull String propName) {
        final JsonElement element = getElementFromJson(jsonObject, propName);
        return element == null ? 0 : element.getAsLong() * 1000L;
    }

    // Convenience form whose default is null, so a missing property or a failed fill returns null.
    @Nullable
    public static <MODEL extends ApiModel> MODEL toModel(JsonObject jsonObject, @NonNull String propName, @NonNull Class<MODEL> modelClass) {
        return toModel(jsonObject, propName, modelClass, null);
    }

    // A missing property or an explicit JSON null returns defValue without creating a model.
    public static <MODEL extends ApiModel> MODEL toModel(JsonObject jsonObject, @NonNull String propName, @NonNull Class<MODEL> modelClass, MODEL defValue) {
        final JsonElement element = jsonObject.get(propName);
        return element == null || element.isJsonNull() ? defValue : toModel(element, modelClass, defValue);
    }

    // modelClass needs an accessible no-argument constructor; any failure while creating or
    // filling the model is logged and defValue is returned.
    public static <MODEL extends ApiModel> MODEL toModel(JsonElement element, @NonNull Class<MODEL> modelClass, MODEL defValue) {
        try {
            MODEL model = modelClass.newInstance();
            model.fillObjectFromJson(element);
            return model;
        } catch (Exception e) {
            Log.LOG.toLog(e);
            return defValue;
        }
    }

    // A null string returns defValue; malformed JSON makes JsonParser throw before the guarded
    // conversion is reached, so that exception reaches the caller.
    public static <MODEL extends ApiModel> MODEL toModel(String json, Class<MODEL> modelClass, MODEL defValue) {
        return json == null
                ? defValue
                : toModel(new JsonParser().parse(json), modelClass, defValue);
    }

    // Returns an empty typed array when the property is missing, is not an array or is an empty
    // array.
    public static <MODEL extends ApiModel> MODEL[] toModels(JsonObject jsonObject, @NonNull String propName, @NonNull Class<MODEL> modelClass) {
        final JsonElement element = jsonObject.get(propName);
        if (element == null || !element.isJsonArray()) {
            @SuppressWarnings("unchecked")
            final MODEL[] models0 = (MODEL[]) Array.newInstance(modelClass, 0);
            return models0;
        } else {
            final JsonArray jsonArray = element.getAsJsonArray();
            if (jsonArray.size() <= 0) {
                @SuppressWarnings("unchecked")
                final MODEL[] models0 = (MODEL[]) Array.newInstance(modelClass, 0);
                return models0;
            } else {
                int index = 0;
                @SuppressWarnings("unchecked")
                final MODEL[] models = (MODEL[]) Array.newInstance(modelClass, jsonArray.size());
                // Elements are filled in order; if any single element fails, the whole result
                // becomes an empty array rather than a partly filled one.
                for (JsonElement arrayElement : jsonArray) {
                    try {
                        final MODEL model = modelClass.newInstance();
                        model.fillObjectFromJson(arrayElement);
                        models[index++] = model;
                    } catch (Exception e) {
                        Log.LOG.toLog(e);
                        @SuppressWarnings("unchecked")
                        final MODEL[] models0 = (MODEL[]) Array.newInstance(modelClass, 0);
                        return models0;
                    }
                }
                return models;
            }
        }
    }

    // Uses Java serialization, so the object graph must be Serializable; null input or any write
    // failure returns null.
    @Nullable
    public static <T extends Serializable> byte[] serialize(@Nullable T object) {
        if (object == null)
            return null;
        ByteArrayOutputStream bos = null;
        ObjectOutput out = null;
        try {
            bos = new ByteArrayOutputStream();
            out = new ObjectOutputStream(bos);
            out.writeObject(object);
            // The bytes are taken before the streams are closed in finally; writeObject has
            // already pushed the object into bos, so nothing further is needed.
            return bos.toByteArray();
        } catch (Exception e) {
            Log.LOG.toLog(e);
        } finally {
            closeSilently(bos);
            try {
                if (out != null)
                    out.close();
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    @Nullable
    public static <T> T deserialize(Cursor cursor, int columnIndex) {
        return deserialize(cursor.getBlob(columnIndex));
    }

    // The cast to T is unchecked, so a stored object of another type surfaces as
    // ClassCastException where the caller uses the result; a read failure logs and returns null.
    @Nullable
    public static <T> T deserialize(byte[] bytes) {
        if (bytes == null)
            return null;
        ByteArrayInputStream bis = null;
        ObjectInput in = null;
        try {
            bis = new ByteArrayInputStream(bytes);
            in = new ObjectInputStream(bis);
            final Object result = in.readObject();
            @SuppressWarnings("unchecked")
            final T object = (T) result;
            return object;
        } catch (Exception e) {
            Log.LOG.toLog(e);
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (Exception ignored) {
            }
            closeSilently(bis);
        }
        return null;
    }

    // Integer columns store booleans as 0 and non-zero; any non-zero value reads as true.
    public static boolean toBoolean(@NonNull Cursor cursor, final int columnIndex) {
        return cursor.getInt(columnIndex) != 0;
    }

    // The column holds milliseconds; integer division drops the remainder, so 1999 gives 1.
    public static long toSeconds(@NonNull Cursor cursor, final int columnIndex) {
        return cursor.getLong(columnIndex) / 1000L;
    }

    @DrawableRes
    public static int getDrawableRes4EventCategory(@ActivityCategory String category) {
        switch (category) {
            case "fire":
                return R.drawable.svg_fire;

            case "medical":
                return R.drawable.svg_medical;

            case "police":
                return R.drawable.svg_police;

            case "violence":
            case "rescue":
            case "unknown":
            default:
                return R.drawable.svg_rescue;
        }
    }

    @DrawableRes
    public static int getDrawableRes4EventCategoryColor(@ActivityCategory String category) {
        switch (category) {
            case "fire":
                return R.drawable.svg_fire_blue;

            case "medical":
                return R.drawable.svg_medical_blue;

            case "police":
                return R.drawable.svg_police_blue;

            case "violence":
            case "rescue":
            case "unknown":
            default:
                return R.drawable.svg_rescue_blue;
        }
    }

    @StringRes
    public static int getStringRes4EventCategory(@ActivityCategory String category) {
        switch (category) {
            case "fire":
                return R.string.m_FIRE;

            case "medical":
                return R.string.m_MEDICAL;

            case "police":
                return R.string.m_POLICE;

            case "rescue":
                return R.string.m_RESCUE;

            case "violence":
                return R.string.m_VIOLENCE;

            case "unknown":
            default:
                return R.string.Assistance;
        }
    }

    // JSON null or a missing property returns defValue; a value that is not numeric makes getAsInt
    // throw.
    public static int toInt(JsonObject jsonObject, @NonNull String propName, int defValue) {
        final JsonElement element = jsonObject.get(propName);
        return element == null || element.isJsonNull() ? defValue : element.getAsInt();
    }

    @NonNull
    public static Bitmap roundBmp(@NonNull Bitmap bmp, int outputSize) {
        final Bitmap rawBmp = ThumbnailUtils.extractThumbnail(bmp, outputSize, outputSize);
        final int size = Math.min(rawBmp.getWidth(), rawBmp.getHeight());
        final Bitmap roundedBmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Canvas canvas = new Canvas(roundedBmp);
        final Rect rawRect = new Rect(0, 0, rawBmp.getWidth(), rawBmp.getHeight());
        final Rect roundedRect = new Rect(0, 0, size, size);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        final RectF rectF = new RectF(roundedRect);
        final float halfSize = (float) size / 2;
        paint.setColor(Color.BLACK);
        // Draws an opaque black circle whose corner radius is half the side, so the rounded
        // rectangle is a full circle.
        canvas.drawRoundRect(rectF, halfSize, halfSize, paint);
        // SRC_IN keeps bitmap pixels only where the circle is already drawn, so everything outside
        // the circle stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(rawBmp, rawRect, roundedRect, paint);
        return roundedBmp;
    }

    @NonNull
    public static Bitmap toBitmap(Context context, @DrawableRes int drawableRes) {
        final Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            final Bitmap bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    // Capacity 1 fits the single entry, so no resizing happens on put.
    public static SimpleArrayMap<String, Object> toMap(@NonNull String key, Object value) {
        final SimpleArrayMap<String, Object> map = new SimpleArrayMap<>(1);
        map.put(key, value);
        return map;
    }

    // Wraps the strings in an org.json JSONArray under one key; calling it with no strings throws
    // IllegalStateException.
    public static SimpleArrayMap<String, Object> toMapAsArray(@NonNull String key, @NonNull String... args) {
        if (args.length == 0)
            throw new IllegalStateException();
        final JSONArray array = new JSONArray();
        for (String arg : args) {
            array.put(arg);
        }
        return toMap(key, array);
    }

    // Unlike toMapAsArray this accepts no strings and stores an empty array; an existing value
    // under the key is replaced.
    public static void appendArray(@NonNull SimpleArrayMap<String, Object> map, @NonNull String key, @NonNull String... args) {
        final JSONArray array = new JSONArray();
        for (String arg : args) {
            array.put(arg);
        }
        map.put(key, array);
    }

    // Copies each top-level property of the model's JSON into jsonObject; properties with the same
    // key are overwritten. A null model leaves jsonObject unchanged.
    public static <MODEL extends ApiModel> void append(JsonObject jsonObject, MODEL model) {
        if (model != null) {
            final JsonObject modelJsonObject = model.getJsonFromObject().getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : modelJsonObject.entrySet()) {
                jsonObject.add(entry.getKey(), entry.getValue());
            }
        }
    }

    // A missing property or JSON null gives 0 instead of an exception.
    public static long toLong(JsonObject jsonObject, @NonNull String propName) {
        final JsonElement element = jsonObject.get(propName);
        return element == null || element.isJsonNull() ? 0L : element.getAsLong();
    }

    // Same defaulting as toLong, giving 0 for a missing property or JSON null.
    public static float toFloat(JsonObject jsonObject, @NonNull String propName) {
        final JsonElement element = jsonObject.get(propName);
        return element == null || element.isJsonNull() ? 0F : element.getAsFloat();
    }

    @Nullable
    public static JsonObject getJsonObject(JsonObject jsonObject, @NonNull String propName) {
        final JsonElement element = jsonObject.get(propName);
        return element == null || !element.isJsonObject() ? null : element.getAsJsonObject();
    }

    @NonNull
    public static String[] toStrings(JsonObject jsonObject, @NonNull String propName) {
        final JsonElement element = jsonObject.get(propName);
        if (element == null || !element.isJsonArray()) {
            return new String[0];
        } else {
            final JsonArray jsonArray = element.getAsJsonArray();
            if (jsonArray.size() <= 0) {
                return new String[0];
            } else {
                final String[] result = new String[jsonArray.size()];
                int counter = 0;
                for (JsonElement arrayElement : jsonArray) {
                    result[counter++] = arrayElement.getAsString();
                }
                return result;
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    public static boolean changeRule(@NonNull RelativeLayout.LayoutParams layoutParams, int verb, int anchor) {
        final int[] rules = layoutParams.getRules();
        // getRules is indexed by verb, so the length check keeps an unknown verb from reading past
        // the array.
        if (rules != null && rules.length > verb && rules[verb] == anchor) {
            return false;
        } else {
            layoutParams.addRule(verb, anchor);
            return true;
        }
    }

    // The translucent flag is cleared and the system-bar flag added because setStatusBarColor has
    // no effect unless the window draws the bar background itself.
    public static void setStatusbarColor(Window window, Context context, @ColorRes int colorRes) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(context, colorRes));
    }

    @DrawableRes
    public static int iconType2DrawableRes(@FeedIconType String iconType) {
        switch (iconType) {
            case "tip":
                return R.drawable.svg_tip_info;

            case "successStory":
                return R.drawable.svg_success_v;

            case "security":
                return R.drawable.svg_social_alert;

            case "medical":
                return R.drawable.svg_medical;

            case "fire":
                return R.drawable.svg_fire;

            case "police":
                return R.drawable.svg_police;

            case "social":
            case "trust":
            case "def":
            default:
                return R.drawable.svg_generic_message;
        }
    }

    // Returns true only when the orientation actually changed, so callers can decide whether to
    // relayout.
    public static boolean changeOrientation(LinearLayout linearLayout, int orientation) {
        if (orientation != linearLayout.getOrientation()) {
            linearLayout.setOrientation(orientation);
            return true;
        } else {
            return false;
        }
    }

    @NonNull
    public static <N extends Number> String[] toString(N[] numbers) {
        final String[] strings = new String[numbers.length];
        int stringsIndex = 0;
        for (N number : numbers) {
            strings[stringsIndex++] = number.toString();
        }
        return strings;
    }

    @NonNull
    public static User getUserFromProfiles(JsonObject jsonObject, long userId) {
        final User user = UserInteractionCenter.getInstance().getUser(userId);
        return user == null ? new User("") : user;
    }

    @NonNull
    public static User[] getUsersFromProfiles(JsonObject jsonObject) {
        final JsonElement element = jsonObject.get("userIds");
        if (element instanceof JsonArray) {
            final JsonArray jsonArray = (JsonArray) element;
            if (jsonArray.size() <= 0) {
                return new User[0];
            } else {
                final UserInteractionCenter center = UserInteractionCenter.getInstance();
                final List<User> userList = new ArrayList<>(jsonArray.size());
                for (JsonElement arrayElement : jsonArray) {
                    final User user = center.getUser(arrayElement.getAsLong());
                    if (user != null) {
                        userList.add(user);
                    }
                }
                return userList.toArray(new User[userList.size()]);
            }
        } else {
            // Without a userIds array it falls back to a single primitive userId; anything else
            // gives an empty array.
            final JsonElement elementId = jsonObject.get("userId");
            if (!(elementId instanceof JsonPrimitive)) {
                return new User[0];
            } else {
                final User user = UserInteractionCenter.getInstance().getUser(elementId.getAsLong());
                return user == null ? new User[0] : new User[]{user};
            }
        }
    }

    // Values below 10000 are shown in full; larger ones are divided by 1000 with integer division
    // and put into the format_dk string, e.g. 12345 passes 12.
    public static CharSequence cutThousands(@NonNull Resources resources, long value) {
        return value < 10000
                ? String.valueOf(value)
                : resources.getString(R.string.format_dk, value / 1000);
    }

    // Writes into the view's existing layout params, so the view must already have them;
    // requestLayout is optional for callers that batch several changes.
    public static void setLayoutSize(@NonNull View view, Point size, boolean requestLayout) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = size.x;
        layoutParams.height = size.y;
        if (requestLayout) {
            view.requestLayout();
        }
    }

    // Reduces the bytes to scale averaged values and normalizes them by the range of the input
    // values.
    public static float[] simplify(byte[] waveFormData, int scale) {
        // Number of source bytes per output value; e.g. 8 bytes with scale 4 gives 2.
        final float divider = ((1f * waveFormData.length) / scale);
        final float[] simplified = new float[scale];
        short min = 0, max = 0;
        int counter = 0, parsedCounter = 0;
        for (byte b : waveFormData) {
            final short value = (short) b;
            simplified[parsedCounter] += value;

            // The bucket index moves on after the current byte is added; with divider 2, bytes 0
            // to 3 land in bucket 0, 4 and 5 in bucket 1, and 6 and 7 in bucket 2.
            if (counter > parsedCounter * divider + divider) {
                parsedCounter++;
            }
            counter++;

            // min and max start at 0, so the range used for normalizing always includes zero.
            if (value < min)
                min = value;
            if (value > max)
                max = value;
        }
        final float delta = Math.abs(max - min);
        for (int simplifiedCounter = 0; simplifiedCounter < scale; simplifiedCounter++) {
            // Each bucket sum is divided by divider to get an average, shifted by min and divided
            // by the range (max minus min).
            simplified[simplifiedCounter] = (Math.abs((simplified[simplifiedCounter] / divider) - (float) min)) / delta;
        }
        return simplified;
    }

    @StringRes
    public static int getStringRes4SkillType(@SkillType String skillType) {
        switch (skillType) {
            case "fireFighter":
                return R.string.fire_fighter;

            case "police":
                return R.string.police;

            case "firstAid":
                return R.string.first_aid;

            default:
                return R.string.error_Unknown;
        }
    }

    // Builds the placeholder bitmap first, so it is ready as the fallback whether the url is empty
    // or loading fails.
    public static Bitmap loadLargeIcon(Context context, String url, int size) {
        final Drawable drawable = ContextCompat.getDrawable(context, R.drawable.svg_placeholder);
        final Bitmap defBmp;
        if (drawable instanceof BitmapDrawable) {
            defBmp = ((BitmapDrawable) drawable).getBitmap();
        } else {
            defBmp = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(defBmp);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        if (!TextUtils.isEmpty(url)) {
            try {
                // Awaits the Glide future with get(), which blocks the calling thread until the
                // image arrives, so this belongs off the main thread; the result is then cropped
                // to a circle of the given size.
                return roundBmp(Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .into(size, size)
                        .get(), size);
            } catch (Exception e) {
                Log.LOG.toLog(e);
            }
        }
        return defBmp;
    }

    // Example: a 20-character name keeps its first 16 characters followed by SharedStrings.DOTS;
    // null and names of 16 characters or fewer come back unchanged.
    public static String cutTheName(String rawName) {
        if (rawName == null || rawName.length() <= MAX_NAME_LENGTH) {
            return rawName;
        } else {
            return rawName.substring(0, MAX_NAME_LENGTH) + SharedStrings.DOTS;
        }
    }

    // Loads a low-resolution thumbnail at a tenth of the size first, then the full image, both
    // cropped by CircleTransformation, and shows placeHolder until they arrive.
    public static Target<?> loadAsCircle(RequestManager requestManager, ImageView imageView, String url, Drawable placeHolder) {
        return requestManager.load(url)
                .thumbnail(0.1f)
                .transform(new CircleTransformation(imageView.getContext()))
                .placeholder(placeHolder)
                .into(imageView);
    }

    @StringRes
    public static int getStringRes4Gender(@Gender String gender) {
        switch (gender) {
            case "male":
                return R.string.male;

            case "female":
                return R.string.female;

            case "female_trans":
                return R.string.FemaleTrans;

            case "male_trans":
                return R.string.MaleTrans;

            case "another":
                return R.string.Another;

            case "not_defined":
                return R.string.NoDefined;

            default:
                return R.string.error_Unknown;
        }
    }

    // Keeps only the digits and parses them, so "+1 (23)" gives 123; no digits give 0, and more
    // digits than fit in an int make parseInt throw NumberFormatException.
    public static int toInteger(@NonNull String phone) {
        final StringBuilder sb = new StringBuilder(phone.length());
        for (char ch : phone.toCharArray()) {
            if (Character.isDigit(ch)) {
                sb.append(ch);
            }
        }
        return sb.length() == 0 ? 0 : Integer.parseInt(sb.toString());
    }

    // Values inside the int range are cast unchanged; values outside it are mapped to the hash
    // code of their decimal string, so equal inputs always give the same int.
    public static int toInteger(long longValue) {
        return longValue < Integer.MIN_VALUE || longValue > Integer.MAX_VALUE
                ? String.valueOf(longValue).hashCode()
                : (int) longValue;
    }

    // Builds the array with Gson, then reparses its text with org.json, because callers need the
    // org.json type.
    @Nullable
    public static JSONArray toJSONArray(@NonNull ApiModel... models) throws JSONException {
        final JsonArray jsonArray = new JsonArray();
        for (ApiModel model : models) {
            jsonArray.add(model.getJsonFromObject());
        }
        return new JSONArray(jsonArray.toString());
    }

    @Nullable
    public static <T extends String> JSONArray toJSONArray(@NonNull T[] strings) throws JSONException {
        final JsonArray jsonArray = new JsonArray();
        for (String string : strings) {
            jsonArray.add(string);
        }
        return new JSONArray(jsonArray.toString());
    }

    // Subtracts age whole years from the current date and time, so the result keeps today's day
    // and month.
    public static Calendar toBDay(int age) {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -age);
        return calendar;
    }

    // Only files whose absolute path starts with appDir's path are accepted; deleteOnExit
    // schedules deletion for when the VM exits and does not delete now, and true means it was
    // scheduled.
    public static boolean deleteIfInAppDir(File appDir, @Nullable File fileFile) {
        if (fileFile != null && fileFile.getAbsolutePath().startsWith(appDir.getAbsolutePath())) {
            fileFile.deleteOnExit();
            return true;
        }
        return false;
    }

    // Uses the shared dialog theme from newThemedContext, so popup menus look like the dialogs
    // from newAlertDialogBuilder.
    @NonNull
    public static PopupMenu newPopupMenu(Context context, View anchor) {
        return new PopupMenu(newThemedContext(context), anchor);
    }

    @NonNull
    public static AlertDialog.Builder newAlertDialogBuilder(Context context) {
        return new AlertDialog.Builder(newThemedContext(context));
    }

    // Applies the platform's light material dialog theme without an action bar, whatever the theme
    // of the given context.
    @NonNull
    public static ContextThemeWrapper newThemedContext(final Context context) {
        return new ContextThemeWrapper(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
    }

    // Returns the first 11-character id that PATTERN_YOUTUBE_VIDEO finds anywhere in the string,
    // or null when nothing matches.
    public static String getYoutubeVideoId(String youtubeUrl) {
        final Matcher matcher = PATTERN_YOUTUBE_VIDEO.matcher(youtubeUrl);
        return matcher.find() ? matcher.group(1) : null;
    }

    // Used as a set of strings: each primitive element becomes a key with a null value, duplicates
    // collapse into one key, and elements that are objects or arrays are skipped.
    @NonNull
    public static SimpleArrayMap<String, JsonElement> toStringMap(JsonObject jsonObject, @NonNull String propName) {
        final JsonElement element = jsonObject.get(propName);
        if (element == null || !element.isJsonArray()) {
            return new SimpleArrayMap<>(0);
        } else {
            final JsonArray jsonArray = element.getAsJsonArray();
            final SimpleArrayMap<String, JsonElement> map = new SimpleArrayMap<>(jsonArray.size());
            for (JsonElement arrayElement : jsonArray) {
                if (arrayElement.isJsonPrimitive()) {
                    map.put(arrayElement.getAsString(), null);
                }
            }
            return map;
        }
    }

    @NonNull
    public static String requestCountryCode() {
        String countryCode = null;
        try {
            // Any failure, including a missing telephony service, is swallowed so the next source
            // is tried.
            countryCode = ((TelephonyManager) MContext.getApp().getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso().toLowerCase();
        } catch (Throwable ignored) {
        }

        if (TextUtils.isEmpty(countryCode)) {
            try {
                countryCode = ((TelephonyManager) MContext.getApp().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso().toLowerCase();
            } catch (Throwable ignored) {
            }
        }

        // The online lookup runs only when MContext reports a network, and it blocks the calling
        // thread while reading the response.
        if (TextUtils.isEmpty(countryCode) && MContext.isNetworkAvailable()) {
            try {
                countryCode = toString(new URL("https://ipinfo.io/country").openStream(), true).toLowerCase();
            } catch (Throwable ignored) {
            }
        }

        // The locale fallback is also lowercased, so every path returns the same case.
        return TextUtils.isEmpty(countryCode)
                ? MContext.getApp().getResources().getConfiguration().locale.getCountry().toLowerCase()
                : countryCode;
    }

    @NonNull
    public static String leaveOnlyDigital(@NonNull String phone) {
        final StringBuilder sb = new StringBuilder(phone.length());
        for (Character ch : phone.toCharArray()) {
            if (Character.isDigit(ch)) {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    @NonNull
    public static String makeCuteDistance(float distanceInMeters, boolean... isShort) {
        return MapHelper.getDistanceShort(MContext.getApp(), distanceInMeters, MSettings.getInstance().isMetricUnitSystem(), isShort);
    }

    @NonNull
    public static String getTitleForEvent(final Context context, final Event event) {
        return context.getString(
                TextUtils.equals("training", event.getActivityType())
                        ? R.string.format_s_Training
                        : TextUtils.equals("assistance", event.getActivityType()) || TextUtils.equals("unknown", event.getCategory())
                        ? R.string.format_s_Activity
                        : R.string.format_s_Emergency,
                context.getString(getStringRes4EventCategory(event.getCategory()))
        );
    }

    @NonNull
    public static Spanned getMessageForEvent(final Context context, final Event event) {
        final User requester = UserInteractionCenter.getInstance().getUser(event.getRequesterUserId());
        final String distance = event.getDistanceInMeters() == null ? "" : makeCuteDistance(event.getDistanceInMeters().floatValue(), true);
        // The formatted text is parsed as HTML, so markup in the format string is applied as
        // styling.
        return Html.fromHtml(context.getString(
                R.string.format_emergency_title_s_s,
                cutTheName(requester == null
                        ? null
                        : requester.getName()),
                distance)
        );
    }

    @NonNull
    public static Spanned getMessageForEvent2(final Context context, final Event event) {
        final String distance = event.getDistanceInMeters() == null ? "" : makeCuteDistance(event.getDistanceInMeters().floatValue(), true);
        return Html.fromHtml(
                context.getString(
                        R.string.format_emergency_title_s_s,
                        cutTheName(Objects.requireNonNull(event.getRequester()).getName()),
                        distance)
        );
    }

    // Lowercases the code before comparing, so "US" and "us" both give false; every code not in
    // the list counts as metric.
    public static boolean isMetricCountry(@NonNull String countryCode) {
        countryCode = countryCode.toLowerCase();
        for (String code : NON_METRIC_UNIT_COUNTRY_CODES) {
            if (countryCode.equals(code))
                return false;
        }
        return true;
    }

    // null and the empty string are treated as equal, so areEquals(null, "") is true.
    public static boolean areEquals(String first, String second) {
        if (first == null) {
            first = "";
        }
        if (second == null) {
            second = "";
        }
        return first == second || first.equals(second);
    }

    @Nullable
    public static <CS extends CharSequence> CS checkEmpty(@Nullable final CS text) {
        return text == null || text.length() == 0 ? null : text;
    }

    @NonNull
    public static int[] toColumns(@NonNull Cursor cursor, @NonNull String... columnNames) {
        final int[] indices = new int[columnNames.length];
        int counter = 0;
        for (String columnName : columnNames) {
            indices[counter++] = cursor.getColumnIndex(columnName);
        }
        return indices;
    }

    // A null or empty array adds nothing, so the property is left out of the JSON instead of being
    // written as an empty array.
    public static <T extends JsonElementFiller> void append(JsonObject jsonObject, @NonNull String arrayName, @Nullable T[] array) {
        if (array == null || array.length == 0) {
            return;
        }
        final JsonArray jsonArray = new JsonArray();
        for (T objectFiller : array) {
            jsonArray.add(objectFiller.getJsonFromObject());
        }
        jsonObject.add(arrayName, jsonArray);
    }

    @NonNull
    public static String[] cutArray(final int length, @NonNull String... originalArray) {
        final String[] result = new String[length];
        for (int index = 0; index < length; index++) {
            result[index] = originalArray[index];
        }
        return result;
    }

    // Only SimpleItemAnimator types have this setting; any other animator, or none, is left
    // untouched.
    public static void setSupportsChangeAnimations(RecyclerView recyclerView, final boolean supports) {
        final RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(supports);
        } else if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(supports);
        }
    }

    @Nullable
    public static CharSequence fromNewLines(@NonNull StringBuilder builder, @NonNull String... lines) {
        if (lines == null || lines.length == 0) {
            return null;
        }
        clear(builder);
        for (String line : lines) {
            builder.append(line).append('\n');
        }
        //drop the trailing newline
        builder.delete(builder.length() - 1, builder.length());
        return builder;
    }

    public static boolean makeFileSmaller(@Nullable File file) {
        if (file == null || file.length() == 0) {
            return false;
        }
        // The orientation is read before the file is rewritten, because the JPEG written by
        // compress carries no EXIF data and the rotation has to be applied to the pixels.
        final int exifOrientationDegree = getExifOrientationDegree(file);

        final BitmapFactory.Options options = getOptionsWithSizeOfImage(file);
        // Switches from a bounds-only read to a full decode, using the width and height found by
        // the earlier read.
        options.inJustDecodeBounds = false;
        // Targets about 1600 pixels on the longer side; the chosen sample size lets the decoder
        // skip pixels instead of loading the full image.
        options.inSampleSize = getSampleSize(options.outWidth, options.outHeight, 1600);
        Bitmap bitmap = null;
        FileOutputStream fileOutputStream = null;
        try {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) {
                return false;
            }
            if (exifOrientationDegree != 0) {
                final Matrix matrix = new Matrix();
                matrix.preRotate(exifOrientationDegree);
                final Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap can return the same bitmap when no transform applies, so the source
                // is recycled only when a new one was created.
                if (bitmap != rotatedBitmap && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                bitmap = rotatedBitmap;
            }
            // The original is deleted before the smaller JPEG is written at the same path with
            // quality 90.
            file.delete();
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);

            // Called again only to log the size and orientation of the new file; its return value
            // is not used.
            getExifOrientationDegree(file);
            Log.LOG.toLog(file.getAbsolutePath() + "\t" + getNiceFileSize(file.length()));
            return true;
        } catch (Exception e) {
            toLog(e);
            return false;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                toLog(e);
            }
            // The final bitmap is recycled on every path, since its pixels are already written to
            // the file.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    // Returns 1 when both sides fit, otherwise the smallest even divisor that fits both; e.g.
    // 4000x3000 with 1600 tries 2 (2000 too big) then 4 (1000x750) and returns 4. BitmapFactory
    // rounds non-power-of-two sample sizes down to a power of two.
    private static int getSampleSize(int rootWidth, int rootHeight, int requiredSize) {
        if (rootWidth > requiredSize || rootHeight > requiredSize) {
            int divisor = 2;
            while (rootWidth / divisor > requiredSize || rootHeight / divisor > requiredSize) {
                divisor += 2;
            }
            return divisor;
        } else {
            return 1;
        }
    }

    // Only the three rotation tags give a non-zero angle; flipped or transposed orientations, a
    // missing tag and read errors all give 0.
    private static int getExifOrientationDegree(@NonNull File file) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            String orientString;
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientString = "ExifInterface.ORIENTATION_ROTATE_90";
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientString = "ExifInterface.ORIENTATION_ROTATE_180";
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientString = "ExifInterface.ORIENTATION_ROTATE_270";
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    orientString = "ExifInterface.ORIENTATION_NORMAL";
                    break;
                default:
                    orientString = String.valueOf(orientation);
                    break;
            }
            toLog(file.getName() + "\t size: " + file.length() + "\t orientation: " + orientString);
        } catch (Exception e) {
            toLog(e);
        }
        return degree;
    }

    // Shows nothing for a detached view (no parent) or empty text, since Snackbar needs a view
    // placed in a layout.
    public static void showSnackBar(@Nullable View view, @Nullable CharSequence message) {
        if (view != null && view.getParent() != null && !TextUtils.isEmpty(message)) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
    }

    // The resource variant checks only that the view is attached; the resource id is not
    // validated.
    public static void showSnackBar(@Nullable View view, @StringRes final int resId) {
        if (view != null && view.getParent() != null) {
            Snackbar.make(view, resId, Snackbar.LENGTH_LONG).show();
        }
    }

    // Parses a birthday written day first as dd/MM/yyyy and passes it to getAge; null or
    // unparseable text gives 0.
    public static int parseFbAge(@Nullable String bday) {
        try {
            if (bday != null) {
                return getAge(Objects.requireNonNull(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(bday)));
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    @Nullable
    public static File loadImageFromInternet(@Nullable String internetUrl) {
        if (internetUrl == null) {
            return null;
        }
        InputStream input = null;
        OutputStream output = null;
        File fos = null;
        try {
            // A timestamped JPG name in the app's files directory; if that file already exists,
            // createNewFile returns false and the method returns null without downloading.
            fos = new File(MContext.getApp().getFilesDir(), getTimestampFileName(FileType.JPG));
            if (fos.createNewFile()) {
                URL url = new URL(internetUrl);
                URLConnection connection = url.openConnection();
                connection.connect();
                input = new BufferedInputStream(connection.getInputStream());

                output = new BufferedOutputStream(new FileOutputStream(fos));

                byte[] data = new byte[2048];
                int count;
                // Copies in 2048-byte chunks until read returns -1 at the end of the stream.
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();

                // The file is returned only when it has content; deletion at VM exit is scheduled
                // for both the returned and the discarded file, so callers must use it before the
                // process ends.
                if (fos.exists() && fos.length() > 0) {
                    closeSilently(input);
                    closeSilently(output);
                    fos.deleteOnExit();
                    return fos;
                }
            }
        } catch (Exception ignored) {
        } finally {
            closeSilently(input);
            closeSilently(output);
            if (fos != null) {
                fos.deleteOnExit();
            }
        }
        return null;
    }

    @NonNull
    public static Object toJSONObject(@NonNull JsonElement element) throws JSONException {
        return new JSONObject(element.toString());
    }

    // Sleeps only for the part of the timeout still left; e.g. timeout 1000 started 300 ms ago
    // sleeps 700 ms, and if the time has already passed it returns at once.
    public static void waitUntilTimeout(long timeout, long timeStart) {
        final long curTimeout = timeout - (System.currentTimeMillis() - timeStart);
        if (curTimeout > 0) {
            try {
                // An interrupt ends the wait early without being reported to the caller.
                Thread.sleep(curTimeout);
            } catch (InterruptedException ignored) {
            }
        }
    }

    // Pauses 50 ms, then blocks until any thread holding Constants.LOCK releases it, without doing
    // anything while holding it.
    public static void smallSleepBeforeGo() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException ignored) {
        }
        synchronized (Constants.LOCK) {
            //waits until the lock is free
        }
    }

    // Formats the current offset including daylight saving; e.g. +19800000 ms is 330 minutes,
    // giving "GMT+5:30", and -12600000 ms gives "GMT-3:30".
    public static String getGmtTimezone() {
        final TimeZone tz = TimeZone.getDefault();
        final int offset = tz.getOffset(Calendar.getInstance().getTimeInMillis());
        final int offsetInMinutes = Math.abs(offset) / 60000;
        final int hours = offsetInMinutes / 60;
        final int min = offsetInMinutes % 60;
        // Hours are not zero-padded, only minutes are, so one hour ahead gives "GMT+1:00".
        return "GMT" + (offset >= 0 ? "+" : "-") + hours + ":" + (min < 10 ? "0" : "") + min;
    }

    // Keeps only resolved activities whose package name contains one of appsToShareWith as a
    // substring. One match is launched directly; several are shown in a dialog. Returns true when
    // the single match was launched or the dialog was shown, and false otherwise.
    public static boolean share(final Context context, final Intent sendIntent, final String[] appsToShareWith, final Runnable... runnables) {
        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> launchables = pm.queryIntentActivities(sendIntent, 0);
        if (launchables.size() > 0) {
            // Each resolved activity is added at most once, as the break stops at its first
            // matching name.
            final List<ActivityInfo> sortedPacks = new ArrayList<>(appsToShareWith.length);
            for (ResolveInfo ri : launchables) {
                for (String packName : appsToShareWith) {
                    if (ri.activityInfo.packageName.contains(packName)) {
                        sortedPacks.add(ri.activityInfo);
                        break;
                    }
                }
            }
            if (sortedPacks.size() == 1) {
                return startActivity(context, sendIntent, sortedPacks.get(0));
            } else if (sortedPacks.size() > 0) {
                // Sorting by package name gives a stable, alphabetical order in the dialog.
                Collections.sort(sortedPacks, new Comparator<ActivityInfo>() {
                    @Override
                    public int compare(final ActivityInfo lhs, final ActivityInfo rhs) {
                        return lhs.packageName.compareTo(rhs.packageName);
                    }
                });
                newAlertDialogBuilder(context)
                        .setTitle(R.string.Share_Url)
                        .setAdapter(new ShareAdapter(pm, sortedPacks), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // which is the tapped row, used as an index into sortedPacks,
                                // which the ShareAdapter also received.
                                final ActivityInfo info = sortedPacks.get(which);
                                // A runnable whose toString equals the chosen package name runs
                                // instead of the intent, so callers can handle particular apps
                                // themselves.
                                for (Runnable runnable : runnables) {
                                    if (info.packageName.equals(runnable.toString())) {
                                        runnable.run();
                                        return;
                                    }
                                }
                                startActivity(context, sendIntent, info);
                            }
                        })
                        .show();
                return true;
            }
        }
        return false;
    }

    // Makes the intent explicit for the chosen component, using targetActivity when the activity
    // name is empty; a failure to launch returns false instead of throwing.
    private static boolean startActivity(final Context context, final Intent sendIntent, final ActivityInfo info) {
        try {
            sendIntent.setClassName(info.packageName, TextUtils.isEmpty(info.name) ? info.targetActivity : info.name);
            context.startActivity(sendIntent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @StringRes
    public static int getStringRes4EventStatus(@EventStatus String eventStatus) {
        switch (eventStatus) {
            case "canceled":
                return R.string.status_Canceled;

            case "resolved":
                return R.string.status_Resolved;

            case "opened":
                return R.string.status_Opened;

            default:
                return R.string.status_Canceled;
        }
    }

    @StringRes
    public static int getStringRes4EventType(@EventType String eventType) {
        switch (eventType) {
            case "training":
            case "firstTraining":
                return R.string.m_Training;

            case "assistance":
                return R.string.Assistance;

            case "emergency":
            default:
                return R.string.b_Emergency;
        }
    }

    // Builds the type from the text after the last dot of the final path segment, e.g. "clip.webm"
    // gives "video/webm"; a segment without a dot gives "video/mp4".
    public static String getVideoMimeType(final Uri uri) {
        final String lastPathSegment = uri.getLastPathSegment();
        final int extensionPointPosition = lastPathSegment.lastIndexOf('.');
        return extensionPointPosition != -1
                ? "video/" + lastPathSegment.substring(extensionPointPosition + 1)
                : "video/mp4";
    }

    // Finds runs of at least 7 consecutive digits and returns each as a Point of start index and
    // exclusive end index; e.g. "call 1234567 now" gives (5, 12).
    @NonNull
    public static List<Point> getNumberIntervals(@NonNull String content) {
        // Text shorter than 7 characters cannot contain such a run, so the immutable empty list is
        // returned.
        if (TextUtils.isEmpty(content) || content.length() < 7) {
            return Collections.emptyList();
        }
        final List<Point> list = new ArrayList<>(2);
        int currentIntervalStart = 0;
        int currentIntervalLength = 0;
        int counter = 0;
        for (char ch : content.toCharArray()) {
            if (Character.isDigit(ch)) {
                // The post-increment compares the old length, so the start index is recorded only
                // on the first digit of a run.
                if (currentIntervalLength++ == 0) {
                    currentIntervalStart = counter;
                }
            } else {
                // A non-digit ends the run; runs shorter than 7 digits are dropped and the
                // counters reset.
                if (currentIntervalLength >= 7) {
                    list.add(new Point(currentIntervalStart, counter));
                }
                currentIntervalStart = 0;
                currentIntervalLength = 0;
            }
            counter++;
        }
        //cover situation: at the end of string
        if (currentIntervalLength >= 7) {
            list.add(new Point(currentIntervalStart, counter));
        }
        return list;
    }

    // With isAscending true, smaller values sort first (lhs < rhs gives -1); with false the order
    // is reversed; equal values give 0.
    public static int compareTo(long lhs, long rhs, boolean isAscending) {
        final int result;
        if (lhs == rhs)
            return 0;
        else
            result = isAscending ? -1 : 1;
        return lhs < rhs ? result : -result;
    }

    // Clamps value into the range; e.g. (5, 0, 3) gives 3 and (-1, 0, 3) gives 0. If min is
    // greater than max, max wins because it is checked last.
    public static float minMax(float value, final float min, final float max) {
        if (value < min)
            value = min;
        if (value > max)
            value = max;
        return value;
    }
}
