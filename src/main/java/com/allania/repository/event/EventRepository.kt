/*
 * Declares the data operations for events. These cover paged and local event lists, single-event
 * reads and observation, invitations and membership, emergency events, chat messages and uploads,
 * and nearby-user counts. Most are suspending calls that return a Result, while observeEvent and
 * getPagedUserEvents return Flows.
 */
package com.allania.repository.event

import android.location.Location

import androidx.paging.PagingData

import com.allania.api_retrofit.emergency.CreateEventDto
import com.allania.api_retrofit.emergency.Invite2ActivityDto
import com.allania.api_retrofit.response.NullResult
import com.allania.db.entities.chat.Message
import com.allania.db.entities.event.EmergencyEvent
import com.allania.db.entities.event.Event
import com.allania.db.entities.user.User
import com.allania.db.paging.local.EventKeys
import com.allania.enums.ChatMessageType
import com.allania.enums.ResolveCode
import com.allania.utility.result.Result

import java.io.File

import kotlinx.coroutines.flow.Flow

interface EventRepository {

    suspend fun getEvents(page: Int, size: Int): Result<List<Event>>

    /**
     * The Event payload is nullable, unlike getEvent, where the type requires an Event.
     */
    suspend fun getLocalEvent(activityId: String): Result<Event?>

    suspend fun getEvent(activityId: String): Result<Event>

    /**
     * This is not suspending, so values arrive only while the returned Flow is collected, and each
     * value is wrapped in Result.
     */
    fun observeEvent(eventId: String): Flow<Result<Event>>

    suspend fun uploadFile(conversationId: String, type: ChatMessageType, file: File): Result<NullResult>

    suspend fun getUserEvents(profileId: String, page: Int, size: Int): Result<List<Event>>

    suspend fun getUserLocalEvents(profileId: String): Result<List<Event>>

    /**
     * By type, success may carry a null EventKeys, so callers must handle a missing key.
     */
    suspend fun findEventKey(id: String): Result<EventKeys?>

    suspend fun joinEvent(inviteId: String): Result<Event>

    suspend fun rejectEvent(inviteId: String): Result<Event>

    suspend fun getTrainingUsers(): Result<List<User>>

    /**
     * Yields only a count of users as a Long, not the users themselves.
     */
    suspend fun getUsersLocatedInRadius(
        radius: Double,
        location: Location
    ): Result<Long>

    suspend fun invite2Event(invite2ActivityDto: Invite2ActivityDto): Result<NullResult>

    suspend fun getUserEmergencyInvitesCount(): Result<Long>

    suspend fun createEvent(createEventDto: CreateEventDto): Result<Event>

    suspend fun getInviteActivity(inviteId: String): Result<Event>

    /**
     * The after cursor is a nullable Double, so callers may omit it.
     */
    suspend fun getChatMessages(conversationId: String, after: Double?): Result<List<Message>>

    suspend fun markReadChatMessage(conversationId: String): Result<NullResult>

    suspend fun getCountUnreadMessages(conversationId: String): Result<Int>

    suspend fun getEmergencyEvent(activityId: String?): Result<EmergencyEvent>

    suspend fun acceptUserInvite(emergencyId: String): Result<EmergencyEvent>

    suspend fun leaveEvent(activityId: String): Result<Event>
    /**
     * This is not suspending, and pages are delivered through the returned Flow of PagingData.
     */
    fun getPagedUserEvents(userId: String): Flow<PagingData<Event>>

    /**
     * The reason is restricted to ResolveCode values, and the free-text description may be null.
     */
    suspend fun resolveEvent(eventId: String, reason: ResolveCode, description: String?): Result<EmergencyEvent>
}
