/*
 * Decides where the app goes at launch: it reads an optional extra that names which main-screen
 * section to open, then sends the user to MainActivity or to RegistrationActivity. onCreate first
 * stores the requested section in startWhat. If the profile is flagged as an upgrade, onCreate
 * reloads the current profile in a main-thread coroutine before calling initialize; otherwise it
 * calls initialize straight away. initialize starts the target screen and then finishes this
 * activity.
 */
package com.allania.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.allania.application.MSettings
import com.allania.model.Profile
import com.allania.permissions.Permissions
import com.allania.preferences.Preferences
import com.allania.ui.main.MainActivity
import com.allania.ui.registration.RegistrationActivity
import com.allania.ui.registration.RegistrationStages
import com.allania.use_cases.user.GetCurrentProfileUseCase
import com.allania.utility.result.Result
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DispatchActivity : Hilt_DispatchActivity() {

    companion object {

        const val EXTRA = "EXTRA_0"

        const val START_FEED = 1
        const val START_MAIN = 2
        const val START_EMERGENCY = 3
        const val START_CHAT = 4

        const val EXTRA_INVITE_ID = "EXTRA_INVITE_ID"

        /**
         * CLEAR_TASK together with NEW_TASK empties the existing task, so dispatching starts over
         * with this activity as the only one in the task.
         */
        @JvmStatic
        fun newInstance(context: Context) =
            Intent(context, DispatchActivity::class.java)
                .setAction(Intent.ACTION_MAIN)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(newInstance(activity))
        }

    }

    @Inject
    lateinit var profile: Profile

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var getCurrentProfileUseCase: GetCurrentProfileUseCase

    @Inject
    lateinit var permissions: Permissions

    /**
     * Only forwarded in the branch where the user is enabled and has location permission; the
     * registration routes ignore it.
     */
    private var startWhat = START_MAIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extra = intent.extras
        // A value stored under EXTRA replaces the START_MAIN default.
        if(extra!= null){
            // A bundle without this key also gives START_MAIN; a stored 4 gives START_CHAT.
            startWhat = extra.getInt(EXTRA, START_MAIN)
        }

        if(profile.isUpgradeFromOldVersion){

            // After an upgrade the current profile is reloaded before dispatching
            MainScope().launch {

                // A result other than Success still reaches initialize, so a failed reload never
                // blocks dispatch.
                val result = getCurrentProfileUseCase()

                if(result is Result.Success){

                    val settings = MSettings.getInstance(this@DispatchActivity)

                    // Runs only after a successful reload. For example, a stored 200 triggers the
                    // update, while 218 or higher is left alone.
                    if(settings.previousVersionCode < 218L ){
                        settings.updatePreviousVersionCode()
                    }

                    initialize()

                } else initialize()

            }

        }else initialize()

    }

    fun initialize(){

        // An enabled user with location permission goes to MainActivity. An enabled user without
        // it goes to the registration Permissions stage. A user who is not enabled goes to
        // registration at its default stage.
        if(profile.user.isEnabled){

            if(permissions.hasLocationPermission) {

                MainActivity.start(
                    this,
                    startWhat,
                    true
                )
            }else {

                RegistrationActivity.start(
                    this,
                    RegistrationStages.Permissions
                )
            }
        }else{
            RegistrationActivity.start(
                this
            )
        }

        // On the upgrade path this runs inside the coroutine, after the use case returns, so the
        // activity stays open until the reload ends.
        finish()

    }


}
