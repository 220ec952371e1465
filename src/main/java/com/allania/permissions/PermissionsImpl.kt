/*
 * Implements these checks against the injected application context and reads the current grant
 * state again on every property access, so results reflect later changes.
 */
package com.allania.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PermissionsImpl @Inject constructor(@ApplicationContext val context: Context): Permissions {
    /**
     * Contacts access is not part of the required set.
     */
    override val hasRequiredPermissions: Boolean get() = hasLocationPermission && hasPhonePermission && hasRecordPermission
    /**
     * Any result other than -1 (PERMISSION_DENIED) counts as granted.
     */
    override val hasPhonePermission: Boolean get() = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != -1
    /**
     * True only when both fine and coarse location are granted.
     */
    override val hasLocationPermission: Boolean get() = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != -1 && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != -1
    override val hasRecordPermission: Boolean get() = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != -1
    override val hasContactsPermission: Boolean get() = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != -1

    override fun requestPhonePermission(activity: Activity) {
        // Every request uses code 10, so the Activity's result callback must tell the requests
        // apart by the permissions array it receives.
        activity.requestPermissions(
            arrayOf(Manifest.permission.READ_PHONE_STATE),
            10
        )
    }

    override fun requestLocationPermission(activity: Activity) {
        // Both location permissions are requested together in one system dialog.
        activity.requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            10
        )
    }

    override fun requestRecordPermission(activity: Activity) {
        activity.requestPermissions(
            arrayOf(Manifest.permission.RECORD_AUDIO),
            10
        )
    }

    override fun requestContactsPermission(activity: Activity) {
        activity.requestPermissions(
            arrayOf(Manifest.permission.READ_CONTACTS),
            10
        )
    }
}
