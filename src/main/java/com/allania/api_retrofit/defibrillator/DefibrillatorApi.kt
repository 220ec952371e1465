package com.allania.api_retrofit.defibrillator

import com.allania.api_retrofit.response.ServerResponse
import com.allania.db.entities.defibrillator.Defibrillator
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface DefibrillatorApi {
    /**
     * The defibrillators within [radius] meters of the point; lon comes before lat.
     */
    @GET("v2/defibrillator/getaround")
    suspend fun getAroundDefibrillators(
        @Query("lon")
        lon: Double,
        @Query("lat")
        lat: Double,
        @Query("radius")
        radius: Double
    ): Response<ServerResponse<Array<Defibrillator>>>
}
