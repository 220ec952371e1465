/*
 * Runs a media pick in steps: the source dialog, or a direct fallback, launches a capture or pick
 * activity through the listener. onActivityResult then starts a background task that turns the
 * returned intent into a File with processUri and hands it to processMedia. Back on the main
 * thread, the task checks the file size, chooses the chat message type and asks the listener to
 * display the file, reporting failure otherwise. mSelected accepts only results this helper asked
 * for, mTask blocks a second run while one is active, and mFile carries the file between steps and
 * across saveOrRestoreInstance.
 */
package com.allania.utility.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;

import com.allania.R;
import com.allania.application.MSettings;
import com.allania.enums.ChatMessageType;
import com.allania.enums.FileType;
import com.allania.interfaces.OnPickManagerListener;
import com.allania.interfaces.PickManager;
import com.allania.utility.Utils;

import java.io.File;
import java.util.Objects;

public abstract class BasePickHelper implements PickManager {

    /**
     * 1024 * 1048576 = 1,073,741,824 bytes (1 GiB); the product still fits in an int before it is
     * widened to long.
     */
    protected static final long MAX_FILE_SIZE = 1024 * (1024 * 1024);
    private static final int ACTION_CAPTURE = 1;
    private static final int ACTION_PICK = 2;
    private static final String EXTRA_SELECTED = "com.allania.BasePickHelper.EXTRA_SELECTED";
    private static final String EXTRA_FILE = "com.allania.BasePickHelper.EXTRA_FILE";
    private MediaTask mTask;
    private boolean mSelected;
    private final Context mContext;
    private final MSettings mSettings;
    private final OnPickManagerListener mListener;
    private File mFile;

    /**
     * which follows the order of R.array.media_sources: 0 is capture and 1 is pick; selectSource
     * also calls this directly with a null dialog and 1. A running task is refused because it
     * still owns mFile.
     */
    protected final DialogInterface.OnClickListener mOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (mTask != null) {
                Utils.showToast(mContext, R.string.toast_error_process_not_stopped);
                return;
            }

            // Set before the launch so that onActivityResult accepts the result; it stays true
            // even when no activity resolves the intent.
            mSelected = true;
            Intent intent;

