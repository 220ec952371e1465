/*
 * Declares a suspending lookup of defibrillators near a longitude/latitude point within a radius,
 * returned as a Result.
 */
package com.allania.repository.defibrillator

import com.allania.db.entities.defibrillator.Defibrillator
import com.allania.utility.result.Result

interface DefibrillatorRepository {

    suspend fun getAroundDefibrillators(lon: Double,
                                        lat:Double, radius: Double
    ): Result<Array<Defibrillator>>
}
