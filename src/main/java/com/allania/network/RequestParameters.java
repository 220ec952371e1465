/*
 * Key names for request parameters; each constant is the literal field name used in a request.
 */
package com.allania.network;

public interface RequestParameters {

    String API_KEY = "apikey";

    String METHOD = "method";

    String PARAMS = "params";

    String MESSAGE = "message";

    String CATEGORY = "category";

    String TIME_ZONE = "timeZone";

    String LOCAL_TIME = "localTime";

    String LANG = "lang";

    String LAT = "lat";

    String LON = "lon";

    String RADIUS = "radius";

    String OFFSET = "offset";

    String LIMIT = "limit";
    String LOCATION = "location";

    String MOBILE = "mobile";

    /**
     * A trailing "[]" is the form-encoding convention that lets a server read repeated fields with
     * this key as one list, for example one "mobiles[]" entry per number.
     */
    String MOBILES = "mobiles[]";

    String PHONES = "phones[]";

    String EMAIL = "email";

    String NAME = "name";

    String LOG = "log";

    /**
     * Bracketed names such as this one and handlerParams[type] address a field inside a nested
     * handlerParams object, under the same form convention.
     */
    String HANDLER_PARAMS_CONVERSATION_ID = "handlerParams[conversationId]";


    String FILE = "file";

    String BIRTHDAY = "birthday";

    String COUNTRY_CODE = "countryCode";

    String CODE = "code";

    String FACEBOOK_ID = "facebookID";

    String GOOGLE_ID = "googleID";

    String PARENT_EMAIL = "parentEmail";

    String INVITED = "invited";

    String HANDLER_SERVICE = "handlerService";

    String HANDLER_METHOD = "handlerMethod";

    String HANDLER_PARAMS_TYPE = "handlerParams[type]";

    String DEVICE_TYPE = "deviceType";

    String APP_VERSION = "appVersion";

    String AVATAR = "avatar";

    /**
     * Two spellings of the same key: the plain one for a single value and the bracketed one for a
     * repeated list field.
     */
    String EMERGENCY_CONTACTS = "emergencyContacts";

    String EMERGENCY_CONTACTS_SQ = "emergencyContacts[]";

    String VISIBILITY = "visibility";

    String GENDER = "gender";

    String AFTER = "after";

    String CONVERSATION_ID = "conversationId";

    String MESSAGE_ID = "messageId";

    String DEVICE_ID = "deviceId";

    String ENTRY = "entry";

    String GROUP_ID = "groupId";

    String RESOLVE_CODE = "resolveCode";

    String RESOLVE_DESCRIPTION = "resolveDescription";

    String COMMENT = "comment";

    String RATING = "rating";

    String EMERGENCY_ID = "emergencyId";

    String DRILL_MODE = "drillMode";

    String DRILL_MODE_FIRST = "drillModeFirst";

    String USER_ID = "userId";
}
