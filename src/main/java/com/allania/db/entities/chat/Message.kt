/*
 * Holds one chat message and turns it into a domain ChatMessage by serialising itself with Moshi
 * and passing the parsed JSON tree to ChatMessage.
 */
package com.allania.db.entities.chat

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.allania.domain.event.ChatMessage
import com.allania.facade.Facade
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message(val id: String, val conversationId: String, val created: Long, val message: String, val sender: Int, val type: Int) {

    fun toChatMessage(): ChatMessage {
        val chatMessage = ChatMessage()
        // Gson reparses Moshi's string into a tree because fillObjectFromJson takes a Gson
        // JsonElement.
        chatMessage.fillObjectFromJson(Gson().fromJson(toJson(), JsonElement::class.java))
        return chatMessage
    }

    fun toJson(): String {
        return Facade.moshiAdapter(Message::class.java).toJson(this)
    }
}
