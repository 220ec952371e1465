/*
 * Parses a country list payload. The constructor runs fillObjectFromJson, which takes the optional
 * "default" code and turns each entry of the "all" array into a GeoCountry, sorted by name.
 * findCountry and fillCountryIfExist then search that list by code. The first returns the stored
 * entry, and the second copies its names, locale and states flag into the caller's object. Until a
 * non-empty array is parsed, the list stays null, and both lookups treat that as no match.
 */
package com.allania.domain.geo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.domain.Country911;
import com.allania.interfaces.JsonElementFiller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoCountries implements JsonElementFiller {

    private static final String KEY_DEFAULT = "default";
    private static final String KEY_ALL = "all";

    private String mDefaultCountryCode;
    private List<GeoCountry> mCountries;

    protected static final long serialVersionUID = 6L;

    public GeoCountries(JsonElement je) {
        fillObjectFromJson(je);
    }

    @Override
    public void fillObjectFromJson(JsonElement je) {
        // For a non-object payload, both the default code and the list stay null.
        if (!je.isJsonObject()) {
            return;
        }
        JsonObject jo = je.getAsJsonObject();
        if (jo.has(KEY_DEFAULT)) {
            setDefaultCountryCode(jo.get(KEY_DEFAULT).getAsString());
        }
        if (jo.has(KEY_ALL)) {
            JsonElement ja = jo.get(KEY_ALL);
            // If "all" is not an array or is empty, the method returns before setCountries, so
            // mCountries stays null rather than an empty list, while a default code read above is
            // kept.
            if (!ja.isJsonArray()) {
                return;
            }
            JsonArray jArray = ja.getAsJsonArray();
            if (jArray.size() == 0) {
                return;
            }
            List<GeoCountry> countries = new ArrayList<>(jArray.size());
            for (JsonElement jElement : jArray) {
                countries.add(new GeoCountry(jElement));
            }
            // Sorting goes through GeoNameCode.compareTo, a case-insensitive name comparison, so
            // every parsed country must have a non-null name or the sort throws.
            Collections.sort(countries);
            setCountries(countries);
        }
    }

    @Override
    public JsonElement getJsonFromObject() {
        return null;
    }

    public String getDefaultCountryCode() {
        return mDefaultCountryCode;
    }

    public void setDefaultCountryCode(String defaultCountry) {
        mDefaultCountryCode = defaultCountry;
    }

    public List<GeoCountry> getCountries() {
        return mCountries;
    }

    public void setCountries(List<GeoCountry> countries) {
        mCountries = countries;
    }

    /**
     * Matches on the argument's code, which must be non-null, with a case-sensitive comparison.
     * Only the first matching entry is copied. The same object is returned, changed in place, or
     * untouched when nothing matches.
     */
    public GeoCountry fillCountryIfExist(GeoCountry geoCountry) {
        if (getCountries() != null) {
            for (GeoCountry countryFull : getCountries()) {
                if (geoCountry.getCode().equals(countryFull.getCode())) {
                    geoCountry.setName(countryFull.getName());
                    geoCountry.setLocale(countryFull.getLocale());
                    geoCountry.setAsciiName(countryFull.getAsciiName());
                    geoCountry.setPreferredName(countryFull.getPreferredName());
                    geoCountry.setStatesIncluded(countryFull.isStatesIncluded());
                    break;
                }
            }
        }
        return geoCountry;
    }

    /**
     * @return the {@link GeoCountry} whose code matches the two-letter code of the given
     * {@link Country911}, otherwise null
     */
    public GeoCountry findCountry(Country911 from) {
        // This comparison ignores case, unlike fillCountryIfExist, so a two-letter value "ua"
        // finds the entry coded "UA".
        if (from != Country911.UNKNOWN_COUNTRY) {
            String code = from.getLetter2();
            List<GeoCountry> countries = getCountries();
            if (code != null && countries != null) {
                for (GeoCountry country : countries) {
                    if (code.equalsIgnoreCase(country.getCode())) {
                        return country;
                    }
                }
            }
        }
        return null;
    }
}
