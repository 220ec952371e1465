/*
 * Declares the location contract: sending the user's position, finding helpers around a point, and
 * reading places locally or by place ids.
 */
package com.allania.repository.location

import com.allania.api_retrofit.location.HelpersAround
import com.allania.api_retrofit.location.UpdateLocationDto
import com.allania.api_retrofit.response.NullResult
import com.allania.db.entities.google_place.GooglePlace
import com.allania.utility.result.Result
import retrofit2.http.Body

interface LocationRepository {

    suspend fun updateLocation(@Body body: UpdateLocationDto): Result<NullResult>
    /**
     * Longitude comes before latitude, and the radius is in meters.
     */
    suspend fun getAroundHelpers(lon: Double, lat: Double, radiusInMeters: Double): Result<HelpersAround>
    /**
     * Synchronous and not wrapped in Result, unlike the other operations.
     */
    fun getLocalPlaces(): List<GooglePlace>
    suspend fun getGooglePlaces(placeId: Array<String>): Result<List<GooglePlace>>
}
