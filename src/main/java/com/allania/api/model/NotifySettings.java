/*
 * Holds a master notification switch and six per-category flags. It converts them to and from a
 * JSON object whose enabledNotifications entry names the categories that are on. Reading sets each
 * category by whether its name is a key in the map built from that entry. Writing emits the names
 * of set flags in a fixed order. The copy constructor copies all seven flags, and equals compares
 * all seven, so a copy equals its source until one flag changes.
 */
package com.allania.api.model;

import androidx.collection.SimpleArrayMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.utility.Utils;

public class NotifySettings implements ApiModel {

    private boolean mMaster, mTraining, mEmergency, mAlert, mSocial, mAssistance, mSecurity;

    public NotifySettings() {}

    public NotifySettings(NotifySettings o) {
        mMaster = o.mMaster;
        mTraining = o.mTraining;
        mEmergency = o.mEmergency;
        mAlert = o.mAlert;
        mSocial = o.mSocial;
        mAssistance = o.mAssistance;
        mSecurity = o.mSecurity;
    }

    /**
     * Only five categories are set here; mMaster and mAlert keep their current values.
     */
    public void set(boolean emergency, boolean training, boolean security, boolean social, boolean assistance) {
        mEmergency = emergency;
        mTraining = training;
        mSecurity = security;
        mSocial = social;
        mAssistance = assistance;
    }

    @Override
    public void fillObjectFromJson(JsonElement model) {
        JsonObject element = model.getAsJsonObject();

        mMaster = Utils.getBooleanFromJson(element, "allowedNotifications");

        // Only the presence of a key counts, and the value stored with it is ignored. A category
        // whose name is absent from the map ends up false, even if it was true before this call.
        SimpleArrayMap<String, JsonElement> ja = Utils.toStringMap(element, "enabledNotifications");
        mTraining = ja.containsKey("training");
        mEmergency = ja.containsKey("emergency");
        mAlert = ja.containsKey("alert");
        mSocial = ja.containsKey("social");
        mAssistance = ja.containsKey("assistance");
        mSecurity = ja.containsKey("security");
    }

    @Override
    public JsonElement getJsonFromObject() {
        JsonObject res = new JsonObject();
        res.addProperty("allowedNotifications", mMaster);
        res.add("enabledNotifications", getEnabledNotificationsJsonArray());
        return res;
    }

    /**
     * The output order is always training, emergency, alert, social, assistance, security. For
     * example, with only mSocial and mEmergency set, the result is ["emergency","social"].
     */
    public JsonArray getEnabledNotificationsJsonArray() {
        JsonArray enabled = new JsonArray();
        if (mTraining) {
            enabled.add("training");
        }
        if (mEmergency) {
            enabled.add("emergency");
        }
        if (mAlert) {
            enabled.add("alert");
        }
        if (mSocial) {
            enabled.add("social");
        }
        if (mAssistance) {
            enabled.add("assistance");
        }
        if (mSecurity) {
            enabled.add("security");
        }
        return enabled;
    }

    public boolean isMaster() {
        return mMaster;
    }

    public boolean isTraining() {
        return mTraining;
    }

    public boolean isEmergency() {
        return mEmergency;
    }

    public boolean isAlert() {
        return mAlert;
    }

    public boolean isSocial() {
        return mSocial;
    }

    public boolean isAssistance() {
        return mAssistance;
    }

    public boolean isSecurity() {
        return mSecurity;
    }

    @Override
    public boolean equals(Object obj) {
        // Only another NotifySettings can be equal; a null argument fails the instanceof check and
        // gives false.
        if (!(obj instanceof NotifySettings)) {
            return false;
        }
        NotifySettings o = (NotifySettings) obj;
        return mMaster == o.mMaster && mTraining == o.mTraining && mEmergency == o.mEmergency &&
                mAlert == o.mAlert && mSocial == o.mSocial && mAssistance == o.mAssistance &&
                mSecurity == o.mSecurity;
    }
}
