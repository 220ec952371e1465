/*
 * Fills an activity event's fields from a JSON object: ids, invite state, participation flags,
 * distance, type labels and three dates converted by Utils.toMillis. Identity for both getId and
 * equals is the activity id read from the "id" key. compareTo orders events by the three dates.
 * Several String fields carry the EventInviteStatus, EventType, ActivityCategory and EventStatus
 * annotations on both the field and its getter.
 */
package com.allania.api.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allania.interfaces.IdEntity;
import com.allania.type.ActivityCategory;
import com.allania.type.EventInviteStatus;
import com.allania.type.EventStatus;
import com.allania.type.EventType;
import com.allania.utility.Utils;

public class PublicEvent implements ApiModel, Comparable<PublicEvent>, IdEntity {

    /**
     * Read from the "id" key, not from an "activityId" key. It is the value getId returns and the
     * only thing equals compares.
     */
    private String mActivityId;
    private String mActivityInviteId;
    @EventInviteStatus private String mInviteStatus;
    private boolean mAccepted;
    private boolean mParticipating;
    private long mRequestUserId;
    private int mDistanceOnMeters;
    private long mCreatedDate;
    @EventType private String mType;
    @ActivityCategory private String mCategory;
    @EventStatus private String mActivityStatus;
    private long mInviteStatusUpdateDate;
    private long mUpdateDate;
    private User mRequestUser;
    private String mConversationId;

    @Override
    public void fillObjectFromJson(JsonElement model) {
        JsonObject el = model.getAsJsonObject();
        mActivityId = Utils.toString(el, "id");
        mActivityInviteId = Utils.toString(el, "activityInviteId");
        mInviteStatus = Utils.toString(el, "inviteStatus");
        mAccepted = Utils.getBooleanFromJson(el, "isAccepted");
        mParticipating = Utils.getBooleanFromJson(el, "isParticipating");
        mRequestUserId = Utils.toLong(el, "requesterUserId");
        mDistanceOnMeters = Utils.getIntFromJson(el, "distanceInMeters");
        // All three dates go through Utils.toMillis into longs, which compareTo compares directly.
        mCreatedDate = Utils.toMillis(el, "createdDate");
        mType = Utils.toString(el, "activityType");
        mCategory = Utils.toString(el, "category");
        mActivityStatus = Utils.toString(el, "activityStatus");
        mInviteStatusUpdateDate = Utils.toMillis(el, "inviteStatusUpdateDate");
        mUpdateDate = Utils.toMillis(el, "updateDate");
        mConversationId = Utils.toString(el, "conversationId");
    }

    @Override
    public JsonElement getJsonFromObject() {
        throw new NoSuchMethodError();
    }

    public String getActivityId() {
        return mActivityId;
    }

    public String getActivityInviteId() {
        return mActivityInviteId;
    }

    @EventInviteStatus
    public String getInviteStatus() {
        return mInviteStatus;
    }

    public boolean isAccepted() {
        return mAccepted;
    }

    public boolean isParticipating() {
        return mParticipating;
    }

    public long getRequestUserId() {
        return mRequestUserId;
    }

    public int getDistanceOnMeters() {
        return mDistanceOnMeters;
    }

    public long getCreatedDate() {
        return mCreatedDate;
    }

    @EventType
    public String getType() {
        return mType;
    }

    @ActivityCategory
    public String getCategory() {
        return mCategory;
    }

    @EventStatus
    public String getActivityStatus() {
        return mActivityStatus;
    }

    public long getInviteStatusUpdateDate() {
        return mInviteStatusUpdateDate;
    }

    public long getUpdateDate() {
        return mUpdateDate;
    }

    public User getRequestUser() {
        return mRequestUser;
    }

    public String getConversationId() {
        return mConversationId;
    }

    @Override
    public String getId() {
        return mActivityId;
    }

    @Override
    public int compareTo(PublicEvent another) {
        // Compares by creation date first and moves to the update date, then the invite status
        // update date, only on a tie. The same false flag goes to every step, so all three keys
        // sort in one direction. For example, two events created at the same moment are ordered by
        // their update dates.
        int cmp = Utils.compareTo(mCreatedDate, another.mCreatedDate, false);
        if (cmp == 0) {
            cmp = Utils.compareTo(mUpdateDate, another.mUpdateDate, false);
            if (cmp == 0) {
                cmp = Utils.compareTo(mInviteStatusUpdateDate, another.mInviteStatusUpdateDate, false);
            }
        }
        return cmp;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on the activity id, so two events with the same id but different
        // invite states are equal. The receiver needs a non-null mActivityId.
        return obj instanceof PublicEvent && mActivityId.equals(((PublicEvent) obj).mActivityId);
    }
}
