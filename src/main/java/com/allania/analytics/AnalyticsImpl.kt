/*
 * Forwards each analytics call to AnalyticsRepository in a coroutine on the IO dispatcher, so send
 * returns at once and the repository's Result is discarded. Registration and usage events are
 * wrapped in an AnalyticsEventDto tagged with their event ordinal. Registration events are further
 * routed by stage.
 */
package com.allania.analytics

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class AnalyticsImpl
@Inject
constructor(
    private val analyticsRepository: AnalyticsRepository)
    : Analytics
{
    // SupervisorJob keeps one failed send from cancelling the scope or the other pending sends.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun send(eventName: String, communities: Array<String>, clientAnalytics: Boolean, coaching: Coaching?, emergency: Emergency?)
    {
        scope.launch {
            analyticsRepository.logAnalytics(eventName, communities, coaching, emergency, clientAnalytics)
        }
    }

    override fun send(registration: RegistrationAnalytics)
    {
        val body = AnalyticsEventDto()
        body.eventOrdinal = AnalyticsEvents.Registration.ordinal
        body.registration = registration

        scope.launch {
            // The !! cannot fail, because body is local and registration was assigned just above.
            when (body.registration!!.event) {
                RegistrationEvents.Start,
                RegistrationEvents.SendPhone,
                RegistrationEvents.SMSReceived -> analyticsRepository.logOpenAnalytics(body)

                RegistrationEvents.UserConfirmed,
                RegistrationEvents.UserData,
                RegistrationEvents.Permissions -> analyticsRepository.logConfirmedAnalytics(body)

                else -> analyticsRepository.logAnalytics(body)
            }
        }
    }

    override fun send(usage: UsageAnalytics)
    {
        val body = AnalyticsEventDto()
        body.eventOrdinal = AnalyticsEvents.AppUsage.ordinal
        body.usage = usage

        scope.launch {
            analyticsRepository.logAnalytics(body)
        }
    }

    override fun destroy()
    {
        // After cancellation, later send calls launch nothing and any logging still in progress is
        // cancelled.
        scope.cancel()
    }
}
