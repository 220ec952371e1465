/*
 * Holds extra per-user counters and a relationship for Moshi JSON; id must be assigned before it
 * is read.
 */
package com.allania.db.entities.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserAdditional {
    lateinit var id: String
    var userId: Long = -1
    var physicalEventsCount : Long = 0
    var violenceEventsCount : Long = 0
    var eventsCount : Int = 0
    var relationship : String? = null
}
