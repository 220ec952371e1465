/*
 * Holds the database name and version, the content authority, the table-name constants and one
 * nested contract class per table that lists its column names and a content URI. getContentUri
 * builds every contract URI under the "com.allania" authority. The provider's bulk insert compares
 * incoming URIs against four of these contract URIs. CLASSES drives the provider's URI matcher.
 * Each contract either implements BaseColumns directly or extends one of the abstract bases,
 * inheriting that base's shared columns.
 */
package com.allania.db_old;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.allania.domain.Blocking;
import com.allania.domain.event.ChatMessage;
import com.allania.domain.event.ErrorHandler;
import com.allania.domain.message.IncomingMessage;
import com.allania.domain.user.Contact;
import com.allania.model.db.DbAround;
import com.allania.model.db.DbEvent;
import com.allania.model.db.DbEventParticipation;
import com.allania.model.db.DbFeed;
import com.allania.model.db.DbFeedBack;
import com.allania.model.db.DbNotification;
import com.allania.model.db.DbUser;
import com.allania.model.db.DbUserAdditional;
import com.allania.model.db.DbUserCoaching;
import com.allania.model.place.DbGooglePlace;

/**
 * Meta data for content-provider.
 */
public final class AllaniaMetaData {

    /**
     * getContentUri builds every contract URI from this value, not from AUTHORITY_PROVIDER, so
     * those URIs carry "com.allania".
     */
    public static final String AUTHORITY = "com.allania";
    public static final String DATABASE_NAME = "allania.SQLite";
    public static final int DATABASE_VERSION = 3;
    public static final String AUTHORITY_PROVIDER = "com.allania.provider";

    /**
     * Apart from TABLE_COACHING, which has no contract here, each of these values equals its
     * contract's TABLE or TABLE_NAME; for example, TABLE_FEED and FeedContract.TABLE are both
     * "feed". Renaming a table means changing both.
     */
    public static final String TABLE_CHAT_MESSAGE = "chatMessage";
    public static final String TABLE_INCOMING_MESSAGE = "incomingMessage";
    public static final String TABLE_CONTACT = "contact";
    public static final String TABLE_BLOCKING = "blocking";
    public static final String TABLE_ERROR_HANDLER = "errorHandler";

    public static final String TABLE_USER = "userProfile";
    public static final String TABLE_USER_ADDITIONAL = "userProfileAdditional";

    public static final String TABLE_EVENT = "event";

    public static final String TABLE_FEED = "feed";

    public static final String TABLE_AROUND = "around";

    public static final String TABLE_NOTIFICATION = "notification";

    public static final String TABLE_FEED_BACK = "feedBack";

    public static final String TABLE_EVENT_PARTICIPATION = "eventParticipation";

    public static final String TABLE_COACHING = "Coaching";

    public static final String TABLE_USER_COACHING = "UserCoaching";

    public static final String TABLE_DEFIBRILLATOR = "Defibrillator";

    public static final String TABLE_GOOGLE_PLACE = "googlePlace";

    // many-to-many relation table
    public static final String TABLE_REL_USER_EVENTS = "relationUserEvents";

    /**
     * Order matters: AllaniaContentProvider numbers its URI match codes by position here, two
     * per class. Only listed classes get patterns. DefibrillatorContract.URI, for example, has
     * none, so a bulk insert to it throws IllegalArgumentException.
     */
    static final Class<?>[] CLASSES = new Class[]{
            Blocking.class,
            ErrorHandler.class,
            ChatMessage.class,
            IncomingMessage.class,
            Contact.class,
            DbFeed.class,
            DbEvent.class,
            DbAround.class,
            DbNotification.class,
            DbFeedBack.class,
            DbUser.class,
            DbUserAdditional.class,
            DbEventParticipation.class,
            DbUserCoaching.class,
            DbGooglePlace.class,
    };

    /**
     * The same five classes, in the same order, as the first five entries of CLASSES.
     */
    static final Class<?>[] NEW_CLASSES = new Class[]{
            Blocking.class,
            ErrorHandler.class,
            ChatMessage.class,
            IncomingMessage.class,
            Contact.class,
    };

