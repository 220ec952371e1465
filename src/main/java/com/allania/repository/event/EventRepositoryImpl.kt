/*
 * Connects the emergency REST API with the local Room database for events, invites, chat and
 * training users. Remote calls go through the base class helpers api or apiPage, and database work
 * goes through room. Most public methods first call the server, and only on Result.Success do they
 * copy what came back into local tables. Profiles returned with events are extracted with Facade
 * and stored unless they belong to the current profile. Local reads rebuild an event's requester
 * from stored users, and paged user events combine a Room paging source with a remote mediator
 * that calls back into this repository.
 */
package com.allania.repository.event

import android.content.Context
import android.location.Location
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.allania.R
import com.allania.api_retrofit.emergency.CreateEventDto
import com.allania.api_retrofit.emergency.EmergencyApi
import com.allania.api_retrofit.emergency.Invite2ActivityDto
import com.allania.api_retrofit.emergency.JoinOrRejectEventDto
import com.allania.api_retrofit.emergency.ResolveEventDto
import com.allania.api_retrofit.response.NullResult
import com.allania.application.MSettings
import com.allania.db.AppDatabase
import com.allania.db.dao.EventDao
import com.allania.db.dao.EventKeysDao
import com.allania.db.dao.UserDao
import com.allania.db.dao.UserEventsDao
import com.allania.db.entities.chat.Message
import com.allania.db.entities.event.EmergencyEvent
import com.allania.db.entities.event.Event
import com.allania.db.entities.user.User
import com.allania.db.paging.local.EventKeys
import com.allania.db.paging.local.GetUserEventsRemoteMediator
import com.allania.enums.ChatMessageType
import com.allania.enums.ResolveCode
import com.allania.facade.Facade
import com.allania.model.Profile
import com.allania.preferences.Preferences
import com.allania.repository.BaseRepository
import com.allania.utility.caching.EmergencyEventCache
import com.allania.utility.extentions.toFilePart
import com.allania.utility.result.Result
import com.allania.utility.result.asResultOrNotFound
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The application context is used only to read the localized training label when mapping resolve
 * codes to server strings.
 */
