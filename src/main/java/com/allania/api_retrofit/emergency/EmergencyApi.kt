/*
 * Declares the Retrofit calls for activities and their emergency, chat, location and file
 * features, mixing v1 musket endpoints with v2 activity endpoints. Each call is a suspend function
 * returning Retrofit's Response, so HTTP error codes arrive as values for the caller to check,
 * while network failures throw. A null @Query or @Field argument is dropped from the request.
 */
package com.allania.api_retrofit.emergency

import com.allania.api_retrofit.response.NullResult
import com.allania.api_retrofit.response.ServerPageResponse
import com.allania.api_retrofit.response.ServerResponse
import com.allania.db.entities.chat.Message
import com.allania.db.entities.event.EmergencyEvent
import com.allania.db.entities.event.Event
import com.allania.db.entities.user.User
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface EmergencyApi {

    /**
     * Reads an activity through the v1 emergency path, typed as EmergencyEvent rather than Event.
     */
    @GET("v1/musket_emergency.api/getUserActivity")
    suspend fun getEmergencyEvent(@Query("activityId") activityId: String?): Response<ServerResponse<EmergencyEvent?>?>

    /**
     * Takes the same activityId query as above, but on the v2 path and typed as Event.
     */
    @GET("v2/activity/get")
    suspend fun getEvent(@Query("activityId") activityId: String?): Response<ServerResponse<Event?>?>

    @GET("v2/activity/getinvite")
    suspend fun getInviteActivity(@Query("inviteId") inviteId: String): Response<ServerResponse<Event>>

    /**
     * Join, leave and reject share one body, and the caller decides which of its two ids to fill.
     */
    @POST("v2/activity/joinactivity")
    suspend fun joinEvent(@Body joinOrRejectEventDto: JoinOrRejectEventDto): Response<ServerResponse<Event?>?>

    @POST("v2/activity/leaveactivity")
    suspend fun leaveEvent(@Body joinOrRejectEventDto: JoinOrRejectEventDto): Response<ServerResponse<Event?>?>

    @POST("v2/activity/rejectactivity")
    suspend fun rejectEvent(@Body joinOrRejectEventDto: JoinOrRejectEventDto): Response<ServerResponse<Event?>?>

    /**
     * Pages through activities, with page and size sent straight into the query, as in the
     * per-user variant below.
     */
    @GET("v2/activity/getactivities")
    suspend fun getEvents(
            @Query("page") page: Int,
            @Query("size") size: Int,
    ): Response<ServerPageResponse<List<Event>>>

    /**
     * A null profileId drops that query parameter, leaving only page and size.
     */
    @GET("v2/activity/getuseractivities")
    suspend fun getUserEvents(
            @Query("profileId") profileId: String?,
            @Query("page") page: Int,
            @Query("size") size: Int,
    ): Response<ServerPageResponse<List<Event>>>

    @POST("v2/activity/create")
    suspend fun createEvent(@Body createEventDto: CreateEventDto): Response<ServerResponse<Event?>?>

    /**
     * Invites by phone numbers and profile ids, and the reply carries no result data.
     */
    @POST("v2/activity/invite")
    suspend fun invite2Event(@Body invite2ActivityDto: Invite2ActivityDto): Response<ServerResponse<NullResult?>?>

    /**
     * This POST has no body, so the emergency id travels in the URL query.
     */
    @POST("v1/musket_emergency.api/acceptUserInvite")
    suspend fun acceptUserInvite(@Query("emergencyId") emergencyId: String?): Response<ServerResponse<EmergencyEvent?>?>

    @POST("v2/activity/resolve")
    suspend fun resolveEvent(@Body resolveEventDto: ResolveEventDto): Response<ServerResponse<EmergencyEvent?>?>

    @GET("v1/musket_emergency.api/getCurrentUserEmergency")
    suspend fun getCurrentUserEmergency(): Response<ServerResponse<EmergencyEvent?>?>

    @GET("v1/musket_message.api/getCountUnreadMessages")
    suspend fun getCountUnreadMessages(@Query("conversationId") conversationId: String?): Response<ServerResponse<Int?>?>

    /**
     * A null after omits the filter; otherwise it is sent as a decimal number in the query.
     */
    @GET("v1/musket_message.api/getMessages")
    suspend fun getChatMessages(
            @Query("conversationId") conversationId: String?,
            @Query("after") after: Double?,
    ): Response<ServerResponse<List<Message>?>?>

    /**
     * The request is form-encoded, so the conversation id is sent as a form field, not as JSON.
     */
    @FormUrlEncoded
    @POST("v1/musket_message.api/readMessages")
    suspend fun markReadChatMessage(@Field("conversationId") conversationId: String?): Response<ServerResponse<NullResult?>?>

    @GET("v1/musket_emergency.api/getUserEmergencyInvitesCount")
    suspend fun getUserEmergencyInvitesCount(): Response<ServerResponse<Long?>?>

    @GET("v2/activity/gettrainingusers")
    suspend fun getTrainingUsers(): Response<ServerPageResponse<List<User>?>?>

    /**
     * Longitude comes before latitude here, so positional callers must not pass (lat, lon).
     */
    @GET("v1/musket_location.api/getUsersLocatedInRadius")
    suspend fun getUsersLocatedInRadius(
            @Query("lon") lon: Double,
            @Query("lat") lat: Double,
            @Query("radius") radius: Double,
    ): Response<ServerResponse<Long?>?>

    /**
     * Sends the file as a multipart part, while each map entry becomes an extra query parameter.
     */
    @Multipart
    @POST("v1/musket_file.api/upload")
    suspend fun uploadFile(
            @Part file: MultipartBody.Part,
            @QueryMap handlerParams: Map<String, String?>,
    ): Response<ServerResponse<NullResult?>?>
}
