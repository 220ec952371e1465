/*
 * Routes incoming broadcasts by action. Boot and connectivity changes hand a runnable to
 * Constants.execute so that the network and settings checks run off the onReceive call. The
 * close-notification action stops the WebSocket service and then ends this process. BootThread
 * starts the service when the network is up and the stored user passes isEnoughToFullWork.
 * ConnectivityThread starts or stops the service to match network state when the profile has an
 * API token, then always rebroadcasts whether internet is available. Both runnables swallow every
 * exception.
 */
package com.allania.receiver;

import static android.net.ConnectivityManager.CONNECTIVITY_ACTION;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.allania.application.Constants;
import com.allania.application.MContext;
import com.allania.application.MSettings;
import com.allania.model.Profile;
import com.allania.service.WebSocketService;
import com.allania.utility.Log;
import com.allania.utility.Utils;

import dagger.hilt.EntryPoints;

import java.util.Objects;

public class AllaniaReceiver extends BroadcastReceiver {

    private static final String ACTION_CLOSE_WEB_SOCKET_NOTIFICATION =
            "ACTION_CLOSE_WEB_SOCKET_NOTIFICATION";

    public static final String ACTION_INTERNET_AVAILABLE = "ACTION_INTERNET_AVAILABLE";
    public static final String ACTION_INTERNET_UNAVAILABLE = "ACTION_INTERNET_UNAVAILABLE";

    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
        // A null intent carries no action, so there is nothing to route.
        if (intent == null) {
            return;
        }
        switch (intent.getAction()) {
            case Intent.ACTION_BOOT_COMPLETED:
                Constants.execute(true, new BootThread(context));
                break;
            case Intent.ACTION_DELETE:
                Log.LOG.toLog("ACTION_DELETE");
                break;
            case ACTION_CLOSE_WEB_SOCKET_NOTIFICATION:
                WebSocketService.stopService(context);
                // The process is killed right after the stop request, so nothing after this line
                // in the app runs.
                Process.killProcess(Process.myPid());
                break;
            case CONNECTIVITY_ACTION:
                Constants.execute(true, new ConnectivityThread(context));
                break;
        }
    }

    private static final class BootThread implements Runnable {
        private final Context mContext;

        BootThread(Context context) {
            // Keeps the application context because the runnable runs after onReceive has
            // returned.
            mContext = context.getApplicationContext();
        }

        @Override
        public void run() {
            try {
                // A null user makes requireNonNull throw; the catch below swallows it, so the
                // service is simply not started.
                if (Utils.isNetworkAvailable(mContext) &&
                        Objects.requireNonNull(
                                MSettings.getInstance().getUser()
                        ).isEnoughToFullWork()) {
                    WebSocketService.startService(mContext);
                }
            } catch (Exception ignored) {
            }
        }
    }

    static final class ConnectivityThread implements Runnable {

        /**
         * Hilt entry point through which the runnable gets the Profile without constructor
         * injection.
         */
        public interface ProfileInterface {

            Profile profile();
        }

        private final Context mContext;
        Profile profile;
        ProfileInterface profileInterface;

        ConnectivityThread(Context context) {
            profileInterface = EntryPoints.get(MContext.getApp(),
                    ProfileInterface.class);
            // The profile is fetched when the receiver builds the runnable, not later when it
            // runs.
            profile = profileInterface.profile();
            mContext = context.getApplicationContext();
        }

        @Override
        public void run() {
            try {
                // Without an API token, the service is neither started nor stopped, but the
                // availability broadcast below is still sent.
                if (!TextUtils.isEmpty(profile.getApiToken())) {
                    if (MContext.isNetworkAvailable()) {
                        WebSocketService.startService(mContext);
                    } else {
                        WebSocketService.stopService(mContext);
                    }
                }
                // Uses connected-or-connecting, a separate check from the isNetworkAvailable test
                // that drives the service.
                mContext.sendBroadcast(new Intent(
                        MContext.isNetworkConnectedOrConnecting()
                                ? ACTION_INTERNET_AVAILABLE : ACTION_INTERNET_UNAVAILABLE
                ));
            } catch (Exception ignored) {
            }
        }
    }
}