class EventRepositoryImpl @Inject constructor(
    private val preferences: Preferences,
    val eventDao: EventDao,
    private val eventKeysDao: EventKeysDao,
    val userDao: UserDao,
    val userEventsDao: UserEventsDao,
    private val emergencyApi: EmergencyApi,
    private val db: AppDatabase,
    private val profile: Profile,
    @ApplicationContext private val app: Context,
    dispatcher: CoroutineDispatcher
) : BaseRepository(dispatcher), EventRepository {
    override suspend fun getEvents(page: Int, size: Int): Result<List<Event>> {
        // apiPage is used because the response carries a profiles list next to the events, and a
        // failed result is returned untouched.
        val rawResult = apiPage { emergencyApi.getEvents(page, size) }

        if (rawResult is Result.Success) {
            // If Facade finds no profiles, the page is returned as is. Otherwise every profile
            // except the current user's is saved, and the outcome of those saves does not change
            // the returned result.
            val profiles = Facade.extractProfilesFromResponse(rawResult.profiles) ?: return rawResult
            profiles.forEach {
                if (!profile.isCurrent(it)) {
                    room { saveUser(it) }
                }
            }
        }

        return rawResult
    }

    override suspend fun getUserEvents(profileId: String, page: Int, size: Int): Result<List<Event>> {
        val rawResult = apiPage { emergencyApi.getUserEvents(profileId, page, size) }

        if (rawResult is Result.Success) {
            val profiles = Facade.extractProfilesFromResponse(rawResult.profiles) ?: return rawResult
            profiles.forEach {
                if (!profile.isCurrent(it)) {
                    // This follows the same flow as getEvents, except that profiles are stored
                    // with insertUser instead of saveUser.
                    room { insertUser(it) }
                }
            }
        }

        return rawResult
    }

    override suspend fun createEvent(createEventDto: CreateEventDto): Result<Event> {
        return api { emergencyApi.createEvent(createEventDto) }
    }

    override suspend fun resolveEvent(eventId: String, reason: ResolveCode, description: String?): Result<EmergencyEvent> {
        // The description matters here because ResolveCode.OTHER becomes "training" when it
        // matches the localized training label, and it is also sent unchanged inside the DTO.
        val resolveCode = resolveCodeToString(reason, description)
        val dto = ResolveEventDto(eventId, resolveCode, description)

        return api { emergencyApi.resolveEvent(dto) }
    }

    override suspend fun getEvent(activityId: String): Result<Event> {
        val rawResult = api { emergencyApi.getEvent(activityId) }

        if (rawResult is Result.Success) {
            // A successful single-event response is treated as always carrying data. The event is
            // upserted before its requesters are linked to it, and linking is skipped when no
            // profiles came back.
            val event = rawResult.data!!
            room { upsertEvent(event) }

            val requesters = Facade.extractProfilesFromResponse(rawResult.profiles)
            requesters?.let {
                room { upsertUserEvent(it, event) }
            }
        }

        return rawResult
    }

    override suspend fun getLocalEvent(activityId: String): Result<Event?> {
        val eventResult = room { eventDao.findById(activityId) }

        if (eventResult is Result.Success) {
            val event = eventResult.data!!
            // A found event gets its requester from stored users. A failed requester lookup
            // replaces the whole result with that error, while a lookup that succeeds with no user
            // leaves requester unset.
            val requesterResult = room { findRequesterUser(event) }
            if (requesterResult is Result.Success) requesterResult.data?.let { event.requester = it }
            else return requesterResult as Result.Error
        } else {
            return eventResult
        }

        return eventResult
    }

    override suspend fun joinEvent(inviteId: String): Result<Event> {
        val apiResult = api { emergencyApi.joinEvent(JoinOrRejectEventDto(inviteId)) }

        // Local state changes only after the server accepted the join. If the event found by
        // invite id is stored locally, it is marked "accept" and saved; if not, nothing is written
        // and the API result is still returned.
        if (apiResult is Result.Success) {
            val localEventResult = roomResult<Event?, Event>(room { findEventByInviteId(inviteId) })

            if (localEventResult is Result.Success) {
                localEventResult.data!!.inviteStatus = "accept"
                room { saveJoinedEvent(localEventResult) }
            }
        }

        return apiResult
    }

    override suspend fun rejectEvent(inviteId: String): Result<Event> {
        val apiResult = api { emergencyApi.rejectEvent(JoinOrRejectEventDto(inviteId)) }

        if (apiResult is Result.Success) {
            // This uses the same pattern as joinEvent, with the lookup and upsert done by
            // RejectEventLookup and RejectEventUpsert and the status set to "decline".
            val localEventResult = roomResult<Event?, Event>(room { RejectEventLookup(this, inviteId)() })
            if (localEventResult is Result.Success) {
                localEventResult.data!!.inviteStatus = "decline"
                room { RejectEventUpsert(this, localEventResult)() }
            }
        }

        return apiResult
    }

    override suspend fun leaveEvent(activityId: String): Result<Event> {
        // The leave request sends the activity id rather than an invite id through the same DTO
        // type. On success the local copy is looked up by that id and marked "exit".
        val apiResult = api { emergencyApi.leaveEvent(JoinOrRejectEventDto(activityId = activityId)) }

        if (apiResult is Result.Success) {
            val localEventResult = roomResult<Event?, Event>(room { LeaveEventLookup(this, activityId)() })
            if (localEventResult is Result.Success) {
                localEventResult.data!!.inviteStatus = "exit"
                room { saveLeftEvent(localEventResult) }
            }
        }

        return apiResult
    }

    /**
     * Upserts only when the result succeeded with non-null data and returns the input unchanged,
     * so callers can pass a result through it and return what comes out.
     */
    private suspend fun saveEvent(eventResult: Result<Event?>): Result<Event?> {
        if (eventResult is Result.Success) {
            eventResult.data?.let {
                room { eventDao.upsert(it) }
            }
        }

        return eventResult
    }

    override suspend fun invite2Event(invite2ActivityDto: Invite2ActivityDto): Result<NullResult> {
        return api { emergencyApi.invite2Event(invite2ActivityDto) }
    }

    override suspend fun getEmergencyEvent(activityId: String?): Result<EmergencyEvent> {
        // A null id asks the server for the current user's own emergency instead of a specific
        // one.
        return if (activityId != null) api { emergencyApi.getEmergencyEvent(activityId = activityId) }
        else api { emergencyApi.getCurrentUserEmergency() }
    }

    override suspend fun getUsersLocatedInRadius(radius: Double, location: Location): Result<Long> {
        val longitude = location.longitude
        val latitude = location.latitude

        // The API takes longitude before latitude, which is the reverse of the usual reading
        // order.
        return api { emergencyApi.getUsersLocatedInRadius(longitude, latitude, radius) }
    }

    override suspend fun getInviteActivity(inviteId: String): Result<Event> {
        val rawResult = api { emergencyApi.getInviteActivity(inviteId) }

        if (rawResult is Result.Success) {
            val event = rawResult.data!!
            val profiles = Facade.extractProfilesFromResponse(rawResult.profiles)
            // Only the first extracted profile becomes the requester. The event then goes through
            // saveEvent whether or not a requester was set, and a failed result passes through
            // saveEvent unchanged.
            profiles?.let { event.requester = it[0] }
        }

        return  saveEvent(rawResult) as Result<Event>
    }

    override suspend fun acceptUserInvite(emergencyId: String): Result<EmergencyEvent> {
        val rawResult = api { emergencyApi.acceptUserInvite(emergencyId) }

        if (rawResult is Result.Success) {
            // On success, the accepted emergency is written to both the shared EmergencyEventCache
            // and MSettings.currentEmergency, so both process-wide holders carry the same value.
            EmergencyEventCache.getInstance().updateCache(rawResult.data)
            MSettings.instance.currentEmergency = rawResult.data
        }

        return rawResult
    }

    override suspend fun getCountUnreadMessages(conversationId: String): Result<Int> {
        return api { emergencyApi.getCountUnreadMessages(conversationId) }
    }

    override suspend fun getUserLocalEvents(profileId: String): Result<List<Event>> {
        val result = room { userDao.findById(profileId) }
        // Events are queried only when the user lookup succeeded; otherwise Result.notFound is
        // returned without touching the events table. Every returned event then gets that stored
        // user as requester.
        val eventsResult = if (!result.succeeded) Result.notFound else room { findUserEvents(result) }

        if (eventsResult is Result.Success) {
            eventsResult.data.forEach { event ->
                if (result is Result.Success) {
                    result.data?.let { event.requester = it }
                }
            }
        }

        return eventsResult
    }

    override suspend fun markReadChatMessage(conversationId: String): Result<NullResult> {
        return api { emergencyApi.markReadChatMessage(conversationId) }
    }

    override suspend fun getChatMessages(conversationId: String, after: Double?): Result<List<Message>> {
        return api { emergencyApi.getChatMessages(conversationId, after) }
    }

    override suspend fun uploadFile(conversationId: String, type: ChatMessageType, file: File): Result<NullResult> {
        // The upload is routed by form fields naming a server handler service and method, and the
        // bracketed keys nest conversationId and the message type's server string under
        // handlerParams.
        val handlerParams = mutableMapOf<String, String>()
        handlerParams["handlerService"] = "musket_message"
        handlerParams["handlerMethod"] = "sendFileMessage"
        handlerParams["handlerParams[conversationId]"] = conversationId
        handlerParams["handlerParams[type]"] = type.serverType

        return api { emergencyApi.uploadFile(file.toFilePart("file"), handlerParams) }
    }

    override suspend fun getTrainingUsers(): Result<List<User>> {
        val rawResult = apiPage { emergencyApi.getTrainingUsers() }
        // Training users are stored only on success, and the outcome of that write does not affect
        // the returned result.
        if (rawResult is Result.Success) room { insertTrainingUsers(rawResult) }

        return rawResult
    }

    @ExperimentalPagingApi
    override fun getPagedUserEvents(userId: String): Flow<PagingData<Event>> {
        // Pager calls this factory again after each invalidation, so it has to build a new paging
        // source every time instead of reusing one.
        val pagingSourceFactory = { userEventsDao.getEventsByUserId(userId) }

        // Pages hold 10 items without placeholders. The mediator receives this repository and the
        // database, while the DAO source supplies the rows that are shown.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                enablePlaceholders = false
            ),
            remoteMediator = GetUserEventsRemoteMediator(
                userId = userId,
                eventRepository = this,
                db = db
            ),
            pagingSourceFactory = pagingSourceFactory
        ).flow
    }

    override suspend fun findEventKey(id: String): Result<EventKeys?> {
        return room { eventKeysDao.find(id) }
    }

    override suspend fun getUserEmergencyInvitesCount(): Result<Long> {
        return api { emergencyApi.getUserEmergencyInvitesCount() }
    }

    override  fun observeEvent(eventId: String): Flow<Result<Event>> {
        // Attaches the stored requester to every emitted event
        val result = eventDao.observeEvent(eventId).map { event ->
            event?.also { observed ->
                findRequesterUser(observed)?.let { observed.requester = it }
            }
        }
        // A null emission from the DAO is passed to asResultOrNotFound as is, without a requester
        // lookup.
        return result.asResultOrNotFound()
    }

    private fun resolveCodeToString(reason: ResolveCode, description: String?): String {
        return when (reason) {
            ResolveCode.FALSE_CALL -> "falseCall"
            ResolveCode.GOT_HELP -> "gotFromOther"
            ResolveCode.GOT_HELP_ALLANIA -> "gotFromMusketeers"
            ResolveCode.NO_HELP -> "noOneHelped"
            // For example, OTHER with a description equal to the R.string.m_Training text yields
            // "training", and any other description, null included, yields "other".
            ResolveCode.OTHER -> if (app.getString(R.string.m_Training) == description) "training" else "other"
        }
    }
}
