/*
 * Parses an event payload holding an emergency id and an array of invites, where each element is a
 * JSON string that Responder.fromJson turns into a Responder tagged with that id. The event type
 * is kept only in a private field that setEventType fills.
 */
package com.allania.domain.event

import com.google.gson.JsonElement
import com.allania.db.entities.event.Responder
import com.allania.enums.EventType

/**
 * Event carrying an emergency id and the invites (as JSON strings) whose status changed.
 */
class ChangeInviteStatus(je: JsonElement) : BaseEvent(je) {

    companion object {
        private val serialVersionUID: Long = 16L
        private val KEY_ID = "id"
        private val KEY_INVITES = "invites"
    }

    var emergencyId: String? = null
    private var mEventType: EventType? = null
    lateinit var invites: List<Responder>

    override fun fillDataFromJson(je: JsonElement) {
        // A payload without invites leaves an empty list.
        invites = emptyList()
        if (!je.isJsonObject) {
            return
        }
        var jo = je.asJsonObject
        // The id is read before the invites so each parsed Responder can copy it; if the key is
        // missing, emergencyId keeps its earlier value.
        if (jo.has(KEY_ID)) {
            emergencyId = jo.get(KEY_ID).asString
        }
        if (jo.has(KEY_INVITES)) {
            jo.get(KEY_INVITES).let { jsonElement ->
                if (jsonElement.isJsonArray) {
                    jsonElement.asJsonArray.let { ja ->
                        if (ja.size() > 0) {
                            var invitesList = ArrayList<Responder>(ja.size())
                            ja.forEach {
                                // Each element is read with asString, so invites arrive as
                                // serialized JSON text and not as nested objects.
                                val argJson = it.asString
                                val responder =
                                    Responder.fromJson(argJson).apply {
                                        // we need to set the parent id
                                        emergencyId = this@ChangeInviteStatus.emergencyId.toString()
                                    }
                                invitesList.add(responder)
                            }
                            // The list is assigned only after every element has parsed, so invites
                            // never holds a partly filled list.
                            invites = invitesList
                        }
                    }
                }
            }
        }
    }

    override fun getEventType(): EventType? {
        return mEventType
    }

    override fun setEventType(eventType: EventType) {
        mEventType = eventType
    }

    override fun getJsonElementFromData(): JsonElement? {
        return null
    }

}
