/*
 * A serializable holder for a place id and description taken from a JsonObject. Each key is copied
 * only when present, so an absent key leaves its field null. Nothing here writes the object back
 * to JSON.
 */
package com.allania.domain.geo;

import com.google.gson.JsonObject;

import java.io.Serializable;

@Deprecated
public class GooglePlace implements Serializable {

    private static final String KEY_PLACE_ID = "place_id";
    private static final String KEY_DESCRIPTION = "description";

    private String mPlaceId;
    private String mDescription;

    public GooglePlace() {}

    public GooglePlace(JsonObject jo) {
        fillDataFromJson(jo);
    }

    private void fillDataFromJson(JsonObject jo) {
        // getAsString needs a primitive value (or a one-element array), so a nested object under
        // either key throws.
        if (jo.has(KEY_DESCRIPTION)) {
            setDescription(jo.get(KEY_DESCRIPTION).getAsString());
        }
        if (jo.has(KEY_PLACE_ID)) {
            setPlaceId(jo.get(KEY_PLACE_ID).getAsString());
        }
    }

    public String getPlaceId() {
        return mPlaceId;
    }

    public void setPlaceId(String placeId) {
        this.mPlaceId = placeId;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }
}
