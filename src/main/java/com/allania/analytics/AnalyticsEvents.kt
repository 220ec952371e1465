/*
 * Event kinds whose ordinals, Registration 0 and AppUsage 1, are stored in eventOrdinal.
 */
package com.allania.analytics

enum class AnalyticsEvents
{
    Registration, AppUsage
}
