/*
 * Posts and cancels system notifications for emergency events, incoming messages, push answers and
 * new help contacts. Every path posts on the same channel, creating it first on Android 8.0 and
 * later, and uses the notification id as the PendingIntent request code too. Ids come from the
 * hash of a string id, or from the caller for help contacts, and all share one id space, so an
 * equal id replaces the notification already shown. Only the emergency path checks settings, skips
 * the user's own requests and avoids posting twice for one event.
 */
package com.allania.utility.controller;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.allania.R;
import com.allania.activity.old.ProgressActivity;
import com.allania.application.MSettings;
import com.allania.db.entities.event.EmergencyEvent;
import com.allania.domain.answer.PushAnswer;
import com.allania.domain.message.IncomingMessage;
import com.allania.enums.EmergencyStatus;
import com.allania.ui.DispatchActivity;
import com.allania.ui.emergency.EmergencyActivity;

public class EventNotifyController {
    private static EventNotifyController sInstance;
    private final Context mContext;
    private final NotificationManager mNotificationManager;
    private final Uri mSoundEmergency;
    private final MSettings mSettings;


    /**
     * Built once from the first context given; later contexts are ignored.
     */
    public static EventNotifyController getInstance(Context context) {
        if (sInstance == null){
            synchronized (EventNotifyController.class){
            if (sInstance == null)
                sInstance = new EventNotifyController(context);
            }
        }
        return sInstance;
    }

    private EventNotifyController(Context context) {
        // The application context is kept so the singleton holds no Activity.
        mContext = context.getApplicationContext();
        mSettings = MSettings.getInstance();
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Points at the raw resource emergencynotification in this app's package, the sound for
        // real, non-drill emergencies.
        mSoundEmergency = Uri.parse("android.resource://" + mContext.getPackageName() + "/raw/emergencynotification");

    }

    public void startNotify(EmergencyEvent emergencyEvent) {
        // Events raised by the signed-in user do not notify that user.
        if (emergencyEvent.getRequesterId() == mSettings.getUser().getUserId()){
            return;
        }
        if (mSettings.isToNotify()) {
            int key = emergencyEvent.getId().hashCode();
            // With FLAG_NO_CREATE, getActivity returns an existing PendingIntent for this request
            // code and a matching intent, or null. Matching compares action, data, type, component
            // and categories, not extras. A non-null result means an intent was already created
            // for this event, so nothing is posted again.
            if (generateEmergencyPendingIntent(emergencyEvent, key, true) != null)
                return;
            if (emergencyEvent.getEmergencyStatus() == EmergencyStatus.OPENED) {
                // Notification channels exist only from Android 8.0, where the channel must exist
                // before notify; on older versions the builder ignores the channel id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = "ChannelId2";
                    String channelName = "ChannelName2";

                    NotificationManager notificationManager = (NotificationManager)
                            mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    notificationChannel.enableVibration(true);
                    // The values are millisecond durations: an initial delay, then alternating
                    // vibrate and pause.
                    notificationChannel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400});
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                // The content intent here is created with flags 0, and it is what the
                // FLAG_NO_CREATE check finds on later calls for the same event.
                final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext, "ChannelId2")
                        .setContentIntent(generateEmergencyPendingIntent(emergencyEvent, key, false))
                        .setContentText(emergencyEvent.getDescription())
                        .setSmallIcon(R.drawable.notification_icon)
                        .setAutoCancel(true);
                // Drill events use the default sound, vibration and lights. Real ones use the
                // custom sound, and DEFAULT_SOUND is left out of their defaults so it does not
                // override setSound.
                if (emergencyEvent.getDrillMode()) {
                    notificationBuilder
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setContentTitle(emergencyEvent.getRequester().getName() + " " + mContext.getString(R.string.training_request));
                } else {
                    notificationBuilder
                            .setSound(mSoundEmergency)
                            .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                            .setContentTitle(emergencyEvent.getRequester().getName() + " " + mContext.getString(R.string.needs_Your_help));
                }

