/*
 * Process-wide singleton that downloads remote files through the system DownloadManager and
 * remembers where each finished one landed. download first looks for an existing copy: the
 * recorded content Uri, then the recorded file path, then a file named after the last path segment
 * in the downloads folder. If none of these is usable, it enqueues a request, returns null and
 * registers for DOWNLOAD_COMPLETE broadcasts. onReceive maps the finished id back to the external
 * Uri, records the local file and Uri, and delivers the local Uri to the stored callback. The
 * receiver is unregistered once no ids remain pending.
 */
package com.allania.utility;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;

import com.allania.R;
import com.allania.application.MContext;
import com.allania.application.MSettings;
import com.allania.interfaces.ObjectsReceiver;

import java.io.File;
import java.lang.ref.WeakReference;

public class DownloadCenter extends BroadcastReceiver {

    /**
     * Passed to Utils.receiveObjects together with each completed download's local Uri.
     */
    public static final int CODE = R.id.code_download_center;
    private static DownloadCenter sInstance;
    /**
     * Read from MSettings at construction. If it is still null when a download succeeds, onReceive
     * derives the folder from that file's path and saves it back.
     */
    private String mDownloadsPath;
    private boolean mRegistered;
    private final DownloadManager mManager;
    /**
     * Maps each external Uri to the file path DownloadManager reported. The path is reused only if
     * the file exists and is not empty.
     */
    private final SimpleArrayMap<Uri, Uri> mDownloadedFile = new SimpleArrayMap<>();
    /**
     * Maps each external Uri to its local content Uri. The Uri is reused only if a ContentResolver
     * query on it returns at least one row.
     */
    private final SimpleArrayMap<Uri, Uri> mDownloadedUri = new SimpleArrayMap<>();
    /**
     * Maps DownloadManager ids to external Uris for downloads still pending. When it becomes
     * empty, the receiver is unregistered.
     */
    private final LongSparseArray<Uri> mDownloading = new LongSparseArray<>();
    /**
     * Serves as a set of external Uris that have already been enqueued.
     */
    private final SimpleArrayMap<Uri, Void> mInProgress = new SimpleArrayMap<>();
    /**
     * Held weakly so a pending download does not keep the caller alive; only the latest callback
     * per external Uri is kept.
     */
    private final SimpleArrayMap<Uri, WeakReference<ObjectsReceiver>> mCallback = new SimpleArrayMap<>();
    private final IntentFilter mFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
    
    public static DownloadCenter getInstance() {
        if (sInstance == null) {
            synchronized (DownloadCenter.class) {
                if (sInstance == null) {
                    sInstance = new DownloadCenter();
                }
            }
        }

        return sInstance;
    }

    private DownloadCenter() {
        mManager = (DownloadManager) MContext.getApp().getSystemService(Context.DOWNLOAD_SERVICE);
        mDownloadsPath = MSettings.getInstance().getDownloadsPath();
    }
    
    /**
     * Returns a local Uri at once when a usable copy is known, otherwise null. If a download for
     * the same Uri is already pending, it returns null without recording the new callback.
     */
    public Uri download(Uri externalUri, ObjectsReceiver callback) {
        Uri result;
        result = mDownloadedUri.get(externalUri);

        if (result != null) {
            Cursor cursor = null;
            try {
                cursor = MContext.getContentResolver().query(result, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return result;
                }
            } finally {
                Utils.closeSilently(cursor);
            }
        }

        result = mDownloadedFile.get(externalUri);

        if (result != null) {
            File localFile = new File(result.toString());
            if (localFile.exists() && localFile.length() > 0) {
                return result;
            }

            //noinspection ResultOfMethodCallIgnored
            localFile.delete();
        }

        // Checked after the known copies but before the folder lookup, so the same Uri is never
        // enqueued twice while pending.
        if (mInProgress.containsKey(externalUri)) {
            return null;
        }

        if (mDownloadsPath != null) {
            // Builds a path from the folder and the last path segment; a remote path ending in
            // photo.jpg maps to the downloads folder plus photo.jpg.
            result = Uri.parse(new File(mDownloadsPath, externalUri.getLastPathSegment()).toString());

            File localFile = new File(result.toString());
            if (localFile.exists() && localFile.length() > 0) {
                return result;
            }

            //noinspection ResultOfMethodCallIgnored
            localFile.delete();
        }

        DownloadManager.Request request = new DownloadManager.Request(externalUri);

        // The returned id is the value the completion broadcast later carries in
        // EXTRA_DOWNLOAD_ID.
        long identity = mManager.enqueue(request);

        mDownloading.append(identity, externalUri);
        mInProgress.put(externalUri, null);

        if (callback != null) {
            mCallback.put(externalUri, new WeakReference<ObjectsReceiver>(callback));
        }

        // mRegistered keeps later download calls from registering the receiver a second time.
        if (!mRegistered) {
            synchronized (mDownloading) {
                mRegistered = true;
                MContext.getApp().registerReceiver(this, mFilter);
            }
        }

        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The id defaults to 0 when the extra is absent. An id not found in mDownloading skips
        // straight to the unregister check.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        Uri externalUri = mDownloading.get(id);

        if (externalUri != null) {
            Cursor cursor = null;
            try {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(id);

                cursor = mManager.query(query);
                if (cursor.moveToFirst()) {

                    // check is success
                    int code = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (DownloadManager.STATUS_SUCCESSFUL == code) {
                        // Both the file path and the content Uri are stored, so download can later
                        // reuse either one.
                        Uri localFile = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME)));
                        Uri localUri = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));

                        mDownloadedFile.put(externalUri, localFile);
                        mDownloadedUri.put(externalUri, localUri);
                        mInProgress.remove(externalUri);
                        mDownloading.remove(id);

                        if (mDownloadsPath == null) {
                            // Cuts the file name off the path to leave the folder, for example
                            // /x/Download/b.jpg becomes /x/Download/.
                            mDownloadsPath = localFile.toString().replace(localFile.getLastPathSegment(), "");
                            MSettings.getInstance().setDownloadsPath(mDownloadsPath);
                        }

                        // The callback is removed as it is handed over, so each callback is
                        // delivered at most one result.
                        Utils.receiveObjects(mCallback.remove(externalUri), DownloadCenter.CODE, localUri);
                    } else {
                        // A download that did not succeed is forgotten so a later call can retry it.
                        mInProgress.remove(externalUri);
                        mDownloading.remove(id);
                        mCallback.remove(externalUri);
                    }
                }
            } finally {
                Utils.closeSilently(cursor);
            }
        }

        // Runs after every broadcast. Once nothing is pending, the receiver is unregistered, and
        // the next download call registers it again.
        if (mDownloading.size() == 0) {
            synchronized (mDownloading) {
                mRegistered = false;
                MContext.getApp().unregisterReceiver(this);
            }
        }
    }
}
