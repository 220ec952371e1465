/*
 * A region entry that maps region_code to the shared code field on read and write. It has only the
 * default constructor, so it is filled by calling fillObjectFromJson after creation.
 */
package com.allania.domain.geo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.utility.Utils;

public class GeoRegion extends GeoNameCode {

    private static final String KEY_REGION_CODE = "region_code";

    @Override
    public void fillObjectFromJson(JsonElement je) {
        super.fillObjectFromJson(je);
        JsonObject jo = je.getAsJsonObject();
        setCode(Utils.toString(jo, KEY_REGION_CODE));
    }

    @Override
    public JsonElement getJsonFromObject() {
        JsonObject jo = (JsonObject) super.getJsonFromObject();
        jo.addProperty(KEY_REGION_CODE, getCode());
        return jo;
    }
}
