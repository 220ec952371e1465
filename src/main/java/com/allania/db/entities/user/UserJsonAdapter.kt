/*
 * Converts User objects to and from JSON with Moshi, using one delegate adapter per property type
 * that is fetched from the Moshi instance at construction. Reading matches each key against a
 * fixed name table and stores the value in a local. It also records in a bitmask which defaulted
 * constructor parameters appeared. If all of them appeared, the constructor is called directly;
 * otherwise the Kotlin synthetic defaults constructor is found by reflection, cached in a volatile
 * field and given the mask, so absent parameters take their declared defaults. Properties outside
 * the constructor are assigned on the built object afterwards, and writing emits every property
 * under its JSON key.
 */
package com.allania.db.entities.user

import com.allania.api.model.IdMobile
import com.allania.api.model.Skill
import com.allania.db.entities.Image
import com.allania.db.entities.relations.UserRelationship
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Calendar

/**
 * An instance holds only the delegate adapters and a lazily cached constructor, so it can be built
 * once and reused for any number of reads and writes.
 */
class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    /**
     * Each name's position is the index that selectName returns and that the when branches in
     * fromJson switch on, so inserting or reordering a name shifts every later branch. The key
     * emergencyDefaultInviteType at index 17 feeds the property defaultInviteType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "userId",
        "language",
        "mobile",
        "countryCode",
        "allowedNotifications",
        "birthday",
        "gender",
        "images",
        "isProfileCompleted",
        "mobileHash",
        "name",
        "status",
        "placeId",
        "isFollowTrusts",
        "rating",
        "contacts",
        "emergencyDefaultInviteType",
        "enabledNotifications",
        "isTrusted",
        "isDeleted",
        "skills",
        "totalFeedbacks",
        "totalTrusts",
        "totalTrustedByOthers",
        "lat",
        "lon",
        "email",
        "relationship",
        "helpContacts",
        "image",
        "nameParts",
        "userRelationship",
        "isAllowedAlertNotifications",
        "isAllowedAssistanceNotifications",
        "isAllowedEmergencyNotifications",
        "isAllowedSecurityNotifications",
        "isAllowedSocialNotifications",
        "isAllowedTrainingNotifications"
    )

    /**
     * One adapter is kept per Java type and shared by every property of that type, so
     * stringAdapter serves id, language, countryCode and defaultInviteType. The trailing name is
     * only the label passed to Moshi with the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    /**
     * Requested for the primitive long type, matching the primitive userId slot in the reflective
     * constructor signature below.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(), "userId"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "mobile"
    )

    /**
     * The boxed Boolean type is used for flags that may be null; booleanAdapter below uses the
     * primitive type and serves flags whose reads reject null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "allowedNotifications"
    )

    private val nullableCalendarAdapter: JsonAdapter<Calendar?> = moshi.adapter(
        Calendar::class.java,
        emptySet(), "birthday"
    )

    private val nullableListOfImageAdapter: JsonAdapter<List<Image>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Image::class.java),
        emptySet(), "images"
    )

    /**
     * Boxed Float, because rating is a nullable parameter and is passed as Float in the
     * constructor lookup.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(), "rating"
    )

    private val listOfHelpContactAdapter: JsonAdapter<List<HelpContact>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, HelpContact::class.java),
        emptySet(), "contacts"
    )

    private val mutableListOfStringAdapter: JsonAdapter<MutableList<String>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, String::class.java),
        emptySet(), "enabledNotifications"
    )

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "isTrusted"
    )

    private val listOfSkillAdapter: JsonAdapter<List<Skill>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Skill::class.java),
        emptySet(), "skills"
    )

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "totalFeedbacks"
    )

    /**
     * Shared by lat and lon, both of which reject null when read.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaPrimitiveType,
        emptySet(), "lat"
    )

    /**
     * Built with Types.arrayOf because helpContacts and nameParts are typed as arrays rather than
     * lists.
     */
    private val arrayOfIdMobileAdapter: JsonAdapter<Array<IdMobile>?> = moshi.adapter(
        Types.arrayOf(IdMobile::class.java),
        emptySet(), "helpContacts"
    )

    private val arrayOfStringAdapter: JsonAdapter<Array<String>?> = moshi.adapter(
        Types.arrayOf(String::class.java),
        emptySet(), "nameParts"
    )

    private val mutableListOfUserRelationshipAdapter: JsonAdapter<MutableList<UserRelationship>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, UserRelationship::class.java),
        emptySet(), "userRelationship"
    )

    /**
     * Filled on the first use of the reflective branch in fromJson and reused afterwards. It is
     * volatile so a stored constructor is visible to other threads; two threads racing on the
     * first lookup each store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<User>? = null

    override fun toString(): String = "GeneratedJsonAdapter(User)"

    /**
     * Consumes exactly one JSON object and returns a User. It throws the Moshi Util errors when a
     * key that rejects null holds null, or when id, userId or language is missing.
     */
    override fun fromJson(reader: JsonReader): User {
        var id: String? = null
        var userId: Long? = null
        var language: String? = null
        var mobile: String? = null
        var countryCode: String? = null
        var allowedNotifications: Boolean? = null
        var birthday: Calendar? = null
        var gender: String? = null
        var images: List<Image>? = null
        var isProfileCompleted: Boolean? = null
        var mobileHash: String? = null
        var name: String? = null
        var status: String? = null
        var placeId: String? = null
        var isFollowTrusts: Boolean? = null
        var rating: Float? = null
        var contacts: List<HelpContact>? = null
        var defaultInviteType: String? = null
        var enabledNotifications: MutableList<String>? = null
        // Defaulted primitive parameters start at false, 0 or 0.0, not null. On the reflective
        // branch these locals are passed into primitive slots even when their key was absent, and
        // reflection cannot unbox null into a primitive. The mask makes the constructor ignore the
        // placeholder.
        var isTrusted: Boolean? = false
        var isDeleted: Boolean? = false
        var skills: List<Skill>? = null
        var totalFeedbacks: Int? = 0
        var totalTrusts: Int? = 0
        var totalTrustedByOthers: Int? = 0
        var lat: Double? = 0.0
        var lon: Double? = 0.0
        var email: String? = null
        var relationship: String? = null
        var helpContacts: Array<IdMobile>? = null
        var image: List<Image>? = null
        var nameParts: Array<String>? = null
        var userRelationship: MutableList<UserRelationship>? = null
        var isAllowedAlertNotifications: Boolean? = null
        var isAllowedAssistanceNotifications: Boolean? = null
        var isAllowedEmergencyNotifications: Boolean? = null
        var isAllowedSecurityNotifications: Boolean? = null
        var isAllowedSocialNotifications: Boolean? = null
        var isAllowedTrainingNotifications: Boolean? = null
        // A cleared bit marks a defaulted constructor parameter that was read from the JSON.
        var mask0 = -1
        // The reader must be positioned at an object; otherwise beginObject throws before any
        // field is read.
        reader.beginObject()
        // Records whether the key image appeared at all. This lets an explicit null still
        // overwrite the property, which the null-means-absent test used for the other
        // post-construction properties cannot express.
        var setImage = false
        while (reader.hasNext()) {
            // A return of -1 means the key is not in options; any other value is its index there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, nested objects and
                    // arrays included, rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // id, userId and language are required parameters without defaults, so they
                    // own no mask bit. A JSON null fails here, and an absent key fails after the
                    // loop.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    userId = longAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                }
                2 -> {
                    language = stringAdapter.fromJson(reader)
                    if (language == null) {
                        throw Util.unexpectedNull("language", "language", reader)
                    }
                }
                3 -> {
                    // Nullable parameters clear their bit even when the value read is null, so an
                    // explicit null reaches the constructor instead of the default. mobile is
                    // parameter index 3, so its bit is 8.
                    mobile = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    // For non-nullable defaulted parameters, the bit is cleared only after the
                    // null check passes. That ordering is what makes the !! operators in the
                    // direct branch below unable to fail.
                    countryCode = stringAdapter.fromJson(reader)
                    if (countryCode == null) {
                        throw Util.unexpectedNull("countryCode", "countryCode", reader)
                    }
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    allowedNotifications = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20.inv())
                }
                6 -> {
                    birthday = nullableCalendarAdapter.fromJson(reader)
                    mask0 = mask0 and (0x40.inv())
                }
                7 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x80.inv())
                }
                8 -> {
                    images = nullableListOfImageAdapter.fromJson(reader)
                    mask0 = mask0 and (0x100.inv())
                }
                9 -> {
                    isProfileCompleted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0x200.inv())
                }
                10 -> {
                    mobileHash = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x400.inv())
                }
                11 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x800.inv())
                }
                12 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1000.inv())
                }
                13 -> {
                    placeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2000.inv())
                }
                14 -> {
                    isFollowTrusts = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4000.inv())
                }
                15 -> {
                    rating = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8000.inv())
                }
                16 -> {
                    // A JSON null is rejected here, but an empty array is accepted and becomes an
                    // empty list.
                    contacts = listOfHelpContactAdapter.fromJson(reader)
                    if (contacts == null) {
                        throw Util.unexpectedNull("contacts", "contacts", reader)
                    }
                    mask0 = mask0 and (0x10000.inv())
                }
                17 -> {
                    defaultInviteType = stringAdapter.fromJson(reader)
                    if (defaultInviteType == null) {
                        throw Util.unexpectedNull("defaultInviteType", "emergencyDefaultInviteType", reader)
                    }
                    mask0 = mask0 and (0x20000.inv())
                }
                18 -> {
                    enabledNotifications = mutableListOfStringAdapter.fromJson(reader)
                    if (enabledNotifications == null) {
                        throw Util.unexpectedNull("enabledNotifications", "enabledNotifications", reader)
                    }
                    mask0 = mask0 and (0x40000.inv())
                }
                19 -> {
                    isTrusted = booleanAdapter.fromJson(reader)
                    if (isTrusted == null) {
                        throw Util.unexpectedNull("isTrusted", "isTrusted", reader)
                    }
                    mask0 = mask0 and (0x80000.inv())
                }
                20 -> {
                    isDeleted = booleanAdapter.fromJson(reader)
                    if (isDeleted == null) {
                        throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
                    }
                    mask0 = mask0 and (0x100000.inv())
                }
                21 -> {
                    skills = listOfSkillAdapter.fromJson(reader)
                    if (skills == null) {
                        throw Util.unexpectedNull("skills", "skills", reader)
                    }
                    mask0 = mask0 and (0x200000.inv())
                }
                22 -> {
                    totalFeedbacks = intAdapter.fromJson(reader)
                    if (totalFeedbacks == null) {
                        throw Util.unexpectedNull("totalFeedbacks", "totalFeedbacks", reader)
                    }
                    mask0 = mask0 and (0x400000.inv())
                }
                23 -> {
                    totalTrusts = intAdapter.fromJson(reader)
                    if (totalTrusts == null) {
                        throw Util.unexpectedNull("totalTrusts", "totalTrusts", reader)
                    }
                    mask0 = mask0 and (0x800000.inv())
                }
                24 -> {
                    totalTrustedByOthers = intAdapter.fromJson(reader)
                    if (totalTrustedByOthers == null) {
                        throw Util.unexpectedNull("totalTrustedByOthers", "totalTrustedByOthers", reader)
                    }
                    // 0xfeffffff clears only bit 24, the parameter index of totalTrustedByOthers.
                    // The literal form is needed from bit 24 upward, where the hex values no
                    // longer fit a positive Int.
                    mask0 = mask0 and (0xfeffffff.toInt())
                }
                25 -> {
                    lat = doubleAdapter.fromJson(reader)
                    if (lat == null) {
                        throw Util.unexpectedNull("lat", "lat", reader)
                    }
                    mask0 = mask0 and (0xfdffffff.toInt())
                }
                26 -> {
                    lon = doubleAdapter.fromJson(reader)
                    if (lon == null) {
                        throw Util.unexpectedNull("lon", "lon", reader)
                    }
                    mask0 = mask0 and (0xfbffffff.toInt())
                }
                27 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xf7ffffff.toInt())
                }
                28 -> {
                    // relationship is the last constructor parameter, at index 28, so bit 28 is
                    // the highest bit the loop ever clears and bits 29 to 31 always stay set.
                    relationship = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xefffffff.toInt())
                }
                29 -> {
                    // From helpContacts on, the keys are not constructor parameters and touch no
                    // mask bit. A null is rejected here so that a null local later can only mean
                    // the key was absent.
                    helpContacts = arrayOfIdMobileAdapter.fromJson(reader)
                    if (helpContacts == null) {
                        throw Util.unexpectedNull("helpContacts", "helpContacts", reader)
                    }
                }
                30 -> {
                    // Unlike the other post-construction keys, a null image is accepted and kept,
                    // and setImage marks that the key was seen.
                    image = nullableListOfImageAdapter.fromJson(reader)
                    setImage = true
                }
                31 -> {
                    nameParts = arrayOfStringAdapter.fromJson(reader)
                    if (nameParts == null) {
                        throw Util.unexpectedNull("nameParts", "nameParts", reader)
                    }
                }
                32 -> {
                    userRelationship = mutableListOfUserRelationshipAdapter.fromJson(reader)
                    if (userRelationship == null) {
                        throw Util.unexpectedNull("userRelationship", "userRelationship", reader)
                    }
                }
                33 -> {
                    // The null check makes each of these notification flags non-nullable in JSON,
                    // even though the local is nullable so that it can signal an absent key.
                    isAllowedAlertNotifications = booleanAdapter.fromJson(reader)
                    if (isAllowedAlertNotifications == null) {
                        throw Util.unexpectedNull(
                            "isAllowedAlertNotifications",
                            "isAllowedAlertNotifications",
                            reader
                        )
                    }
                }
                34 -> {
                    isAllowedAssistanceNotifications = booleanAdapter.fromJson(reader)
                    if (isAllowedAssistanceNotifications == null) {
                        throw Util.unexpectedNull(
                            "isAllowedAssistanceNotifications",
                            "isAllowedAssistanceNotifications",
                            reader
                        )
                    }
                }
                35 -> {
                    isAllowedEmergencyNotifications = booleanAdapter.fromJson(reader)
                    if (isAllowedEmergencyNotifications == null) {
                        throw Util.unexpectedNull(
                            "isAllowedEmergencyNotifications",
                            "isAllowedEmergencyNotifications",
                            reader
                        )
                    }
                }
                36 -> {
                    isAllowedSecurityNotifications = booleanAdapter.fromJson(reader)
                    if (isAllowedSecurityNotifications == null) {
                        throw Util.unexpectedNull(
                            "isAllowedSecurityNotifications",
                            "isAllowedSecurityNotifications",
                            reader
                        )
                    }
                }
                37 -> {
                    isAllowedSocialNotifications = booleanAdapter.fromJson(reader)
                    if (isAllowedSocialNotifications == null) {
                        throw Util.unexpectedNull(
                            "isAllowedSocialNotifications",
                            "isAllowedSocialNotifications",
                            reader
                        )
                    }
                }
                38 -> {
                    isAllowedTrainingNotifications = booleanAdapter.fromJson(reader)
                    if (isAllowedTrainingNotifications == null) {
                        throw Util.unexpectedNull(
                            "isAllowedTrainingNotifications",
                            "isAllowedTrainingNotifications",
                            reader
                        )
                    }
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for a caller that
        // is reading an enclosing structure.
        reader.endObject()
        // 0xe0000007 has bits 0 to 2 and 29 to 31 set and bits 3 to 28 clear, a state reached only
        // when all 26 defaulted parameters were read. For example, JSON lacking email leaves bit
        // 27 set, so mask0 is 0xe8000007 and the reflective branch runs with email taking its
        // default. id, userId and language are still checked in this branch, because their bits
        // never change and a match does not prove they were present.
        if (mask0 == 0xe0000007.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return User(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                language = language ?: throw Util.missingProperty("language", "language", reader),
                mobile = mobile,
                countryCode = countryCode!!,
                allowedNotifications = allowedNotifications,
                birthday = birthday,
                gender = gender,
                images = images,
                isProfileCompleted = isProfileCompleted,
                mobileHash = mobileHash,
                name = name,
                status = status,
                placeId = placeId,
                isFollowTrusts = isFollowTrusts,
                rating = rating,
                contacts = contacts!!,
                defaultInviteType = defaultInviteType!!,
                enabledNotifications = enabledNotifications!!,
                isTrusted = isTrusted!!,
                isDeleted = isDeleted!!,
                skills = skills!!,
                totalFeedbacks = totalFeedbacks!!,
                totalTrusts = totalTrusts!!,
                totalTrustedByOthers = totalTrustedByOthers!!,
                lat = lat!!,
                lon = lon!!,
                email = email,
                relationship = relationship
            ).also {
                // A null local here means the key was absent, since these keys reject null when
                // read. In that case the value the newly built object already holds is kept.
                it.helpContacts = helpContacts ?: it.helpContacts
                // image is assigned whenever its key appeared, even as null, and is left untouched
                // otherwise.
                if (setImage) {
                    it.image = image
                }
                it.nameParts = nameParts ?: it.nameParts
                it.userRelationship = userRelationship ?: it.userRelationship
                it.isAllowedAlertNotifications = isAllowedAlertNotifications ?: it.isAllowedAlertNotifications
                it.isAllowedAssistanceNotifications =
                    isAllowedAssistanceNotifications ?: it.isAllowedAssistanceNotifications
                it.isAllowedEmergencyNotifications =
                    isAllowedEmergencyNotifications ?: it.isAllowedEmergencyNotifications
                it.isAllowedSecurityNotifications =
                    isAllowedSecurityNotifications ?: it.isAllowedSecurityNotifications
                it.isAllowedSocialNotifications =
                    isAllowedSocialNotifications ?: it.isAllowedSocialNotifications
                it.isAllowedTrainingNotifications =
                    isAllowedTrainingNotifications ?: it.isAllowedTrainingNotifications
            }
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<User> = this.constructorRef ?: run {
                // Looks up the Kotlin-generated constructor that takes the 29 parameters in
                // declaration order, then one int bitmask, then the DefaultConstructorMarker. The
                // types must mirror User's JVM signature exactly: boxed for nullable parameters,
                // primitive for non-nullable Long, Boolean, Int and Double, and erased
                // java.util.List for lists. Otherwise getDeclaredConstructor throws
                // NoSuchMethodException.
                val constructorRef = User::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Calendar::class.java,
                    String::class.java,
                    java.util.List::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Float::class.javaObjectType,
                    java.util.List::class.java,
                    String::class.java,
                    java.util.List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    java.util.List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Stored before the first use, so later reads skip the reflective lookup.
                this.constructorRef = constructorRef
                constructorRef
            }
            // mask0 tells the constructor to substitute the declared default for every parameter
            // whose bit is still set, ignoring the value passed in that slot. The trailing null
            // fills the marker slot, which only distinguishes the synthetic signature. An
            // exception thrown inside User's constructor arrives wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                language ?: throw Util.missingProperty("language", "language", reader),
                mobile,
                countryCode,
                allowedNotifications,
                birthday,
                gender,
                images,
                isProfileCompleted,
                mobileHash,
                name,
                status,
                placeId,
                isFollowTrusts,
                rating,
                contacts,
                defaultInviteType,
                enabledNotifications,
                isTrusted,
                isDeleted,
                skills,
                totalFeedbacks,
                totalTrusts,
                totalTrustedByOthers,
                lat,
                lon,
                email,
                relationship,
                mask0,
                null
            ).also {
                // This is the same post-construction step as in the direct branch; a property
                // added to one copy must be added to the other.
                it.helpContacts = helpContacts ?: it.helpContacts
                if (setImage) {
                    it.image = image
                }
                it.nameParts = nameParts ?: it.nameParts
                it.userRelationship = userRelationship ?: it.userRelationship
                it.isAllowedAlertNotifications = isAllowedAlertNotifications ?: it.isAllowedAlertNotifications
                it.isAllowedAssistanceNotifications =
                    isAllowedAssistanceNotifications ?: it.isAllowedAssistanceNotifications
                it.isAllowedEmergencyNotifications =
                    isAllowedEmergencyNotifications ?: it.isAllowedEmergencyNotifications
                it.isAllowedSecurityNotifications =
                    isAllowedSecurityNotifications ?: it.isAllowedSecurityNotifications
                it.isAllowedSocialNotifications =
                    isAllowedSocialNotifications ?: it.isAllowedSocialNotifications
                it.isAllowedTrainingNotifications =
                    isAllowedTrainingNotifications ?: it.isAllowedTrainingNotifications
            }
        }
    }

    /**
     * Writes all 39 keys that options can read, in the same order, whatever the values are.
     * Whether null values appear in the output depends on the writer's serializeNulls setting,
     * because Moshi's writer drops a name whose value is null unless that setting is on.
     */
    override fun toJson(writer: JsonWriter, value_: User?) {
        // A null User is refused rather than written as JSON null; an adapter wrapped with
        // nullSafe() handles null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("userId")
        longAdapter.toJson(writer, value_.userId)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        // With serializeNulls off, a null mobile produces no key, so reading the output back
        // leaves bit 3 set and mobile gets its constructor default, which need not be null. The
        // same holds for every nullable defaulted property.
        writer.name("mobile")
        nullableStringAdapter.toJson(writer, value_.mobile)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("allowedNotifications")
        nullableBooleanAdapter.toJson(writer, value_.allowedNotifications)
        writer.name("birthday")
        nullableCalendarAdapter.toJson(writer, value_.birthday)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("images")
        nullableListOfImageAdapter.toJson(writer, value_.images)
        writer.name("isProfileCompleted")
        nullableBooleanAdapter.toJson(writer, value_.isProfileCompleted)
        writer.name("mobileHash")
        nullableStringAdapter.toJson(writer, value_.mobileHash)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("placeId")
        nullableStringAdapter.toJson(writer, value_.placeId)
        writer.name("isFollowTrusts")
        nullableBooleanAdapter.toJson(writer, value_.isFollowTrusts)
        writer.name("rating")
        nullableFloatAdapter.toJson(writer, value_.rating)
        writer.name("contacts")
        listOfHelpContactAdapter.toJson(writer, value_.contacts)
        // defaultInviteType is written under emergencyDefaultInviteType, the key fromJson reads it
        // from, so the value survives a round trip.
        writer.name("emergencyDefaultInviteType")
        stringAdapter.toJson(writer, value_.defaultInviteType)
        writer.name("enabledNotifications")
        mutableListOfStringAdapter.toJson(writer, value_.enabledNotifications)
        writer.name("isTrusted")
        booleanAdapter.toJson(writer, value_.isTrusted)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("skills")
        listOfSkillAdapter.toJson(writer, value_.skills)
        writer.name("totalFeedbacks")
        intAdapter.toJson(writer, value_.totalFeedbacks)
        writer.name("totalTrusts")
        intAdapter.toJson(writer, value_.totalTrusts)
        writer.name("totalTrustedByOthers")
        intAdapter.toJson(writer, value_.totalTrustedByOthers)
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.name("lon")
        doubleAdapter.toJson(writer, value_.lon)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("relationship")
        nullableStringAdapter.toJson(writer, value_.relationship)
        writer.name("helpContacts")
        // The properties set after construction are written as well, so a round trip restores them
        // through the assignments that follow object creation in fromJson.
        arrayOfIdMobileAdapter.toJson(writer, value_.helpContacts)
        writer.name("image")
        nullableListOfImageAdapter.toJson(writer, value_.image)
        writer.name("nameParts")
        arrayOfStringAdapter.toJson(writer, value_.nameParts)
        writer.name("userRelationship")
        mutableListOfUserRelationshipAdapter.toJson(writer, value_.userRelationship)
        writer.name("isAllowedAlertNotifications")
        booleanAdapter.toJson(writer, value_.isAllowedAlertNotifications)
        writer.name("isAllowedAssistanceNotifications")
        booleanAdapter.toJson(writer, value_.isAllowedAssistanceNotifications)
        writer.name("isAllowedEmergencyNotifications")
        booleanAdapter.toJson(writer, value_.isAllowedEmergencyNotifications)
        writer.name("isAllowedSecurityNotifications")
        booleanAdapter.toJson(writer, value_.isAllowedSecurityNotifications)
        writer.name("isAllowedSocialNotifications")
        booleanAdapter.toJson(writer, value_.isAllowedSocialNotifications)
        writer.name("isAllowedTrainingNotifications")
        booleanAdapter.toJson(writer, value_.isAllowedTrainingNotifications)
        writer.endObject()
    }
}
