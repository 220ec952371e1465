/*
 * Models an emergency request parsed from server JSON: its id, status, category, location,
 * requester and the users invited to respond. fillObjectFromJson reads the scalar fields first,
 * then turns each invite into an EmergencyResponder tagged with this event's id, leaves out the
 * requester, and sorts the list through sortResponders. putResponder later merges single responder
 * updates into that same list, and also appends them to the latest-responders list when one has
 * been set. Events order newest-created first and count as equal when their ids match.
 */
package com.allania.domain.light;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.domain.user.OrdinaryUser;
import com.allania.enums.EmergencyCategory;
import com.allania.enums.EmergencyStatus;
import com.allania.interfaces.JsonElementFiller;
import com.allania.utility.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class EmergencyEvent implements JsonElementFiller,
        Comparable<EmergencyEvent> {

    private static final String KEY_ID = "id";
    private static final String KEY_STATUS = "status";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_CONVERSATION_ID = "conversationId";
    private static final String KEY_REQUESTER_ID = "requesterId";
    private static final String KEY_LAT = "lat";
    private static final String KEY_LON = "lon";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_CREATED = "created";
    private static final String KEY_DRILL_MODE = "drillMode";
    private static final String KEY_DRILL_MODE_FIRST = "drillModeFirst";
    private static final String KEY_REQUESTER = "requester";
    private static final String KEY_INVITES = "invites";
    private static final String KEY_DATA = "data";

    private String               mId;

    private EmergencyStatus      mStatus;

    private EmergencyCategory    mCategory;

    private String               mConversationId;

    private int                  mRequesterId;

    private double               mLat;

    private double               mLon;

    private String               mDescription;

    private Date                 mCreated;

    private boolean              mDrillMode;

    private OrdinaryUser         mRequester;

    /**
     * Invited users other than the requester; null until invites arrive or putResponder first
     * runs, and sorted only when sortResponders is called.
     */
    private List<EmergencyResponder> mResponders;

    /**
     * Only ever assigned through setLatestResponders; while it is null, putResponder leaves it
     * alone.
     */
    private List<EmergencyResponder> mLatestResponders;

    /**
     * Has no setter and is filled only at the end of fillObjectFromJson through
     * Utils.getBooleanFromJson, instead of the direct get used for drillMode.
     */
    private boolean              mDrillModeFirst;

    /** JsonElementFiller implementation */
    @Override
    public void fillObjectFromJson(JsonElement je) {
        if (!je.isJsonObject())
            return;

        JsonObject jo = je.getAsJsonObject();

        // The event may arrive wrapped in a data object; unwrapping it here lets both shapes fill
        // the same fields.
        if (jo.has(KEY_DATA))
            jo = jo.get(KEY_DATA).getAsJsonObject();

        // Keys from id through drillMode are read with JsonObject.get, which returns null for a
        // missing key, so each must be present or the chained call throws. The id is set first
        // because every responder built below copies it.
        setId(jo.get(KEY_ID).getAsString());
        setStatus(EmergencyStatus.get(jo.get(KEY_STATUS).getAsInt()));
        setCategory(EmergencyCategory.get(jo.get(KEY_CATEGORY).getAsInt()));
        setConversationId(jo.get(KEY_CONVERSATION_ID).getAsString());
        setRequesterId(jo.get(KEY_REQUESTER_ID).getAsInt());
        setLat(jo.get(KEY_LAT).getAsDouble());
        setLon(jo.get(KEY_LON).getAsDouble());
        setDescription(jo.get(KEY_DESCRIPTION).getAsString());
        setCreated(Utils.getDateFromIntJo(jo, KEY_CREATED));
        setDrillMode(jo.get(KEY_DRILL_MODE).getAsBoolean());
        if (jo.has(KEY_REQUESTER))
            setRequester(new OrdinaryUser(jo.get(KEY_REQUESTER)));

        if (jo.has(KEY_INVITES)) {
            JsonArray ja = jo.get(KEY_INVITES).getAsJsonArray();
            // An empty invites array, like a missing one, leaves mResponders untouched: null on a
            // fresh event, or whatever it held before.
            if (ja.size() > 0) {
                List<EmergencyResponder> er = new ArrayList<EmergencyResponder>(
                        ja.size());
                for (JsonElement responder : ja) {

                    EmergencyResponder er1 = new EmergencyResponder();
                    er1.setEmergencyId(getId());
                    er1.fillObjectFromJson(responder);
                    // The requester can appear among the invites; comparing user ids keeps them
                    // out of their own responder list.
                    if (er1.getResponder().getId() != mRequesterId)
                        er.add(er1);
                }
                setResponders(er);
                sortResponders();
            }
        }

        mDrillModeFirst = Utils.getBooleanFromJson(jo, KEY_DRILL_MODE_FIRST);
    }

    @Override
    public JsonElement getJsonFromObject() {
        return null;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public EmergencyStatus getStatus() {
        return mStatus;
    }

    public void setStatus(EmergencyStatus status) {
        this.mStatus = status;
    }

    public EmergencyCategory getCategory() {
        return mCategory;
    }

    public void setCategory(EmergencyCategory category) {
        this.mCategory = category;
    }

    public String getConversationId() {
        return mConversationId;
    }

    public void setConversationId(String conversationId) {
        this.mConversationId = conversationId;
    }

    public int getRequesterId() {
        return mRequesterId;
    }

    public void setRequesterId(int requesterId) {
        this.mRequesterId = requesterId;
    }

    public double getLat() {
        return mLat;
    }

    public void setLat(double lat) {
        this.mLat = lat;
    }

    public double getLon() {
        return mLon;
    }

    public void setLon(double lon) {
        this.mLon = lon;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public Date getCreated() {
        return mCreated;
    }

    public void setCreated(Date created) {
        this.mCreated = created;
    }

    public boolean isDrillMode() {
        return mDrillMode;
    }

    public void setDrillMode(boolean drillMode) {
        this.mDrillMode = drillMode;
    }

    public OrdinaryUser getRequester() {
        return mRequester;
    }

    public void setRequester(OrdinaryUser requester) {
        this.mRequester = requester;
    }

    public List<EmergencyResponder> getResponders() {
        return mResponders;
    }

    public void setResponders(List<EmergencyResponder> responders) {
        this.mResponders = responders;
    }

    /**
     * add a responder into the list; it will override the existing responder
     * entry with the same 'responder id'
     * 
     * @param er
     *            the EmergencyResponder object.
     */
    public void putResponder(EmergencyResponder er) {
        // Created lazily so a responder can be added to an event that came with no invites.
        if (mResponders == null)
            mResponders = new ArrayList<>();

        Iterator<EmergencyResponder> it = mResponders.iterator();
        while (it.hasNext()) {
            // Matching is by user id and only the first match is removed; the new entry goes to
            // the end, so the list stays unsorted until sortResponders runs again.
            if (it.next().getResponder().getId() == er.getResponder().getId()) {
                it.remove();
                break;
            }
        }
        mResponders.add(er);

        // need to add to latest as well, if that list exists.
        if (mLatestResponders != null)
            mLatestResponders.add(er);
    }

    /** Remove responders without a user and sort the rest */
    public void sortResponders() {
        if (mResponders != null && mResponders.size() > 0) {
            Iterator<EmergencyResponder> i = mResponders.iterator();

            // Remove nulls
            while (i.hasNext()) {
                EmergencyResponder er = i.next();
                OrdinaryUser user = er.getResponder();
                // Dropping entries with no user keeps the id lookups in putResponder from
                // dereferencing null.
                if (user == null)
                    i.remove();
            }
            // Uses EmergencyResponder.compareTo, which puts the latest update first and breaks
            // ties by the later creation time.
            Collections.sort(mResponders);
        }
    }

    public List<EmergencyResponder> getLatestResponders() {
        return mLatestResponders;
    }

    public void setLatestResponders(List<EmergencyResponder> latestResponders) {
        this.mLatestResponders = latestResponders;
    }

    public boolean isDrillModeFirst() {
        return mDrillModeFirst;
    }

    /**
     * Compare two EmergencyEvents. More recent one will be considered as lower.
     * So on the list of recent emergencies, newest will be on top.
     */
    @Override
    public int compareTo(EmergencyEvent another) {
        int ret = 0;

        // Example: this created at 1000 ms and another at 2000 ms gives 1, so this sorts after the
        // newer event. Both dates must be set.
        if (getCreated().getTime() == another.getCreated().getTime())
            ret = 0;
        else if (getCreated().getTime() < another.getCreated().getTime())
            ret = 1;
        else
            ret = -1;

        return ret;
    }

    @Override
    public String toString() {
        return " id = " + getId() + "\t requester id = " + this.getRequesterId()
                + "\t status = " + this.getStatus() + "\t category = "
                + this.getCategory();
    }

    @Override
    public boolean equals(Object obj) {

        // Identity rests on the id alone, matching hashCode below; Utils.equals does the id
        // comparison.
        return obj != null && obj instanceof EmergencyEvent
                && Utils.equals(((EmergencyEvent) obj).getId(), getId());
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0.
        return getId() == null ? 0 : getId().hashCode();
    }

}
