/*
 * Holds a latitude and longitude pair that is read from and written to a JSON object with keys lat
 * and lon.
 */
package com.allania.domain;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.interfaces.JsonElementFiller;
import com.allania.utility.Utils;

public class Coordinates implements JsonElementFiller {

    private static final String KEY_LAT = "lat";
    private static final String KEY_LON = "lon";

    private double mLat;
    private double mLon;

    public static Coordinates getFromJson(JsonElement je) {
        // A JSON null gives null. Any other non-object element gives an instance whose values stay
        // 0, so haveNoValue reports true for it.
        return je.isJsonNull() ? null : new Coordinates(je);
    }

    public Coordinates() {
    }

    public Coordinates(JsonElement je) {
        fillObjectFromJson(je);
    }

    @Override
    public void fillObjectFromJson(JsonElement je) {
        // Input that is not an object leaves the current values unchanged.
        if (je.isJsonObject()) {
            JsonObject jo = je.getAsJsonObject();
            setLat(Utils.getDoubleFromJo(jo, KEY_LAT));
            setLon(Utils.getDoubleFromJo(jo, KEY_LON));
        }
    }

    @Override
    public JsonElement getJsonFromObject() {
        JsonObject jo = new JsonObject();
        jo.addProperty(KEY_LAT, getLat());
        jo.addProperty(KEY_LON, getLon());
        return jo;
    }

    @Override
    public String toString() {
        return getJsonFromObject().toString();
    }

    public double getLat() {
        return mLat;
    }

    public void setLat(double mLat) {
        this.mLat = mLat;
    }

    public double getLon() {
        return mLon;
    }

    public void setLon(double mLon) {
        this.mLon = mLon;
    }

    /**
     * Exactly 0,0 is treated as unset, so a real point at latitude 0 and longitude 0 looks the
     * same as a new instance.
     */
    public boolean haveNoValue() {
        return mLat == 0d && mLon == 0d;
    }
}