            switch (which) {
                case 0:
                    intent = new Intent(getActionCapture());
                    prepareIntent(intent);
                    startActivityForResult(intent, ACTION_CAPTURE);
                    break;

                case 1:
                    intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(getMessageType().getMimeType());
                    startActivityForResult(intent, ACTION_PICK);
                    break;
            }
        }
    };

    // Constructor

    public BasePickHelper(Context context, OnPickManagerListener listener) {
        mContext = context;
        mListener = listener;
        mSettings = MSettings.getInstance();
    }

    // Other methods

    @Override
    public void saveOrRestoreInstance(Bundle instance, boolean save) {
        // On save the bundle must be non-null; on restore a null bundle is skipped, and missing
        // keys keep the current values.
        if (save) {
            instance.putBoolean(EXTRA_SELECTED, mSelected);
            instance.putSerializable(EXTRA_FILE, mFile);
        } else if (instance != null) {
            if (instance.containsKey(EXTRA_SELECTED))
                mSelected = instance.getBoolean(EXTRA_SELECTED);
            if (instance.containsKey(EXTRA_FILE))
                mFile = (File) instance.getSerializable(EXTRA_FILE);
        }
    }

    @Override
    public void selectSource() {
        // The chooser is offered only when the subclass wants the camera and the device has any
        // camera; otherwise it goes straight to picking.
        if (this.toUseCamera() && mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            AlertDialog.Builder builder = Utils.getDialogBuilder(mContext, getSelectSourceDialogTitle());
            builder.setItems(R.array.media_sources, mOnClickListener);
            builder.show();
        } else
            mOnClickListener.onClick(null, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Utils.toLog("requestCode = " + requestCode + "\t resultCode = " + resultCode + "\t mSelected = " + mSelected);

        // Delegates to startTask only for an accepted, RESULT_OK result; a cancelled result starts
        // no task.
        if (mSelected && resultCode == Activity.RESULT_OK) this.startTask(requestCode, resultCode, data);
    }

    protected boolean resultIsOk(int requestCode, int resultCode, Intent data) {
        return mSelected && resultCode == Activity.RESULT_OK;
    }

    protected void startTask(int requestCode, int resultCode, Intent data) {
        // Cleared first so that a repeated result for the same selection is ignored; request codes
        // other than the two actions start no task.
        mSelected = false;
        switch (requestCode) {
            case ACTION_CAPTURE:
                mTask = new MediaTask();
                // A capture may return no data, or data with neither a URI nor extras; the task
                // then runs with null params and skips processUri, so processMedia gets the mFile
                // already held.
                if (data == null || (data.getData() == null && data.getExtras() == null))
                    mTask.execute((Intent[]) null);
                else mTask.execute(data);
                break;
            case ACTION_PICK:
                mTask = new MediaTask();
                mTask.execute(data);
                break;
        }
    }

    private void startActivityForResult(Intent intent, int requestCode) {
        if (intent.resolveActivity(mContext.getPackageManager()) == null)
            Utils.showToast(mContext, R.string.toast_error_no_app_to_handle);
        else mListener.startActivityForResult(intent, requestCode);
    }

    /**
     * Stores the processUri result in mFile as a side effect; any exception is logged and counted
     * as failure.
     */
    private boolean onIntent(Intent intent) {
        try {
            return (mFile = processUri(intent)) != null;
        } catch (Exception e) {
            Utils.toLog(e);
            return false;
        }
    }

    protected Context getContext() {
        return mContext;
    }

    protected MSettings getSettings() {
        return mSettings;
    }

    protected void setFile(File file) {
        mFile = file;
    }

    protected File getFile() {
        return mFile;
    }

    protected boolean isSelected() {
        return mSelected;
    }

    // Abstract methods

    protected abstract void prepareIntent(Intent intent);

    protected abstract boolean processMedia(File file);

    protected abstract File processUri(Intent intent) throws Exception;

    protected abstract int getSelectSourceDialogTitle();

    protected abstract int getFailedMessageId();

    protected abstract String getActionCapture();

    protected abstract ChatMessageType getMessageType();

    protected abstract boolean toUseCamera();

    // Inner classes

    private class MediaTask extends AsyncTask<Intent, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mListener.onLoadingStarted(null, null);
        }

        @Override
        protected Boolean doInBackground(Intent... params) {
            // Null params skip the intent step; returning null here is read as failure in
            // onPostExecute.
            if (params != null && params.length == 1 && !onIntent(params[0])) return null;

            return processMedia(mFile);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            boolean fileIsAllowed = true;

            // A file over MAX_FILE_SIZE is marked not allowed, and both that and an empty file
            // force success to null. Example: a 0-byte file leaves fileIsAllowed true, so the
            // failure toast uses getFailedMessageId.
            if (mFile != null) {
                // check file size
                final long fileSize = mFile.length();
                if (fileSize > MAX_FILE_SIZE) fileIsAllowed = false;
                if (!fileIsAllowed || fileSize == 0) success = null;
            }

            ChatMessageType type = ChatMessageType.getMessageType(FileType.getFileType(mFile));
            // The generic FILE type is replaced by the helper's own message type.
            if (type == ChatMessageType.FILE) type = getMessageType();

            // Because of short-circuiting, displayMediaFile is called only when processing
            // succeeded.
            if (success == null || !success || !mListener.displayMediaFile(mFile, type)) {
                mListener.onLoadingFailed(null, null, null);
                Utils.showToast(mContext, fileIsAllowed ? getFailedMessageId() : R.string.toast_error_file_too_big);
            }

            // Empty leftovers are removed only when they are in the app directory; clearing mFile
            // and mTask afterwards lets the next selection start.
            if (mFile != null && mFile.length() == 0)
                Utils.deleteIfInAppDir(Objects.requireNonNull(getSettings().getAppDir()), mFile);
            mFile = null;
            mTask = null;
        }
    }

}
