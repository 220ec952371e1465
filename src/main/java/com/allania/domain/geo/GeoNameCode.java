/*
 * Base for geographic entries that hold a code and three name forms. Subclasses call
 * super.fillObjectFromJson first and then read their own keys. The JSON constructor calls
 * fillObjectFromJson, which runs the subclass override. The base maps only the name keys, and each
 * subclass maps the code under its own key. Ordering and equality both depend on the name alone.
 */
package com.allania.domain.geo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.interfaces.JsonElementFiller;
import com.allania.utility.Utils;

public abstract class GeoNameCode implements JsonElementFiller, Comparable<GeoNameCode> {

    private static final String KEY_NAME = "name";
    private static final String KEY_ASCII_NAME = "ascii_name";
    private static final String KEY_PREFERRED_NAME = "preferred_name";

    private String mCode;
    private String mName;
    private String mAsciiName;
    private String mPreferredName;

    private static final long serialVersionUID = 4L;

    protected GeoNameCode() {}

    /**
     * Because this calls an overridable method, any field initializers declared in a subclass run
     * after it and would overwrite values the fill set.
     */
    protected GeoNameCode(JsonElement je) {
        fillObjectFromJson(je);
    }

    @Override
    public void fillObjectFromJson(JsonElement je) {
        if (!je.isJsonObject()) {
            return;
        }
        JsonObject jo = je.getAsJsonObject();
        setName(Utils.toString(jo, KEY_NAME));
        setAsciiName(Utils.toString(jo, KEY_ASCII_NAME));
        setPreferredName(Utils.toString(jo, KEY_PREFERRED_NAME));
    }

    @Override
    public JsonElement getJsonFromObject() {
        JsonObject jo = new JsonObject();
        // Gson stores a null name as JSON null, so the name key is always present, while the ascii
        // and preferred names are left out when null.
        jo.addProperty(KEY_NAME, getName());
        if (getAsciiName() != null) {
            jo.addProperty(KEY_ASCII_NAME, getAsciiName());
        }
        if (getPreferredName() != null) {
            jo.addProperty(KEY_PREFERRED_NAME, getPreferredName());
        }
        return jo;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getAsciiName() {
        return mAsciiName;
    }

    public void setAsciiName(String asciiName) {
        mAsciiName = asciiName;
    }

    public String getPreferredName() {
        return mPreferredName;
    }

    public void setPreferredName(String preferredName) {
        mPreferredName = preferredName;
    }

    @Override
    public int compareTo(GeoNameCode another) {
        // Compares names ignoring case, so "kyiv" and "Kyiv" give 0. Both names must be non-null.
        return getName().compareToIgnoreCase(another.getName());
    }

    @Override
    public boolean equals(Object o) {
        // Only the names are compared, case-sensitively, and the code and type are ignored, so a
        // GeoCountry and a GeoRegion with the same name are equal.
        if (o instanceof GeoNameCode) {
            GeoNameCode nameCode = (GeoNameCode) o;
            return nameCode.getName() != null &&  nameCode.getName().equals(getName());
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return " { " + getCode() + " " + getName() + " " + getAsciiName() + " } ";
    }
}
