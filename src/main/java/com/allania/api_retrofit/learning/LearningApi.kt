/*
 * Declares the Retrofit calls for learning content and social events. Each is a suspend function
 * returning a Retrofit Response around a server envelope. Callers can record a coaching score, ask
 * to join the helpers-plus programme, and load all modules, one module by id, or one class by id.
 * They can also list social events and join or leave one. The event list uses the paged envelope
 * even though it takes no page arguments.
 */
package com.allania.api_retrofit.learning

import com.allania.api_retrofit.response.NullResult
import com.allania.api_retrofit.response.ServerPageResponse
import com.allania.api_retrofit.response.ServerResponse
import com.allania.db.entities.learning.LClass
import com.allania.db.entities.learning.LModule
import com.allania.db.entities.learning.UserCoaching
import com.allania.db.entities.social_event.SocialEvent
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LearningApi {
    /**
     * The server returns the stored UserCoaching record built from the posted coaching id and
     * score.
     */
    @POST("v2/helpersplus/addUserCoaching")
    suspend fun addUserCoaching(@Body addUserCoachingDto: AddUserCoachingDto): Response<ServerResponse<UserCoaching>>

    /**
     * Sends no body and no parameters; only the server reply matters.
     */
    @POST("v2/helpersplus/sendWantToJoin")
    suspend fun requestHelpersPlusLicence(): Response<ServerResponse<NullResult>>

    @GET("v2/classes/getAllModulesAndUserCoaching")
    suspend fun getModules(): Response<ServerResponse<List<LModule>>>

    @GET("v2/classes/getModule")
    suspend fun getModule(@Query("moduleId") moduleId: String): Response<ServerResponse<LModule>>

    @GET("v2/classes/getNewClassAndUserAnswers")
    suspend fun getClass(@Query("classId") classId: String): Response<ServerResponse<LClass>>

    @GET("v2/externalGroup/getexternalgroups_v2")
    suspend fun getAllSocialEvents(): Response<ServerPageResponse<List<SocialEvent>>>

    /**
     * Join and exit post the same JoinOrExitSocialEventDto body, and the result is typed as a list
     * of NullResult.
     */
    @POST("v2/profile/addexternalgroup")
    suspend fun joinSocialEvent(@Body body: JoinOrExitSocialEventDto): Response<ServerResponse<List<NullResult>>>

    @POST("v2/profile/removeexternalgroup")
    suspend fun exitSocialEvent(@Body body: JoinOrExitSocialEventDto): Response<ServerResponse<List<NullResult>>>

}
