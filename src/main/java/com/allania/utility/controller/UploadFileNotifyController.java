/*
 * Shows one progress notification per file upload. startNotify posts an indeterminate bar under a
 * new id and keeps its builder, updateProgress reuses that builder to redraw the bar and text, and
 * stopNotify drops the builder and removes the notification. Callers pass the id returned by
 * startNotify to the other two methods; once an id is stopped, updates for it are ignored.
 */
package com.allania.utility.controller;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.collection.SparseArrayCompat;
import androidx.core.app.NotificationCompat;

import com.allania.R;
import com.allania.utility.Utils;

public final class UploadFileNotifyController {
    private static UploadFileNotifyController sInstance;
    private final NotificationManager mNotificationManager;
    /**
     * Builders by notification id; an entry exists only between startNotify and stopNotify for
     * that id.
     */
    private final SparseArrayCompat<NotificationCompat.Builder> mNotifications;
    private final Context mContext;
    /**
     * The last id handed out; it starts at 100, so the first id is 101.
     */
    private int mCounter;

    public static UploadFileNotifyController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UploadFileNotifyController.class) {
                if (sInstance == null)
                    sInstance = new UploadFileNotifyController(context);
            }
        }
        return sInstance;
    }

    private UploadFileNotifyController(Context context) {
        mContext = context.getApplicationContext();
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifications = new SparseArrayCompat<>(5);
        this.mCounter = 100;
    }

    /**
     * @param message file name shown in the title
     * @return unique id
     */
    public int startNotify(String message) {
        final int requestCode = getNextKey();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "ChannelId2";
            String channelName = "ChannelName2";

            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400});
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The content intent is an empty Intent with request code 0. Auto-cancel is off, so
        // tapping does not dismiss the notification; the bar stays indeterminate until the first
        // updateProgress call.
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext, "ChannelId2")
                .setContentIntent(PendingIntent.getActivity(mContext, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE))
                .setContentTitle(mContext.getString(R.string.n_title_upload_file) + message)
                .setContentText(mContext.getString(R.string.n_message_upload_will_start))
                .setSmallIcon(R.drawable.progress_upload)
                .setProgress(100, 0, true)
                .setAutoCancel(false)
                ;
        mNotifications.put(requestCode, notificationBuilder);
        mNotificationManager.notify(requestCode, notificationBuilder.build());
        return requestCode;
    }

    public void updateProgress(int notifyId, long size, long loaded) {
        NotificationCompat.Builder notificationBuilder = mNotifications.get(notifyId);
        if (notificationBuilder == null)
            return;//finished
        // Sizes beyond the int range are shown as a percentage. Once loaded reaches size (e.g. 5000 of 5000), the bar
        // turns indeterminate and the text switches to the ending message.
        final boolean isProgressDone = loaded >= size;
        final boolean isLarge = size > Integer.MAX_VALUE;
        final int max = isLarge ? 100 : (int) size;
        // For example, with size 5,000,000,000 and loaded 2,500,000,000, size / 100 is 50,000,000,
        // so progress is 50 of 100. With size 5000 and loaded 1200, the bar shows 1200 of 5000 as
        // is.
        final int progress = isLarge ? (int) (Math.min(loaded, size) / (size / 100)) : (int) loaded;
        notificationBuilder.setProgress(max, progress, isProgressDone);
        if (isProgressDone) {
            notificationBuilder.setContentText(mContext.getString(R.string.n_message_upload_ending));
        } else {
            // The text shows the total size through Utils.getNiceFileSize, not the amount loaded.
            notificationBuilder.setContentText(mContext.getString(R.string.d_title_uploading_progress) + mContext.getString(R.string.n_message_upload_size) + Utils.getNiceFileSize(size));
        }
        mNotificationManager.notify(notifyId, notificationBuilder.build());

    }

    public void stopNotify(int notifyId) {
        mNotifications.delete(notifyId);
        mNotificationManager.cancel(notifyId);
    }

    private int getNextKey() {
        int counter = mCounter + 1;
        // Ids run from 101 to 200 and then wrap to 100; after 200 the next id is 100. After 101
        // ids an id is reused, and startNotify replaces any builder still stored under it.
        if (counter > 200) {
            counter = 100;
        }
        return (mCounter = counter);
    }
}
