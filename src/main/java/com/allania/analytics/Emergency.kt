/*
 * Emergency details for analytics events; the no-arg constructor leaves mode and type empty.
 */
package com.allania.analytics

data class Emergency(
    var mode: String,
    var type: String,
    var origin: String = "",
    var distanceInMeters: Int = 0,
    var activityId: String = "",
    var inviteId: String = ""
) {
    constructor() : this("", "")
}
