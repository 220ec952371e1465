package com.allania.utility

import com.allania.db.entities.event.Event
import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide in-memory cache: events by id and the event whose chat is on screen.
 */
object RAMCache {
    @JvmField
    val EVENTS: MutableMap<String, Event> = ConcurrentHashMap()

    @Volatile
    private var currentChatEventId: String? = null

    @JvmStatic
    fun setCurrentChatEventId(id: String?) {
        currentChatEventId = id
    }

    @JvmStatic
    fun getCurrentChatEventId(): String? = currentChatEventId
}
