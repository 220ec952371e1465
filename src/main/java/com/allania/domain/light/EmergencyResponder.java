package com.allania.domain.light;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.domain.user.OrdinaryUser;
import com.allania.enums.InviteStatus;
import com.allania.interfaces.JsonElementFiller;
import com.allania.utility.Utils;

import java.util.Date;

/**
 * One invite on an emergency. Entries sort with the most recently updated first.
 */
public class EmergencyResponder implements JsonElementFiller, Comparable<EmergencyResponder> {

    private static final String KEY_STATUS    = "status";
    private static final String KEY_CREATED   = "created";
    private static final String KEY_UPDATED   = "updated";
    private static final String KEY_RECIPIENT = "recipient";

    /**
     * This id is not in the invite JSON. The caller sets it, and EmergencyEvent does so before
     * filling.
     */
    private String              mEmergencyId;
    private InviteStatus        mStatus;

    private Date                mCreated;
    private Date                mUpdated;

    private OrdinaryUser        mResponder;

    @Override
    public void fillObjectFromJson(JsonElement je) {
        if (!je.isJsonObject())
            return;

        JsonObject jo = je.getAsJsonObject();

        // Status and the two dates are expected in the JSON. A missing status key throws
        // NullPointerException.
        setStatus(InviteStatus.getEventStatus(jo.get(KEY_STATUS).getAsInt()));
        setCreated(Utils.getDateFromIntJo(jo, KEY_CREATED));
        setUpdated(Utils.getDateFromIntJo(jo, KEY_UPDATED));

        // The recipient is optional. Without it the responder stays null, and
        // EmergencyEvent.sortResponders drops such entries.
        if (jo.has(KEY_RECIPIENT))
            setResponder(new OrdinaryUser(jo.get(KEY_RECIPIENT)));
    }

    @Override
    public JsonElement getJsonFromObject() {
        return null;
    }

    public String getEmergencyId() {
        return mEmergencyId;
    }

    public void setEmergencyId(String emergencyId) {
        this.mEmergencyId = emergencyId;
    }

    public InviteStatus getStatus() {
        return mStatus;
    }

    public void setStatus(InviteStatus status) {
        this.mStatus = status;
    }

    public Date getCreated() {
        return mCreated;
    }

    public void setCreated(Date created) {
        this.mCreated = created;
    }

    public Date getUpdated() {
        return mUpdated;
    }

    public void setUpdated(Date updated) {
        this.mUpdated = updated;
    }

    public OrdinaryUser getResponder() {
        return mResponder;
    }

    public void setResponder(OrdinaryUser responder) {
        this.mResponder = responder;
    }

    /**
     * Implements Comparable interface.
     * 
     * @param another
     *            The EmergencyResponder object to compare with.
     * @return 1 if first is less than second, -1 if greater, 0 if both
     *         times are equal. Ties on the update time are decided by the
     *         creation time.
     * 
     *         Compare to returns a value such that sort will show latest update
     *         on top. Otherwise the latest item i.e. reject or accept will be
     *         at the end of the list always.
     */
    @Override
    public int compareTo(EmergencyResponder another) {
        int ret = 0;
        // Updated and created must both be non-null. On equal update times the newer creation
        // wins: updated equal, created 500 vs 900 gives 1, so the one created at 900 sorts first.
        if (getUpdated().getTime() == another.getUpdated().getTime()) {
            if (getCreated().getTime() < another.getCreated().getTime())
                ret = 1;
            else if (getCreated().getTime() > another.getCreated().getTime())
                ret = -1;
        } else if (getUpdated().getTime() < another.getUpdated().getTime())
            ret = 1;
        else
            ret = -1;

        return ret;
    }

    @Override
    public String toString() {
        return getEmergencyId() + " " + getStatus() + " " + getResponder();
    }
}
