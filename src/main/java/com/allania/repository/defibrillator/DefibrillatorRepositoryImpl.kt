/*
 * Implements the defibrillator lookup by passing the call to the Retrofit API inside
 * BaseRepository's api wrapper, which produces the Result.
 */
package com.allania.repository.defibrillator

import com.allania.api_retrofit.defibrillator.DefibrillatorApi
import com.allania.db.entities.defibrillator.Defibrillator
import com.allania.repository.BaseRepository
import com.allania.utility.result.Result

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher is passed only to BaseRepository and is not kept as a field here.
 */
class DefibrillatorRepositoryImpl @Inject constructor(
    private val defibrillatorApi: DefibrillatorApi,
    dispatcher: CoroutineDispatcher
) : BaseRepository(dispatcher), DefibrillatorRepository {

    override suspend fun getAroundDefibrillators(
        lon: Double,
        lat: Double,
        radius: Double
    ): Result<Array<Defibrillator>> {

        // Arguments are forwarded unchanged, in lon, lat, radius order, with no local caching.
        return api { defibrillatorApi.getAroundDefibrillators(lon, lat, radius) }
    }
}
