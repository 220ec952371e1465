/*
 * Declares analytics sending: typed registration and usage events, a named event with optional
 * details, and teardown.
 */
package com.allania.analytics

interface Analytics
{
    fun send(registration: RegistrationAnalytics)
    fun send(usage: UsageAnalytics)

    fun send(eventName: String, communities: Array<String> = emptyArray(), clientAnalytics: Boolean = false, coaching: Coaching? = null, emergency: Emergency? = null)
    fun destroy()
}
