/*
 * Maps a place lookup result onto the shared name and code fields. place_id becomes the code, name
 * becomes the name, and formatted_address is stored in the ascii-name slot, and getJsonFromObject
 * writes the same keys back. mId is extra state that never goes to or from JSON and is used only
 * by equals.
 */
package com.allania.domain.geo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.utility.Utils;

public class GeoCity extends GeoNameCode {

    private static final String KEY_PLACE_ID = "place_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_FORMATTED_ADDRESS = "formatted_address";

    private String mId;

    public GeoCity() {
        super();
    }

    public GeoCity(JsonElement je) {
        super(je);
    }

    @Override
    public void fillObjectFromJson(JsonElement je) {
        // The base fill runs first and sets name and ascii name from its own keys, and the lines
        // below then overwrite them, so formatted_address replaces any ascii_name value.
        super.fillObjectFromJson(je);
        JsonObject jo = je.getAsJsonObject();
        setCode(Utils.toString(jo, KEY_PLACE_ID));
        setName(Utils.toString(jo, KEY_NAME));
        setAsciiName(Utils.toString(jo, KEY_FORMATTED_ADDRESS));
    }

    @Override
    public JsonElement getJsonFromObject() {
        // The cast depends on the base getJsonFromObject building a JsonObject.
        JsonObject jo = (JsonObject) super.getJsonFromObject();
        jo.addProperty(KEY_PLACE_ID, getCode());
        jo.addProperty(KEY_NAME, getName());
        jo.addProperty(KEY_FORMATTED_ADDRESS, getAsciiName());
        return jo;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    @Override
    public boolean equals(Object o) {
        // Objects match when the base check passes (same non-null name). Failing that, two GeoCity
        // objects still match if this one's non-null id equals the other's id, so "Kyiv" and
        // "Kiev" that both have id "abc" are equal.
        if (o == null) {
            return false;
        } else if (!super.equals(o)) {
            return mId != null && o instanceof GeoCity && mId.equals(((GeoCity)o).getId());
        }
        return true;
    }
}
