/*
 * Server error codes paired with user-facing message strings. getRequestError scans the constants
 * for an equal code and falls back to UNKNOWN. Because of this, codes need not be contiguous and
 * declaration order does not affect the result, except when two constants share a code, in which
 * case the first one declared wins.
 */
package com.allania.enums;

import com.allania.R;

public enum RequestError {
    WRONG_API(0, R.string.error_wrong_api),

    USER_EXISTS(100, R.string.error_user_exists),
    MOBILE_FORMAT(101, R.string.error_wrong_mobile_format),
    MUST_BE_APPROVED(105, R.string.error_must_be_approved),

    AUTHENTICATION(200, R.string.error_authentication),
    SMS_NOTIFICATION(201, R.string.error_sms_notification),
    INVALID_API_KEY(202, R.string.error_wrong_validation_code),

    INVALID_COUNTRY_CODE(300, R.string.error_invalid_country_code),
    NOT_A_NUMBER(301, R.string.error_not_a_number),
    TOO_SHORT_AFTER_IDD(302, R.string.error_too_short_after_idd),
    TOO_SHORT_NSN(303, R.string.error_too_short_nsn),
    TOO_LONG(304, R.string.error_too_long),
    WRONG_EMAIL(306, R.string.error_wrong_email),

    NO_SUCH_INVITATION(404, R.string.error_no_such_invitation),

    PROFILE_ALREADY_EXISTS(501, R.string.error_profile_already_exists),
    PROFILE_NOT_EXISTS(502, R.string.error_profile_not_exists),
    PROFILE_WITH_SAME_EMAIL_EXISTS(503, R.string.error_profile_with_same_email_exists),
    YOUNGER_THAN_4_YEARS(507, R.string.error_younger_than_4_years),

    INVITE_NOT_FOUND(601, R.string.error_invite_not_found),
    /**
     * Codes 601 and 602 show the same message.
     */
    ACCEPTED_INVITE_NOT_FOUND(602, R.string.error_invite_not_found),

    FILE_UPLOAD_HANDLER(700, R.string.error_file_upload_handler),

    ACCESS_DENIED(802, R.string.error_access_denied),
    MESSAGE_NOT_FOUND(804, R.string.error_message_not_found),
    CHAT_EXPIRED(805, R.string.error_chat_expired),

    NOT_MOBILE_NUMBER(900, R.string.error_not_mobile_number),

    NO_LOCATION(1000, R.string.error_no_location),

    /**
     * UNKNOWN is also the fallback for any code that no constant declares.
     */
    UNKNOWN(-1, R.string.error_unknown),
    USER_IS_NOT_ENABLED(-2, R.string.error_user_is_not_enabled),
    ;

    final int mCode;
    final int mMessageResource;

    RequestError(final int code, final int messageResource) {
        mCode = code;
        mMessageResource = messageResource;
    }

    public int getCode() {
        return mCode;
    }

    public int getMessageResource() {
        return mMessageResource;
    }

    /**
     * A linear search over all constants. For example, 304 gives TOO_LONG, while 305 gives UNKNOWN
     * because no constant uses it.
     */
    public static RequestError getRequestError(final int code) {
        for (RequestError e : values()) {
            if (e.getCode() == code)
                return e;
        }
        return UNKNOWN;
    }

}
