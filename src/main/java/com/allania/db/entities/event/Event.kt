/*
 * Holds an activity record that Moshi converts to and from JSON through an adapter from Facade;
 * the requesting User is attached separately.
 */
package com.allania.db.entities.event

import com.allania.db.entities.user.User
import com.allania.facade.Facade
import com.squareup.moshi.JsonClass
import java.util.Calendar

@JsonClass(generateAdapter = true)
data class Event(
    val id: String,
    val activityStatus: String,
    val activityType: String,
    val category: String,
    val conversationId: String?,
    val createdDate: Calendar,
    val requesterUserId: Long,
    val shortId: String,
    val location: Location?,
    val activityInviteId: String?,
    val distanceInMeters: Float?,
    var inviteStatus: String?,
    val relationship: String?,
    val description: String?,
    val isAccepted: Boolean?,
    val isParticipating: Boolean?,
    val lastMessageReceivedTime: Calendar?,
    val inviteStatusUpdateDate: Calendar?,
    val updateDate: Calendar?
) {
    /**
     * Transient keeps requester out of the JSON adapter, so it stays null after fromJson until
     * assigned.
     */
    @Transient
    var requester: User? = null

    fun toJson(): String {
        return Facade.moshiAdapter(Event::class.java).toJson(this)
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String): Event {
            // The !! throws NullPointerException when parsing yields null, for example for the
            // JSON literal null.
            return Facade.moshiAdapter(Event::class.java).fromJson(json)!!
        }

        /**
         * Gives the same output as the instance toJson, and Java can call it statically.
         */
        @JvmStatic
        fun toJson(event: Event): String {
            return Facade.moshiAdapter(Event::class.java).toJson(event)
        }
    }
}
