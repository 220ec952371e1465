/*
 * Declares the permission state checks and the runtime permission requests that screens use for
 * phone, location, audio recording and contacts access.
 */
package com.allania.permissions

import android.app.Activity

interface Permissions {
    val hasRequiredPermissions: Boolean
    val hasPhonePermission: Boolean
    val hasLocationPermission: Boolean
    val hasContactsPermission: Boolean
    val hasRecordPermission: Boolean
    fun requestPhonePermission(activity: Activity)
    fun requestLocationPermission(activity: Activity)
    fun requestRecordPermission(activity: Activity)
    fun requestContactsPermission(activity: Activity)
}
