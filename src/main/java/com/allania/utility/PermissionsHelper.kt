package com.allania.utility

import android.app.Activity
import com.allania.permissions.PermissionsImpl

object PermissionsHelper {
    /**
     * Called when an activity resumes; tells whether the location permissions are granted, so
     * that the gps updates can run.
     */
    @JvmStatic
    fun onActivityResumed(activity: Activity): Boolean =
        PermissionsImpl(activity.applicationContext).hasLocationPermission
}
