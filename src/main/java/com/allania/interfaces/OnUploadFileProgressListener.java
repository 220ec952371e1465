package com.allania.interfaces;

/**
 * Callback listener which will be called during file uploading.
 */
public interface OnUploadFileProgressListener {

    /**
     * Called when upload starts
     */
    void onStartUpload();

    /**
     * Called when upload stops
     */
    void onStopUpload();

    /**
     * A callback which will be called during file uploading.
     *
     * @param progress current progress
     */
    void onProgress(long progress);
}