                // key is the hash of the event id, so posting again for the same event replaces
                // its notification.
                mNotificationManager.notify(key, notificationBuilder.build());


            } else {
                // For any status other than OPENED, the notification with this key is removed;
                // cancelling an id that is not shown does nothing.
                mNotificationManager.cancel(key);
            }
        }
    }

    /**
     * With checkOnly true, this only looks up an existing PendingIntent; with false, it creates
     * one or returns the existing one.
     */
    private PendingIntent generateEmergencyPendingIntent(EmergencyEvent emergencyEvent, int requestCode, boolean checkOnly) {
        return PendingIntent.getActivity(mContext, requestCode,
                EmergencyActivity.newInstance(mContext, emergencyEvent, false),
                checkOnly ? PendingIntent.FLAG_NO_CREATE : 0);
    }

    /**
     * Posts every time, with no settings check and no duplicate check, keyed by the hash of the
     * message id; tapping opens EmergencyActivity for the message.
     */
    public void startNotify(IncomingMessage incomingMessage){
        int key = incomingMessage.getId().hashCode();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "ChannelId2";
            String channelName = "ChannelName2";

            NotificationManager notificationManager = (NotificationManager) mContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L,
                    500L, 400L, 300L, 200L, 400});
            notificationManager.createNotificationChannel(notificationChannel);
        }

        final NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(mContext, "ChannelId2")
                .setContentIntent(generateIncomingMessagePendingIntent(incomingMessage, key, false))
                .setContentTitle(mContext.getString(R.string.Allania))
                .setContentText(incomingMessage.getTitle())
                .setSmallIcon(R.drawable.notification_icon)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true);


        mNotificationManager.notify(key, notificationBuilder.build());

    }

    /**
     * Keyed by the hash of the entity id; tapping opens ProgressActivity for that entity, and the
     * text is the answer's message.
     */
    public void showIncomingMessage(PushAnswer answer) {
        int key = answer.getEntityId().hashCode();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "ChannelId2";
            String channelName = "ChannelName2";

            NotificationManager notificationManager = (NotificationManager) mContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100L, 200L, 300L,
                    400L, 500L, 400L, 300L, 200L, 400});
            notificationManager.createNotificationChannel(notificationChannel);
        }

        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext, "ChannelId2")
                .setContentIntent(PendingIntent.getActivity(mContext, key, ProgressActivity.newInstance(mContext, answer.getEntityId()), 0))
                .setContentTitle(mContext.getString(R.string.Allania))
                .setContentText(answer.getTextMessage())
                .setSmallIcon(R.drawable.notification_icon)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true);
        mNotificationManager.notify(key, notificationBuilder.build());
    }


    /**
     * Works like generateEmergencyPendingIntent, but the intent carries the message.
     */
    private PendingIntent generateIncomingMessagePendingIntent(IncomingMessage message, int requestCode, boolean checkOnly) {
        return PendingIntent.getActivity(mContext, requestCode,
                EmergencyActivity.newInstance(mContext, message),
                checkOnly ? PendingIntent.FLAG_NO_CREATE : 0);
    }

    private PendingIntent runApplicationIntent(int code) {
        // MAIN with LAUNCHER makes tapping start DispatchActivity the way the launcher icon does.
        Intent intent = new Intent(mContext, DispatchActivity.class)
                .setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER);
        return PendingIntent.getActivity(mContext, code, intent, 0);
    }


    /**
     * The caller's requestCode is both the PendingIntent request code and the notification id, so
     * reusing a code replaces the earlier notification. The title is the phone number, and tapping
     * opens the app.
     */
    public void startAddHelpContactNotify(final int requestCode, final String phone) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "ChannelId2";
            String channelName = "ChannelName2";

            NotificationManager notificationManager = (NotificationManager) mContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100L, 200L, 300L,
                    400L, 500L, 400L, 300L, 200L, 400});
            notificationManager.createNotificationChannel(notificationChannel);
        }
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext, "ChannelId2")
                .setContentIntent(runApplicationIntent(requestCode))
                .setContentTitle(phone)
                .setSmallIcon(R.drawable.notification_icon)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true);

        mNotificationManager.notify(requestCode, notificationBuilder.build());
    }

}