    private static Uri getContentUri(String path) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(AUTHORITY)
                .appendPath(path).build();
    }

    /**
     * Through BaseEventContract it also exposes EVENT_NAME and DATA, plus BaseColumns' _ID and
     * _COUNT. Its ID names the "id" column, which is distinct from _ID ("_id").
     */
    public static final class ChatMessageContract extends BaseEventContract {
        public static final String ID = "id";
        public static final String CREATED = "created";
        public static final String SENDER = "sender";
        public static final String TYPE = "type";
        public static final String MESSAGE = "message";
        public static final String THUMBNAIL = "thumbnail";
        public static final String DURATION = "duration";
        public static final String FILE_ID = "fileId";
        public static final String URL = "url";
        public static final String FILE_SIZE = "fileSize";

        public static final String TABLE_NAME = "chatMessage";
        public static final String ACCOUNT_NAME = "accountName";
        public static final String CONVERSATION_ID = "conversationId";

        /**
         * Message-style contracts name their URI CONTENT_URI, while the model contracts further
         * down call it URI.
         */
        public static final Uri CONTENT_URI = getContentUri(TABLE_NAME);
    }

    /**
     * Holds shared column names for message contracts and has nothing to implement, so it is only
     * there to be extended, as IncomingMessageContract does.
     */
    public static abstract class BaseMessageContract implements BaseColumns {
        public static final String ID = "id";
        public static final String CREATED = "created";
        public static final String SENDER = "sender";
        public static final String RECIPIENT = "recipient";
        public static final String TITLE = "title";
        public static final String MESSAGE = "message";
        public static final String ALERT_COORDINATES = "alertCoordinates";
        public static final String GENERIC_BUTTONS = "genericButtons";
        public static final String ATTACHMENTS = "attachments";
    }

    /**
     * Gives ChatMessageContract and ErrorHandlerContract the shared eventName and data columns.
     */
    public static abstract class BaseEventContract implements BaseColumns {
        public static final String EVENT_NAME = "eventName";
        public static final String DATA = "data";
    }

    /**
     * Inherits the nine message columns plus _ID and _COUNT; the four columns below apply only to
     * incoming messages.
     */
    public static final class IncomingMessageContract extends BaseMessageContract {

        public static final String TABLE_NAME = "incomingMessage";

        public static final String ALERT_TYPE = "alertType";

        public static final String TYPE = "type";

        public static final String SOURCE = "source";

        public static final String ACCOUNT_NAME = "accountName";

        public static final Uri CONTENT_URI = getContentUri(TABLE_NAME);
    }

    /**
     * Implements BaseColumns directly, so the only columns it inherits are _ID and _COUNT.
     */
    public static final class ContactContract implements BaseColumns {

        public static final String USER_ID = "userId";

        public static final String PHONE_NUMBER = "phoneNumber";

        public static final String USN_CONTACT = "usnContact";

        public static final String NAME = "name";

        public static final String CONTACT_ID = "contactId";

        public static final String SEARCH_NAME = "searchName";

        /**
         * The constant is called THUMBNAIL, but the column it names is "uriThumbnail".
         */
        public static final String THUMBNAIL = "uriThumbnail";

        public static final String SELECTED = "selected";

        public static final String ALLANIA = "allania";

        public static final String CORRECT_PHONE_NUMBER = "correctPhoneNumber";

        /**
         * The constant is called PRIMARY, but the column it names is "primaryNumber".
         */
        public static final String PRIMARY = "primaryNumber";

        public static final String MD5_CODE = "md5Code";

        public static final String TABLE_NAME = "contact";

        public static final Uri CONTENT_URI = getContentUri(TABLE_NAME);
    }

    // Event and Blocking
    public static final class BlockingContract implements BaseColumns {

        public static final String TABLE_NAME = "blocking";

        /**
         * The constant is called IS_BLOCKING, but the column it names is "isEnabled".
         */
        public static final String IS_BLOCKING = "isEnabled";

        public static final Uri CONTENT_URI = getContentUri(TABLE_NAME);
    }


    public static final class ErrorHandlerContract extends BaseEventContract {

        public static final String TABLE_NAME = "errorHandler";

        /**
         * Adds these two columns to the inherited eventName and data columns.
         */
        public static final String MESSAGE = "message";

        public static final String CODE = "code";

        public static final Uri CONTENT_URI = getContentUri(TABLE_NAME);
    }

    /**
     * Base for the model contracts: every subclass shares the _entity and _order columns along
     * with _ID and _COUNT. The four URIs that bulkInsert treats as new models all belong to
     * subclasses of this base.
     */
    public static abstract class ModelContract implements BaseColumns {

        public static final String ENTITY = "_entity";

        public static final String ORDER = "_order";
    }

    /**
     * Base for relation tables, supplying the _oneKey and _manyKey columns; RelUserEventsContract
     * is its only subclass here.
     */
    public abstract static class RelationContract implements BaseColumns {
        public static final String ONE = "_oneKey";
        public static final String MANY = "_manyKey";
    }

    /**
     * Names its constants TABLE and URI, like AroundContract and the model contracts, rather than
     * TABLE_NAME and CONTENT_URI.
     */
    public static final class NotificationContract implements BaseColumns {

        public static final String TABLE = "notification";

        public static final String INCOMING = "incoming";

        public static final String EVENT_NAME = "eventName";

        public static final String TITLE = "title";

        public static final String GROUP_TAG = "groupTag";

        public static final Uri URI = getContentUri(TABLE);
    }

    public static final class AroundContract implements BaseColumns {
        public static final String TABLE = "around";

        public static final String COUNTER = "counter";

        public static final Uri URI = getContentUri(TABLE);
    }

    public static final class UserAdditionalContract extends ModelContract {

        public static final String TABLE = "userProfileAdditional";

        public static final String RELATIONSHIP = "relationship";

        public static final String EVENTS_COUNT = "eventsCount";

        public static final String USER_ID = "userId";

        /**
         * Being private, this field hides the inherited ModelContract.ORDER, so code outside
         * AllaniaMetaData cannot use UserAdditionalContract.ORDER and must name
         * ModelContract.ORDER to reach the "_order" column.
         */
        @Deprecated
        private static final String ORDER = null;

        public static final Uri URI = getContentUri(TABLE);
    }

    public static final class UserContract extends ModelContract {

        public static final String TABLE = "userProfile";

        public static final String IS_TRUSTED = "isTrusted";

        public static final String IS_FOLLOW_TRUSTS = "isFollowTrusts";

        public static final String TOTAL_TRUSTED_BY_OTHERS = "totalTrustedByOthers";

        public static final String FRESH = "fresh";

        /**
         * "userId" is also the column name in UserAdditionalContract, UserCoachingContract,
         * EventParticipationContract and ContactContract.
         */
        public static final String USER_ID = "userId";

        /**
         * Hides ModelContract.ORDER in the same way as in UserAdditionalContract.
         */
        @Deprecated
        private static final String ORDER = null;

        /**
         * One of the four URIs that bulkInsert inserts into with replace on conflict.
         */
        public static final Uri URI = getContentUri(TABLE);
    }

    public static final class EventContract extends ModelContract {

        public static final String TABLE = "event";


        public static final String IS_ACCEPTED = "isAccepted";

        public static final String IS_OPEN = "isOpen";

        /**
         * The constant is called REQUEST_USER_ID, but the column it names is "requesterUserId".
         */
        public static final String REQUEST_USER_ID = "requesterUserId";

        public static final String UPDATE_DATE = "updateDate";

        /**
         * Hides ModelContract.ORDER in the same way as in UserAdditionalContract.
         */
        @Deprecated
        private static final String ORDER = null;

        /**
         * One of the four URIs that bulkInsert inserts into with replace on conflict.
         */
        public static final Uri URI = getContentUri(TABLE);
    }

    /**
     * Declares no columns of its own beyond those inherited from ModelContract.
     */
    public static final class DefibrillatorContract extends ModelContract {

        public static final String TABLE = "Defibrillator";

        public static final Uri URI = getContentUri(TABLE);
    }

    public static final class FeedContract extends ModelContract {

        public static final String TABLE = "feed";

        public static final String ADAPTER_FEED_TYPE = "adapterFeedType";

        public static final String PINNED = "pinned";

        public static final String DISMISSED = "dismissed";

        /**
         * One of the four URIs that bulkInsert inserts into with replace on conflict.
         */
        public static final Uri URI = getContentUri(TABLE);
    }

    public static final class UserCoachingContract extends ModelContract {

        public static final String TABLE = "UserCoaching";

        public static final String USER_ID = "userId";

        public static final String COACHING_ID = "coachingId";

        public static final String PERFORMED_AT = "performedAt";

        public static final String SCORE = "score";

        public static final Uri URI = getContentUri(TABLE);
    }

    public static final class FeedBackContract extends ModelContract {

        public static final String TABLE = "feedBack";

        public static final String PROFILE_ID = "profileId";

        public static final Uri URI = getContentUri(TABLE);
    }

    public static final class EventParticipationContract extends ModelContract {

        public static final String TABLE = "eventParticipation";

        public static final String EVENT_ID = "eventId";

        public static final String USER_ID = "userId";

        /**
         * One of the four URIs that bulkInsert inserts into with replace on conflict; a bulk
         * insert on any URI with an appended id takes the strict path instead.
         */
        public static final Uri URI = getContentUri(TABLE);
    }

    /**
     * Implements BaseColumns directly rather than extending ModelContract, so it has no _entity or
     * _order columns.
     */
    public static final class GooglePlaceContract implements BaseColumns {

        public static final String TABLE = "googlePlace";

        public static final String PLACE_ID = "placeId";

        public static final String CITY_NAME = "cityName";

        public static final String COUNTRY_NAME = "countryName";

        public static final String LATITUDE = "latitude";

        public static final String LONGITUDE = "longitude";

        public static final String LANGUAGE = "language";

        public static final Uri URI = getContentUri(TABLE);
    }

    /**
     * Its only columns are those inherited from RelationContract and BaseColumns: _oneKey,
     * _manyKey, _ID and _COUNT.
     */
    public static final class RelUserEventsContract extends RelationContract {

        public static final String TABLE = "relationUserEvents";

        public static final Uri URI = getContentUri(TABLE);
    }

}
