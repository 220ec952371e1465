/*
 * Sends analytics events to a backend through AnalyticsApi and, when asked, also to Firebase
 * Analytics. Each backend call runs inside the api block inherited from BaseRepository, and its
 * Result is what the caller receives. Firebase parameters come from the injected Profile plus the
 * event's communities, coaching and emergency details.
 */
package com.allania.analytics

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.allania.api_retrofit.analytics.AnalyticsApi
import com.allania.api_retrofit.response.NullResult
import com.allania.facade.Facade
import com.allania.model.Profile
import com.allania.repository.BaseRepository
import com.allania.utility.Utils
import com.allania.utility.result.Result

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class AnalyticsRepositoryImpl @Inject constructor(
    private val analyticsApi: AnalyticsApi,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val profile: Profile,
    dispatcher: CoroutineDispatcher
) : AnalyticsRepository, BaseRepository(dispatcher) {

    override suspend fun logAnalytics(
        eventName: String,
        communities: Array<String>,
        coaching: Coaching?,
        emergency: Emergency?,
        firebase: Boolean
    ): Result<Any> {

        // The Firebase event is logged before the backend call starts, so it is sent whether or
        // not that request later fails.
        if (firebase) {
            // Firebase gets communities as one string, using joinToString's default separator: for
            // example ["a","b"] becomes "a, b".
            val params =
                buildEventParams(communities.joinToString(), coaching, emergency)
            firebaseAnalytics.logEvent(eventName, params)
        }
        // The backend gets the full array and objects whatever the firebase flag is.
        return api {
            analyticsApi.logAnalytics(
                AnalyticsParams(
                    eventName,
                    communities,
                    coaching,
                    emergency
                )
            )
        }
    }

    override suspend fun logAnalytics(body: AnalyticsEventDto): Result<NullResult> = api {
        analyticsApi.logAnalytics(body)
    }

    override suspend fun logOpenAnalytics(body: AnalyticsEventDto): Result<NullResult> {
        Facade.moshi.adapter(AnalyticsEventDto::class.java).toJson(body)
        return api {
            analyticsApi.logOpenAnalytics(body)
        }
    }

    override suspend fun logConfirmedAnalytics(body: AnalyticsEventDto): Result<NullResult> = api {
        analyticsApi.logConfirmedAnalytics(body)
    }

    private fun buildEventParams(
        communities: String,
        coaching: Coaching? = null,
        emergency: Emergency? = null
    ): Bundle {

        val params = Bundle()
        // AGE is added only when a birthday is set, converted to an integer age by Utils.getAge.
        profile.user.birthday?.let { age ->
            params.putInt("AGE", Utils.getAge(age))
        }
        params.putLong("USERID", profile.user.userId)
        params.putString("COUNTRY", profile.countryCode)
        params.putString("COMMUNITIES", communities)
        // Coaching and emergency keys are added only for non-null arguments, so a plain event
        // carries just the profile fields and COMMUNITIES.
        coaching?.let {
            params.putString("COACHING_TYPE", it.coachingType.toString())
            params.putString("MEDIUM", it.coachingMedium.toString())
            params.putString("NAME", it.coachingName)
        }
        // Only type and mode go to Firebase; origin, distance and the ids reach the backend only.
        emergency?.let {
            params.putString("TYPE", it.type)
            params.putString("MODE", it.mode)
        }
        return params
    }
}
