/*
 * Request body for settings updates. Its language is copied from MSettings when the object is
 * constructed, and both lateinit properties must be assigned before it is serialized.
 */
package com.allania.api_retrofit.user

import com.allania.application.MSettings

class UpdateSettingsDto {

  val language: String? = MSettings.instance.applicationLanguage

  var allowedNotifications: Boolean = false

  lateinit var emergencyDefaultInviteType: String

  lateinit var enabledNotifications: List<String>

}
