/*
 * Holds a user profile that Moshi reads and writes as JSON through the adapter from Facade, and
 * exposes it through UserInterface. Derived properties such as avatar, firstName, isTemporary and
 * helpContacts are computed on each read from the stored fields, so they follow later edits.
 * Sorting goes through compareTo on name, and name search goes through findInName with a lazily
 * built word cache. toUpdateSettings copies the notification and invite settings into a DTO for
 * sending.
 */
package com.allania.db.entities.user

import com.allania.api.model.IdMobile
import com.allania.api.model.InfoImage
import com.allania.api.model.Skill
import com.allania.api_retrofit.user.UpdateSettingsDto
import com.allania.db.entities.Image
import com.allania.db.entities.relations.UserRelationship
import com.allania.domain.user.Contact
import com.allania.facade.Facade
import com.allania.interfaces.UserInterface
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

@JsonClass(generateAdapter = true)
data class User(
    val id: String,
    val userId: Long,
    var language: String,
    var mobile: String? = null,
    val countryCode: String = Facade.preferences.user?.countryCode!!,
    val allowedNotifications: Boolean? = null,
    var birthday: Calendar? = null,
    var gender: String? = null,
    var images: List<Image>? = null,
    var isProfileCompleted: Boolean? = null,
    var mobileHash: String? = null,
    override var name: String? = null,
    var status: String? = null,
    var placeId: String? = null,
    var isFollowTrusts: Boolean? = null,
    var rating: Float? = null,
    var contacts: List<HelpContact> = listOf(),
    @Json(name = "emergencyDefaultInviteType") var defaultInviteType: String = "all",
    val enabledNotifications: MutableList<String> = ArrayList(),
    var isTrusted: Boolean = false,
    var isDeleted: Boolean = false,
    var skills: List<Skill> = listOf(),
    var totalFeedbacks: Int = 0,
    var totalTrusts: Int = 0,
    var totalTrustedByOthers: Int = 0,
    var lat: Double = 0.0,
    var lon: Double = 0.0,
    var email: String? = null,
    var relationship: String? = null
) : AllowedNotifications(enabledNotifications), UserInterface, Comparable<User> {
    companion object {
        private const val uuidRegex =
            "^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$"
        private val pattern: Pattern = Pattern.compile(uuidRegex)
        @JvmStatic
        fun fromJson(json: String): User = Facade.moshiAdapter(User::class.java).fromJson(json)!!
        @JvmStatic
        fun toJson(user: User): String = Facade.moshiAdapter(User::class.java).toJson(user)
    }

    /**
     * Builds a local placeholder whose random UUID id makes isTemporary true. Its userId of 0
     * keeps isEnoughToFullWork false, and it passes an empty countryCode explicitly, so the
     * preferences lookup is skipped.
     */
    constructor(mobile: String) : this(UUID.randomUUID().toString(), 0, "",
        mobile, "")

    /**
     * Writing this also replaces images, so both lists hold the same value after a set.
     */
    var image: List<Image>? = null
        set(value) {
            field = value
            images = value
        }

    /**
     * Filled on the first findInName call and reused after that, while it is non-empty.
     */
    var nameParts: Array<String> = arrayOf()

    var userRelationship: MutableList<UserRelationship> = arrayListOf()

    override val key: String
        get() = id

    override val avatar: String?
        get() = if (images.isNullOrEmpty()) null else images!![0].url

    // Users created locally get a random UUID as their id
    val isTemporary: Boolean
        get() = pattern.matcher(id).matches()

    /**
     * Throws when both name and mobile are null, because firstName is then null.
     */
    override fun toString(): String = firstName!!

    val isEnabled
        get() = status == "enabled"

    override fun findInName(search: String): Boolean {
        if (nameParts.isEmpty()) {
            // A null name means no match. For example, "Anna Lee" is cached as ["anna", "lee"], so
            // "le" matches but "Le" does not, since search is not lowercased.
            val s = (name ?: return false).lowercase(Locale.getDefault())
            nameParts = s.split(" ").toTypedArray()
        }

        return nameParts.any { it.startsWith(search) }
    }

    var helpContacts: Array<IdMobile>
        get() =
            contacts.map { IdMobile().apply {mobile = it.mobile; id = it.userId?:0} }.toTypedArray()
        set(value) {
            contacts =
                value.map { HelpContact(it.id, it.mobile) }
        }

    fun toUpdateSettings(): UpdateSettingsDto = UpdateSettingsDto().also {
        it.emergencyDefaultInviteType = defaultInviteType
        // Throws if allowedNotifications was never set. Duplicate entries in enabledNotifications
        // are dropped before sending.
        it.allowedNotifications = allowedNotifications!!
        it.enabledNotifications = enabledNotifications.distinct()
    }

    /**
     * Case-sensitive, and it throws if either name is null.
     */
    override fun compareTo(other: User): Int = name!!.compareTo(other.name!!)

    fun toJson(): String = Facade.moshiAdapter(User::class.java).toJson(this)

    val nameOrMobile: String?
        get() = name ?: mobile

    val firstName: String?
        get(): String? {
            var name = nameOrMobile
            if (name?.isNotEmpty() == true) {
                // "Anna Lee" gives "Anna". With no name, the mobile's first space-separated part
                // is used, and an empty string is returned unchanged.
                val strings: List<String> = name.split(" ")
                if (strings.isNotEmpty()) name = strings[0]
            }
            return name
        }

    val isEnoughToFullWork: Boolean
        get() = userId != 0L

    fun imagesToImageInfo(): Array<InfoImage> {
        if (images != null) return images!!.map { InfoImage(it.url) }.toTypedArray()
        return emptyArray<InfoImage>()
    }

    fun initFromPhoneContact(contact: Contact) {
        name = contact.name
        // The avatar becomes the only image, with an empty id, 0, and an empty url when the
        // contact has no avatar.
        images = listOf(Image("", 0, contact.avatar ?: ""))
    }

    /**
     * True if any stored relationship's relType equals any argument. Calling it with no arguments
     * gives false.
     */
    fun containsRelation(vararg relations: String): Boolean = userRelationship.any{ r -> relations.any{ it == r.relType} }
}
