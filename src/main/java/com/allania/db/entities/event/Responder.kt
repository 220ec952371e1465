/*
 * Holds one recipient's response, read from JSON. It maps the numeric "status" field to an
 * InviteStatus, and its JSON conversion goes through the Moshi adapter supplied by Facade.
 */
package com.allania.db.entities.event

import com.allania.db.entities.user.User
import com.allania.enums.InviteStatus
import com.allania.facade.Facade
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Calendar

@JsonClass(generateAdapter = true)
data class Responder(
    @Json(name = "status") val serverStatus: Int,
    val sender: Long,
    @Json(name = "recipient") val responder: User,
    val created: Calendar,
    val updated: Calendar
) {

    @Transient
    lateinit var emergencyId: String

    /**
     * This value is derived once from serverStatus at construction. Later assignments change only
     * this field, and because it is transient it is left out of JSON, so toJson still writes the
     * original serverStatus.
     */
    @Transient
    var status: InviteStatus = InviteStatus.getEventStatus(serverStatus)
        set(value) {
            field = value
        }

    fun toJson(): String {
        return (Facade.moshiAdapter(Responder::class.java).toJson(this))
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String): Responder = Facade.moshiAdapter(Responder::class.java).fromJson(json)!!
    }
}
