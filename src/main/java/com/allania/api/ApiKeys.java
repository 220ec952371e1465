/*
 * Collects the string keys that name fields in API data, so every class uses one spelling.
 * Sections follow the inline headings loosely, and the feed and status keys near the end sit below
 * the last heading without one of their own.
 */
package com.allania.api;

/**
 * Fields declared in an annotation type are implicitly public, static and final, so these are
 * compile-time string constants that callers can inline.
 */
public @interface ApiKeys {
    String ALERT = "alert";
    String CODE = "code";
    String DATA = "data";
    String FILE = "file";
    String KEY = "key";
    String MESSAGE = "message";
    /**
     * Holds the key text "limit"; the numeric limit of 1000 is the separate ApiConstant.LIMIT, and
     * the two share only a name.
     */
    String LIMIT = "limit";
    String COUNT_PER_SKILL = "countPerSkill";

    //ACTIVITY
    String ACTIVITY_TYPE = "activityType";
    String EVENT_NAME = "eventName";
    String CONTENT_TYPE = "contentType";
    String PERFORMED_AT = "performedAt";
    String FROM_USER_NAME = "fromUserName";
    String CONTENT_ID = "contentId";
    String URL = "url";
    String IMAGE_URL = "imageUrl";
    String ACTIVITY_INVITE_ID = "activityInviteId";
    String ACTIVITY_STATUS = "activityStatus";
    String ENTITY_ID = "entityId";

    String TIME = "time";

    //USER
    String ID = "id";
    /**
     * ID and _ID differ only by the leading underscore, so each matches only data that uses its
     * exact spelling.
     */
    String _ID = "_id";
    String USER_ID = "userId";
    String USER_IDS = "userIds";
    String EMAIL = "email";
    String IMAGE = "image";
    String MOBILE_HASH = "mobileHash";
    String MOBILE = "mobile";
    String COUNTRY_CODE = "countryCode";
    String SKILLS = "skills";
    String SKILL_TYPE = "skillType";
    String BIRTHDAY = "birthday";
    String NAME = "name";
    String DESCRIPTION = "description";
    String STATUS = "status";
    String CATEGORY = "category";
    String DISTANCE_IN_METERS = "distanceInMeters";

    //EMERGENCY
    String REQUESTER_USER_ID = "requesterUserId";

    //MESSAGE
    String TEXT = "text";
    String CONTENT = "content";
    /**
     * From here the constant names are camelCase and equal to their own values, unlike the
     * upper-case names above them.
     */
    String nationalIdNumber = "nationalIdNumber";
    String address = "address";
    String job = "job";
    String study = "study";
    String stateOfResidence = "stateOfResidence";
    String driverLicence = "driverLicence";
    String physicalNumOfSites = "physicalNumOfSites";
    String emotionalNumOfSites = "emotionalNumOfSites";
    String vbgNumOfSites = "vbgNumOfSites";
    String organizationSubGroupRole = "organizationSubGroupRole";
    String organizationSubGroup = "organizationSubGroup";
    String personNameIfEmergency = "personNameIfEmergency";
    String personNumberIfEmergency = "personNumberIfEmergency";
    String medicalInsurance = "medicalInsurance";
    String medicalEmergencyInsurance = "medicalEmergencyInsurance";
    String numOfCertificated = "numOfCertificated";
    String eventsParticipation = "eventsParticipation";
    String habilities = "habilities";
    String TEXT_MESSAGE = "textMessage";
    String EMERGENCY_DEFAULT_INVITE_TYPE = "emergencyDefaultInviteType";

    //LOCATION
    String PLACE_ID = "placeId";

    String RELATIONSHIP = "relationship";
    String REL_TYPE = "relType";
    String IS_FOLLOW_TRUSTS = "isFollowTrusts";

    String PUBLISH_DATE = "publishDate";

    String TOTAL_FEEDBACKS = "totalFeedbacks";
    String RATING = "rating";
    String SCORE = "score";
    String SIZE = "size";
    String SECURITY = "security";

    //COACHING
    String COACHING_ID = "coachingId";
    String INVITE_STATUS = "inviteStatus";
    String INVITE_STATUS_UPDATE_DATE = "inviteStatusUpdateDate";

    /**
     * CREATED, CREATE_DATE and CREATED_DATE are three different keys, and picking the wrong one
     * looks up a different field name even though the constants read alike.
     */
    String CREATED = "created";
    String CREATE_DATE = "createDate";
    String ICON_TYPE = "iconType";
    /**
     * Allowed and enabled notifications are separate keys, so the two sets are named apart.
     */
    String ALLOWED_NOTIFICATIONS = "allowedNotifications";
    String ENABLED_NOTIFICATIONS = "enabledNotifications";

    String TITLE = "title";
    String TYPE = "type";
    String CURRENT = "current";
    String TOTAL = "total";
    String ORDER = "order";
    /**
     * IS_TRUSTED, TOTAL_TRUSTED_BY_OTHERS and TOTAL_TRUSTS below are separate keys, and none is
     * derived from another here.
     */
    String IS_TRUSTED = "isTrusted";
    String TOTAL_TRUSTED_BY_OTHERS = "totalTrustedByOthers";

    String CREATED_DATE = "createdDate";

    String TOTAL_TRUSTS = "totalTrusts";

    String CONDITIONS = "conditions";


    String ASSISTANCE = "assistance";
    String CONTACTS = "contacts";
    String EMERGENCY = "emergency";
    String TRAINING = "training";
    String SOCIAL = "social";

    String PINNED = "pinned";
    String UPDATE_DATE = "updateDate";
    String DISMISSED = "dismissed";
    String CLICK_URL = "clickUrl";
    String IMAGE_WIDTH = "imageWidth";
    String IMAGE_HEIGHT = "imageHeight";
    String CONVERSATION_ID = "conversationId";
    String LIKED = "liked";
    String LIKES = "likes";
    String IS_ACCEPTED = "isAccepted";
    String IS_PARTICIPATING = "isParticipating";
    String GENDER = "gender";
    String IS_DELETED = "isDeleted";
}
