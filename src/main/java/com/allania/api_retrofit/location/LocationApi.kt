/*
 * Declares the Retrofit calls for location. Callers can post the device location and count helpers
 * within a radius of a point. They can also fetch place details from a caller-supplied URL. Unlike
 * the other calls, getGooglePlace returns a bare GeoResponse rather than the server envelope.
 */
package com.allania.api_retrofit.location

import com.allania.api_retrofit.response.NullResult
import com.allania.api_retrofit.response.ServerResponse
import com.allania.db.entities.google_place.GeoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface LocationApi {
    @POST("v2/location/update")
    suspend fun updateLocation(@Body body: UpdateLocationDto): Response<ServerResponse<NullResult>>

    /**
     * Longitude comes before latitude here, and the radius is given in meters.
     */
    @GET("v2/location/getnearbymusketeerscounts")
    suspend fun getAroundHelpers(
        @Query("lon")
        lon: Double,
        @Query("lat")
        lat: Double,
        @Query("radiusInMeters")
        radiusInMeters: Double
    ): Response<ServerResponse<HelpersAround>>

    @GET
    suspend fun getGooglePlace(
        @Url
        url: String,
        @Query("placeid")
        placeid: String,
        @Query("key")
        key: String,
        @Query("language")
        language: String
    ): Response<GeoResponse>
}
