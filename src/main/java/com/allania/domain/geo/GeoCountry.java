/*
 * A country entry that adds a code, a locale and a states flag to the shared name fields.
 * fillObjectFromJson requires the code and locale keys and accepts the states flag as either a
 * number or a boolean. getJsonFromObject always writes the flag as 1 or 0. UKRAINE is a prebuilt
 * instance filled in the static block, not from JSON.
 */
package com.allania.domain.geo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.utility.Utils;

public class GeoCountry extends GeoNameCode {

    public static final GeoCountry UKRAINE = new GeoCountry();

    static {
        // The static block can set the private fields directly because it runs inside the class,
        // and the name fields go through the base setters.
        UKRAINE.mLocale = "uk";
        UKRAINE.mStatesIncluded = true;
        UKRAINE.setAsciiName("Ukraine");
        UKRAINE.setCode("UA");
        UKRAINE.setName("Ukraine");
        UKRAINE.setPreferredName("Україна");
    }

    private static final String KEY_LOCALE = "locale";
    private static final String KEY_STATES_INCLUDED = "states_included";
    private static final String KEY_CODE = "code";

    private String mLocale;
    private boolean mStatesIncluded;

    /**
     * Returns null when Utils.getElementFromJson yields null, and otherwise parses the element as
     * a country.
     */
    public static GeoCountry getCountryFromJson(JsonObject jo, String property) {
        JsonElement je = Utils.getElementFromJson(jo, property);
        return je == null ? null : new GeoCountry(je);
    }

    public GeoCountry() {
        super();
    }

    public GeoCountry(JsonElement je) {
        super(je);
    }

    @Override
    public void fillObjectFromJson(JsonElement je) {
        super.fillObjectFromJson(je);
        JsonObject jo = je.getAsJsonObject();
        // Code and locale are read with get(...).getAsString() directly, so a missing key throws
        // here instead of leaving the field null.
        setCode(jo.get(KEY_CODE).getAsString());
        setLocale(jo.get(KEY_LOCALE).getAsString());
        // A missing or unreadable flag is caught and printed, leaving mStatesIncluded at its
        // earlier value (false for a new object). With a number, any non-zero value counts as
        // true, so 2 gives true and 0 gives false.
        try {
            JsonElement flag = jo.get(KEY_STATES_INCLUDED);
            setStatesIncluded(flag.getAsJsonPrimitive().isNumber()
                    ? flag.getAsInt() != 0 : flag.getAsBoolean());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public JsonElement getJsonFromObject() {
        JsonObject jo = (JsonObject) super.getJsonFromObject();
        jo.addProperty(KEY_CODE, getCode());
        jo.addProperty(KEY_LOCALE, getLocale());
        // Written in numeric form, so a later fill reads it back through the isNumber branch.
        jo.addProperty(KEY_STATES_INCLUDED, isStatesIncluded() ? 1 : 0);
        return jo;
    }

    public String getLocale() {
        return mLocale;
    }

    public void setLocale(String locale) {
        this.mLocale = locale;
    }

    public boolean isStatesIncluded() {
        return mStatesIncluded;
    }

    public void setStatesIncluded(boolean statesIncluded) {
        this.mStatesIncluded = statesIncluded;
    }
}
