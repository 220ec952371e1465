/*
 * Deletes the current user's account through the repository and, only after success, tears down
 * local state: GPS updates, background services, the websocket, database tables, stored settings
 * and the in-memory profile. The repository result is returned as-is either way.
 */
package com.allania.use_cases.user

import android.content.Context
import android.content.Intent

import com.allania.api_retrofit.response.NullResult
import com.allania.application.MContext
import com.allania.application.MSettings
import com.allania.db_old.DbHelper
import com.allania.model.Profile
import com.allania.network.websocket.WebSocket
import com.allania.repository.user.UserRepository
import com.allania.service.CyclicService
import com.allania.service.LocationService
import com.allania.service.UpdateDataService
import com.allania.service.WebSocketService
import com.allania.utility.Utils
import com.allania.utility.controller.LocationController
import com.allania.utility.result.Result

class RemoveUserUseCase(
    private val userRepository: UserRepository,
    private val profile: Profile
) {
    suspend operator fun invoke(): Result<NullResult> {
        // The id is read here because handleRemove later clears the profile.
        val userId = profile.user.id
        val result = userRepository.removeProfile(userId)
        // On Error or Loading no cleanup runs, so local data and services stay as they were.
        if (result is Result.Success) {
            handleRemove()
        }
        return result
    }

    /**
     * Runs synchronously in the caller's coroutine, using the application context from MContext
     * for every service stop.
     */
    private fun handleRemove() {
        val context: Context = MContext.getApp()

        // stop gps listener
        val controller = LocationController
        controller.stopGpsUpdatedListener()
        context.stopService(Intent(context, UpdateDataService::class.java))
        context.stopService(Intent(context, CyclicService::class.java))

        // WebSocket
        WebSocket.removeInstance()
        WebSocketService.stopService(context)

        // Location service
        LocationService.stopService(context)

        // db instance
        val dbHelper = DbHelper.getInstance(MContext.getApp() as Context)
        dbHelper.dropAndCreateTables(null)

        // Settings
        MSettings.instance.clearAppInfo(null)
        MSettings.instance.clear()

        // Profile
        profile.clear()
        // Called last, after settings and profile have been cleared.
        Utils.requestCountryCode()
    }
}
