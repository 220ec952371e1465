/*
 * Fetches chat messages for one conversation that are newer than a given time, stores them through
 * the app's content provider, and reports how many arrived. The starting time comes either from
 * the caller or from the stored messages of that conversation. It is read in milliseconds and sent
 * to the repository in seconds. Only a successful, non-empty response touches the provider, so
 * errors and loading states pass back unchanged.
 */
package com.allania.use_cases.emergency

import android.content.ContentValues
import android.content.Context
import android.database.Cursor

import com.allania.db.entities.chat.Message
import com.allania.db_old.ContentSelector
import com.allania.db_old.AllaniaMetaData.ChatMessageContract
import com.allania.domain.event.ChatMessage
import com.allania.repository.event.EventRepository
import com.allania.utility.Utils
import com.allania.utility.result.Result

class GetChatMessagesUseCase(
    private val eventRepository: EventRepository,
    private val context: Context,
) {

    suspend operator fun invoke(
        conversationId: String,
        afterSent: Long? = null,
    ): Result<Int> {

        // Without a caller value, the start time comes from the stored messages, so the fetch
        // continues from what is already saved.
        val afterSentMilliseconds = afterSent ?: getLastMessageCreated(conversationId)
        // The provider value is in milliseconds and the repository takes fractional seconds, for
        // example 1500 ms becomes 1.5.
        val afterSentSeconds = afterSentMilliseconds.toDouble() / 1000

        return when (val responseResult = eventRepository.getChatMessages(conversationId, afterSentSeconds)) {
            is Result.Error -> {
                responseResult
            }
            Result.Loading -> Result.Loading

            is Result.Success -> {
                if (responseResult.data.isNotEmpty()) {
                    Result.Success(
                        saveMessages(responseResult.data.toTypedArray())
                    )
                } else {
                    // An empty response gives a success with no count rather than zero.
                    Result.Success(null) as Result<Int>
                }
            }
        }
    }

    /**
     * Reads the created value of the last row the provider returns for this conversation; no sort
     * order is passed, so which row is last depends on the provider. A missing cursor, no rows or
     * any exception gives 0, and the exception is logged.
     */
    private fun getLastMessageCreated(conversationId: String): Long {
        val selection = ContentSelector.equals("conversationId", conversationId)
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ChatMessageContract.CONTENT_URI,
                null, selection, null, null
            )
            if (cursor != null && cursor.moveToLast()) {
                return cursor.getLong(cursor.getColumnIndexOrThrow("created"))
            }
        } catch (e: Exception) {
            Utils.toLog(e)
        } finally {
            // Closing in finally releases the cursor on both the return and exception paths.
            cursor?.close()
        }

        return 0
    }

    /**
     * Returns the number of messages received, not the number of rows written.
     */
    private fun saveMessages(messages: Array<Message>): Int {
        val messagesCount: Int = messages.size
        // A single message is upserted: the row with its id is updated, and it is inserted only
        // when no row matched.
        if (messagesCount == 1) {
            val chatMessage: ChatMessage = messages[0].toChatMessage()
            val contentValues: ContentValues = chatMessage.getContentValues()

            val updatedRows = context.contentResolver.update(
                ChatMessageContract.CONTENT_URI,
                contentValues,
                ContentSelector.equals("_id", chatMessage.id),
                null,
            )
            if (updatedRows <= 0) {
                context.contentResolver.insert(ChatMessageContract.CONTENT_URI, contentValues)
            }
        } else if (messagesCount > 0) {
            // Two or more messages are bulk-inserted without the update check used for one.
            val chatMessages = messages.map { it.toChatMessage().getContentValues() }
            context.contentResolver.bulkInsert(
                ChatMessageContract.CONTENT_URI,
                chatMessages.toTypedArray(),
            )
        }
        return messagesCount
    }
}
