/*
 * Builds a read-only summary of a community from a JSON object: its id and name, five counters,
 * and a list of users built from the "profiles" array. Turning it back into JSON is not supported
 * and throws.
 */
package com.allania.api.model

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.allania.interfaces.IdEntity
import com.allania.utility.Utils
import java.util.Date

class CommunityAnalytics : ApiModel, IdEntity {
    private lateinit var id: String
    override fun getId(): String = id
    lateinit var name: String
    lateinit var startAt: Date
    var users: MutableList<User> = mutableListOf()

    public override fun fillObjectFromJson(jsonElement: JsonElement) {
        val obj: JsonObject = jsonElement.asJsonObject
        // The string template turns whatever Utils.toString returns into a String, so these
        // lateinit fields are always assigned.
        id = "${Utils.toString(obj, "_id")}"
        name = "${Utils.toString(obj, "name")}"
        // Each counter passes 0 as the fallback for a missing field.
        physicalNumOfSites = Utils.toInt(
            obj,
            "physicalNumOfSites",
            0
        )

        emotionalNumOfSites = Utils.toInt(
            obj,
            "emotionalNumOfSites",
            0
        )

        vbgNumOfSites = Utils.toInt(
            obj,
            "vbgNumOfSites",
            0
        )

        numOfCertificated = Utils.toInt(
            obj,
            "numOfCertificated",
            0
        )

        eventsParticipation = Utils.toInt(
            obj,
            "eventsParticipation",
            0
        )

        val profiles: JsonArray = Utils.getElementFromJson(
            obj,
            "profiles"
        ).asJsonArray

        // Each profile becomes a new User that is appended to users. The list is not cleared
        // first, so a second call adds duplicates.
        for (profile: JsonElement in profiles) {
            users.add(User().apply { fillObjectFromJson(profile) })
        }
    }

    public override fun getJsonFromObject(): JsonElement {
        // This model has no JSON form, so any call here fails.
        throw IllegalStateException()
    }

    var physicalNumOfSites = 0
    var emotionalNumOfSites = 0
    var vbgNumOfSites = 0
    var numOfCertificated = 0
    var eventsParticipation = 0

    /**
     * Adds only the three site counts, so 2 + 3 + 4 gives 9. Certificates and event participation
     * are left out.
     */
    val totalSites get() = physicalNumOfSites + emotionalNumOfSites + vbgNumOfSites
}
