/*
 * Suspending logging calls that return a Result. One overload takes a prepared AnalyticsEventDto
 * and another takes a named event's fields, and there are also open and confirmed variants.
 */
package com.allania.analytics

import com.allania.api_retrofit.response.NullResult
import com.allania.utility.result.Result

interface AnalyticsRepository
{
    suspend fun logAnalytics(body: AnalyticsEventDto): Result<NullResult>
    suspend fun logAnalytics(eventName: String, communities: Array<String>, coaching: Coaching?, emergency: Emergency?, firebase: Boolean = false): Result<*>
    suspend fun logOpenAnalytics(body: AnalyticsEventDto): Result<NullResult>
    suspend fun logConfirmedAnalytics(body: AnalyticsEventDto): Result<NullResult>
}
