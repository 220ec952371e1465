/*
 * Holds a country's name, two-letter code, numeric code and its police, medical and fire emergency
 * numbers, filled from a JSON object. The no-argument constructor builds the UNKNOWN_COUNTRY
 * fallback with 911 for every service. findNumber911 maps an emergency event or category to the
 * number to dial. A lowercase copy of the name is recomputed whenever the name is set.
 */
package com.allania.domain;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.domain.light.EmergencyEvent;
import com.allania.enums.EmergencyCategory;
import com.allania.interfaces.JsonElementFiller;
import com.allania.utility.Utils;

public class Country911 implements JsonElementFiller {
    protected static final long serialVersionUID = 7L;

    public static final Country911 UNKNOWN_COUNTRY = new Country911();

    private static final String KEY_NAME = "name";
    private static final String KEY_LETTER2 = "letter2";
    private static final String KEY_POLICE = "police";
    private static final String KEY_MEDICAL = "medical";
    private static final String KEY_FIRE = "fire";
    private static final String KEY_CODE = "code";

    private String mName;
    private String mNameLowerCase;
    private String mLetter2;
    private String mPolice;
    private String mMedical;
    private String mFire;
    private String mCode;


    public Country911() {
        mName = "Unknown";
        mLetter2 = "UN";
        mPolice = "911";
        mMedical = "911";
        mFire = "911";
        mCode = "000";
        mNameLowerCase = mName.toLowerCase();
    }

    public Country911(JsonElement je) {
        fillObjectFromJson(je);
    }

    @Override
    public void fillObjectFromJson(JsonElement je) {
        // Unlike Coordinates, nothing checks isJsonObject first, so a non-object element makes
        // getAsJsonObject throw.
        JsonObject jo = je.getAsJsonObject();
        mName = Utils.toString(jo, KEY_NAME);
        mLetter2 = Utils.toString(jo, KEY_LETTER2);
        mPolice = Utils.toString(jo, KEY_POLICE);
        mMedical = Utils.toString(jo, KEY_MEDICAL);
        mFire = Utils.toString(jo, KEY_FIRE);
        mCode = Utils.toString(jo, KEY_CODE);
        // toLowerCase() uses the default locale, so the same name can lowercase differently on
        // devices with different locales.
        mNameLowerCase = mName.toLowerCase();
    }

    @Override
    public JsonElement getJsonFromObject() {
        return null;
    }

    public String getName() {
        return mName;
    }

    public String getLetter2() {
        return mLetter2;
    }

    public String getPolice() {
        return mPolice;
    }

    public String getMedical() {
        return mMedical;
    }

    public String getFire() {
        return mFire;
    }

    public String getCode() {
        return mCode;
    }

    public String getNameLowerCase() {
        return mNameLowerCase;
    }

    public String findNumber911(EmergencyEvent emergencyEvent){
        // With no event, the police number is used.
        if(emergencyEvent == null){
            return getPolice();
        }
        return findNumber911(emergencyEvent.getCategory());
    }

    public String findNumber911(EmergencyCategory category){
        if(category != null) {
            // FIRE and RESCUE both return the fire number, and MEDICAL returns the medical number.
            // Any other category, and null, falls through to police; for UNKNOWN_COUNTRY each case
            // gives "911".
            switch (category) {
                case FIRE:
                case RESCUE:
                    return getFire();
                case MEDICAL:
                    return getMedical();
            }
        }
        return getPolice();
    }

    @Override
    public String toString() {
        // For UNKNOWN_COUNTRY this gives " { 000 Unknown UN } ".
        return  " { " + getCode() + " " + getName() + " " + getLetter2() + " } ";
    }
}
