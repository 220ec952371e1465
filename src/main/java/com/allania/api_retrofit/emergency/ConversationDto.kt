/*
 * Request body naming a conversation, with an optional message id.
 */
package com.allania.api_retrofit.emergency

data class ConversationDto(
        val conversationId: String,
        val messageId: String? = null,
)
