/*
 * Models an emergency as a Moshi-serialized record holding a requester, a location, responders and
 * integer codes for category and status. On construction each responder is stamped with this
 * event's id. The getters turn the integer codes into enums, and JSON conversion goes through the
 * adapter the facade supplies.
 */
package com.allania.db.entities.event

import com.allania.db.entities.user.User
import com.allania.enums.EmergencyCategory
import com.allania.enums.EmergencyStatus
import com.allania.facade.Facade
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Calendar

@JsonClass(generateAdapter = true)
data class EmergencyEvent(
    val attachments: List<String>,
    @Json(name = "category")
    val emergencyCategory: Int,
    val conversationId: String,
    val description: String,
    val drillMode: Boolean,
    val drillModeFirst: Boolean,
    val id: String,
    @Json(name = "invites")
    var responders: List<Responder> = emptyList(),
    val lat: Double,
    val lon: Double,
    val requester: User,
    val requesterId: Long,
    val shortId: String,
    var status: Int,
    val created: Calendar,
    val updated: Calendar
) {
    /**
     * Declared outside the primary constructor, so it is left out of the data class's equals,
     * hashCode, toString and copy.
     */
    var latestResponders: List<Responder> = emptyList()

    init {
        // Runs only at construction, so a list later assigned to responders is not stamped.
        responders.onEach { it.emergencyId = this.id }
    }

    fun getEmergencyStatus(): EmergencyStatus =
        when (status) {
            0 -> EmergencyStatus.OPENED
            1 -> EmergencyStatus.CANCELED
            2 -> EmergencyStatus.RESOLVED
            else -> throw IllegalArgumentException()
        }


    fun getCategory(): EmergencyCategory =
        when (emergencyCategory) {
            0 -> EmergencyCategory.POLICE
            1 -> EmergencyCategory.MEDICAL
            2 -> EmergencyCategory.FIRE
            3 -> EmergencyCategory.RESCUE
            4 -> EmergencyCategory.VIOLENCE
            else -> throw IllegalArgumentException()
        }

    fun toJson(): String = Facade.moshiAdapter(EmergencyEvent::class.java).toJson(this)
    companion object {
        @JvmStatic
        fun fromJson(json: String): EmergencyEvent =
            Facade.moshiAdapter(EmergencyEvent::class.java).fromJson(json)!!

        @JvmStatic
        fun toJson(event: EmergencyEvent): String =
            Facade.moshiAdapter(EmergencyEvent::class.java).toJson(event)
    }
}
