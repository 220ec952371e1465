/*
 * Each received broadcast is copied, given a numbered partial wake lock kept in a static map under
 * its id, and queued for GcmIntentService as job JOB_ID. completeWakefulIntent later reads that id
 * back from the intent to release the lock and forget it. Both methods share the map and the
 * counter under a lock on the map.
 */
package com.allania.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

import androidx.core.app.JobIntentService;

import com.allania.service.GcmIntentService;

/**
 * Hands a push to GcmIntentService under a wake lock, which the service releases with
 * completeWakefulIntent when it is done.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

    private static final String EXTRA_WAKE_LOCK_ID = "GcmBroadcastReceiver.EXTRA_WAKE_LOCK_ID";
    private static final int JOB_ID = 1000;
    private static final long WAKE_LOCK_TIMEOUT = 60 * 1000;

    private static final SparseArray<PowerManager.WakeLock> sWakeLocks = new SparseArray<>();
    /**
     * Starts at 1 so that id 0 stays free to mean "no wake lock" in completeWakefulIntent.
     */
    private static int sNextId = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A copy is queued so that the added extra does not alter the intent that was delivered.
        Intent work = new Intent(intent);
        synchronized (sWakeLocks) {
            int id = sNextId++;
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    "allania:gcm");
            wakeLock.setReferenceCounted(false);
            // The timeout frees the lock after 60 000 ms even if completeWakefulIntent never runs
            // for this intent.
            wakeLock.acquire(WAKE_LOCK_TIMEOUT);
            sWakeLocks.put(id, wakeLock);
            work.putExtra(EXTRA_WAKE_LOCK_ID, id);
        }
        JobIntentService.enqueueWork(context, GcmIntentService.class, JOB_ID, work);
    }

    /**
     * Releases the wake lock taken for this intent. Returns false when it holds none.
     */
    public static boolean completeWakefulIntent(Intent intent) {
        int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        if (id == 0) {
            return false;
        }
        synchronized (sWakeLocks) {
            PowerManager.WakeLock wakeLock = sWakeLocks.get(id);
            // Null when the id is unknown or already released: a second call for the same intent
            // returns false because the entry is removed below.
            if (wakeLock == null) {
                return false;
            }
            wakeLock.release();
            sWakeLocks.remove(id);
            return true;
        }
    }
}
