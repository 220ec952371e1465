/*
 * Holds one stored place row, mapped by ORMLite to the googlePlace table and exposed under a
 * content provider URI. An instance comes from a Places SDK Place, from a GooglePlace paired with
 * a language, or from a database cursor. getContentValues writes the same seven columns back,
 * under the same names that fillFromCursor reads. Equality and hashing use only the place id, so
 * rows that differ only in language count as the same place.
 */
package com.allania.model.place;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.allania.db.entities.google_place.GooglePlace;
import com.allania.interfaces.CursorFiller;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

@DatabaseTable(tableName = "googlePlace")
@AdditionalAnnotation.DefaultContentMimeTypeVnd(name = "com.allania.provider", type = "googlePlace")
@AdditionalAnnotation.DefaultContentUri(authority = "com.allania", path = "googlePlace")
public class DbGooglePlace implements CursorFiller {

    /**
     * The primary key is supplied by the code, not generated; the language constructor builds it
     * from the language and the place id.
     */
    @DatabaseField(generatedId = false, id = true, dataType = DataType.STRING, columnName = "_id")
    private String mId;

    @DatabaseField(dataType = DataType.STRING, columnName = "language")
    @AdditionalAnnotation.DefaultSortOrder
    private String mLanguage;

    @DatabaseField(dataType = DataType.STRING, columnName = "placeId")
    private String mPlaceId;

    @DatabaseField(dataType = DataType.STRING, columnName = "countryName")
    private String mCountry;

    @DatabaseField(dataType = DataType.STRING, columnName = "cityName")
    private String mCity;

    @DatabaseField(dataType = DataType.DOUBLE, columnName = "latitude")
    private double mLatitude;

    @DatabaseField(dataType = DataType.DOUBLE, columnName = "longitude")
    private double mLongitude;

    /**
     * Column positions are looked up once and shared by every instance, which assumes each cursor
     * passed in has the same columns. The array is assigned only after all seven slots are filled,
     * so a reader never sees a partly filled array.
     */
    private static volatile int[] sColumns;

    public DbGooglePlace() {
    }

    /**
     * Sets only the id and the coordinates from the Place; language, place id, country and city
     * stay null.
     */
    public DbGooglePlace(Place place) {
        mId = place.getId();
        LatLng location = place.getLatLng();
        mLatitude = location.latitude;
        mLongitude = location.longitude;
    }

    public DbGooglePlace(String language, GooglePlace place) {
        // Unique ID per language and place
        mId = language + "_" + place.getPlaceId();
        mLanguage = language;
        mPlaceId = place.getPlaceId();
        mCountry = place.getCountry();
        mCity = place.getCity();
        mLatitude = place.getLatitude();
        mLongitude = place.getLongitude();
    }

    @Override
    public void fillFromCursor(Cursor cursor) {
        if (sColumns == null) {
            int tmpIndex = 0;
            final int[] columns = new int[7];
            columns[tmpIndex++] = cursor.getColumnIndex("_id");
            columns[tmpIndex++] = cursor.getColumnIndex("language");
            columns[tmpIndex++] = cursor.getColumnIndex("placeId");
            columns[tmpIndex++] = cursor.getColumnIndex("countryName");
            columns[tmpIndex++] = cursor.getColumnIndex("cityName");
            columns[tmpIndex++] = cursor.getColumnIndex("latitude");
            columns[tmpIndex++] = cursor.getColumnIndex("longitude");
            sColumns = columns;
        }
        // Reads must follow the order in which the indices were stored above: id, language, place
        // id, country, city, latitude, longitude.
        int tmpIndex = 0;
        mId = cursor.getString(sColumns[tmpIndex++]);
        mLanguage = cursor.getString(sColumns[tmpIndex++]);
        mPlaceId = cursor.getString(sColumns[tmpIndex++]);
        mCountry = cursor.getString(sColumns[tmpIndex++]);
        mCity = cursor.getString(sColumns[tmpIndex++]);
        mLatitude = cursor.getDouble(sColumns[tmpIndex++]);
        mLongitude = cursor.getDouble(sColumns[tmpIndex++]);
    }

    @Override
    public ContentValues getContentValues() {
        // The keys repeat the columnName values of the annotated fields, so the map lines up with
        // the table's columns for an insert or update.
        ContentValues cv = new ContentValues(7);
        cv.put("_id", mId);
        cv.put("language", mLanguage);
        cv.put("placeId", mPlaceId);
        cv.put("countryName", mCountry);
        cv.put("cityName", mCity);
        cv.put("latitude", mLatitude);
        cv.put("longitude", mLongitude);
        return cv;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getPlaceId() {
        return mPlaceId;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getCity() {
        return mCity;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    @NonNull
    @Override
    public String toString() {
        return mId;
    }

    @Override
    public int hashCode() {
        // Rows "en_abc" and "de_abc" share place id "abc", so they hash alike and equals returns
        // true, and a hash set keeps only one of them.
        return mPlaceId.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DbGooglePlace && ((DbGooglePlace) obj).mPlaceId.equals(mPlaceId);
    }
}
