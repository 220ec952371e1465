/*
 * Names the app screens and actions a usage analytics record can report.
 */
package com.allania.analytics

enum class UsageEvents {

  AppStart, AppUsed, Home, Training, Profile, Feed, Events, More
}
