/*
 * Extracts the country, city and coordinates from a Google Places result JSON and tags them with
 * the place id passed in. The constructor parses right away, so the object is complete once built.
 * Converting it back to JSON throws.
 */
package com.allania.api.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class GooglePlace implements ApiModel
{
    private final String mPlaceId;
    private String mCity, mCountry;
    private double mLatitude, mLongitude;

    public GooglePlace(String placeId, JsonElement result)
    {
        mPlaceId = placeId;
        fillObjectFromJson(result);
    }

    @Override
    public void fillObjectFromJson(JsonElement json)
    {
        JsonObject result = json.getAsJsonObject();
        // Every address component lists its types. A component typed country or locality sets that
        // field, and a later component of the same type replaces it until both fields are set.
        JsonArray components = result.get("address_components").getAsJsonArray();
        for (JsonElement element : components)
        {
            JsonObject component = element.getAsJsonObject();
            String longName = component.get("long_name").getAsString();
            JsonArray types = component.get("types").getAsJsonArray();
            for (JsonElement type : types)
            {
                String typeName = type.getAsString();
                if ("country".equals(typeName))
                    mCountry = longName;
                else if ("locality".equals(typeName))
                    mCity = longName;
            }
            // Stops as soon as both fields are set. With components [locality Paris, country
            // France, ...], the loop ends after the second one.
            if (mCountry != null && mCity != null)
                break;
        }
        // geometry.location with lat and lng must be present; a missing key makes get return null,
        // and the chained call then throws.
        JsonObject geometry = result.get("geometry").getAsJsonObject();
        JsonObject location = geometry.get("location").getAsJsonObject();
        mLatitude = location.get("lat").getAsDouble();
        mLongitude = location.get("lng").getAsDouble();
        // When a locality was found, the city is replaced by the result's top-level "name"; when
        // none was found, the city stays null.
        if (mCity != null)
            mCity = result.get("name").getAsString();
    }

    @Override
    public JsonElement getJsonFromObject()
    {
        throw new NoSuchMethodError();
    }

    public String getPlaceId()
    {
        return mPlaceId;
    }

    public String getCountry()
    {
        return mCountry;
    }

    public String getCity()
    {
        return mCity;
    }

    public double getLatitude()
    {
        return mLatitude;
    }

    public double getLongitude()
    {
        return mLongitude;
    }
}
