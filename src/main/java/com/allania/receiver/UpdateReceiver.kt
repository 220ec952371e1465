/*
 * Starts WebSocketService after this app is updated, but only if the network is available and the
 * profile user isEnoughToFullWork. The check runs inside Constants.execute, after
 * Utils.smallSleepBeforeGo.
 */
package com.allania.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.allania.application.Constants
import com.allania.hilt.ProfileInjector
import com.allania.hilt.ProfileInjectorImpl
import com.allania.service.WebSocketService
import com.allania.utility.Utils

class UpdateReceiver() : BroadcastReceiver(), ProfileInjector by ProfileInjectorImpl() {

    override fun onReceive(context: Context, intent: Intent) {
        if (Intent.ACTION_MY_PACKAGE_REPLACED == intent.action ||
            (Intent.ACTION_PACKAGE_REPLACED == intent.action && intent.data?.schemeSpecificPart == context.packageName)) {
            Constants.execute(true) {
                Utils.smallSleepBeforeGo()
                if(Utils.isNetworkAvailable(context) && getProfile().user.isEnoughToFullWork){
                    WebSocketService.startService(context)
                }
            }
        }
    }
}
