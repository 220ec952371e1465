/*
 * Declares the Retrofit calls for the user feed and for trust between users. Each call is a
 * suspend function returning a Retrofit Response around a server envelope, and list calls use the
 * paged envelope. Callers can page through feed items or fetch one by id. They can report viewed,
 * exposed, liked or unliked status for a batch of item ids, and list, trust or untrust users.
 */
package com.allania.api_retrofit.feed

import com.allania.api_retrofit.response.NullResult
import com.allania.api_retrofit.response.ServerPageResponse
import com.allania.api_retrofit.response.ServerResponse
import com.allania.db.entities.feed.Feed
import com.allania.db.entities.user.User
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FeedApi {

    /**
     * page and size go out as query parameters.
     */
    @GET("v2/feed/getuserfeed")
    suspend fun getUserFeeds(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<ServerPageResponse<List<Feed>>>

    @GET("v2/feed/getfeeditem")
    suspend fun getFeed(@Query("id") id: String): Response<ServerResponse<Feed>>

    /**
     * Viewed, exposed, liked and unliked all post the same FeedStatusUpdateDto body and expect a
     * Long result.
     */
    @POST("v2/feed/updateviewed")
    suspend fun updateViewed(@Body status: FeedStatusUpdateDto): Response<ServerResponse<Long>>

    @POST("v2/feed/exposed")
    suspend fun feedExposed(@Body status: FeedStatusUpdateDto): Response<ServerResponse<Long>>

    @POST("v2/feed/updateliked")
    suspend fun updateLiked(@Body status: FeedStatusUpdateDto): Response<ServerResponse<Long>>

    @POST("v2/feed/updateunliked")
    suspend fun updateUnLiked(@Body status: FeedStatusUpdateDto): Response<ServerResponse<Long>>

    /**
     * All four arguments become query parameters, with isUserTrust sent as a boolean.
     */
    @GET("v2/trust/get")
    suspend fun getTrustUsers(
        @Query("profileId") profileId: String,
        @Query("isUserTrust") isUserTrust: Boolean,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<ServerPageResponse<List<User>>>

    /**
     * Trust and untrust post the same TrustDto body of numeric user ids and expect an empty
     * NullResult.
     */
    @POST("v2/trust/trust")
    suspend fun trustUsers(@Body body: TrustDto): Response<ServerResponse<NullResult>>

    @POST("v2/trust/untrust")
    suspend fun unTrustUsers(@Body body: TrustDto): Response<ServerResponse<NullResult>>

}
