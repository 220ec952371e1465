/*
 * Declares Retrofit calls that post analytics events to the server, in plain, confirmed and open
 * variants. Each takes one JSON body and returns the server's response envelope.
 */
package com.allania.api_retrofit.analytics

import com.allania.analytics.AnalyticsEventDto
import com.allania.analytics.AnalyticsParams
import com.allania.api_retrofit.response.NullResult
import com.allania.api_retrofit.response.ServerResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AnalyticsApi {
    @POST("v2/analytics/createAnalyticsEvent")
    suspend fun logAnalytics(@Body params: AnalyticsEventDto): Response<ServerResponse<NullResult?>>

    /**
     * This Kotlin overload is picked by argument type, so an AnalyticsParams body goes to the
     * helpersplus path instead.
     */
    @POST("v2/helpersplus/createAnalyticsEvent")
    suspend fun logAnalytics(@Body params: AnalyticsParams): Response<ServerResponse<Any?>>

    @POST("v2/analytics/createConfirmedAnalyticsEvent")
    suspend fun logConfirmedAnalytics(@Body params: AnalyticsEventDto): Response<ServerResponse<NullResult?>>

    /**
     * Only this call adds the No-Authentication: true header; the other three send none.
     */
    @POST("v2/analytics/createOpenAnalyticsEvent")
    @Headers("No-Authentication: true")
    suspend fun logOpenAnalytics(@Body params: AnalyticsEventDto): Response<ServerResponse<NullResult?>>
}
