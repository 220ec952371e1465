/*
 * Runs an MP3 recording on an AsyncTask background thread and hands the finished file, or null,
 * back to the caller's listener. startRecording launches the task, which blocks in RecordMP3.start
 * until stopRecording clears the recorder's flag. The inner error listener stores any reported
 * error in shared state, which onPostExecute checks on the main thread. A recording with an error,
 * or one lasting one second or less, is deleted. A new recording can start only after the previous
 * task has finished and cleared its reference.
 */
package com.allania.utility.audio;

import android.content.Context;
import android.os.AsyncTask;

import com.allania.application.MSettings;

import java.io.File;

/** Manage record audio info */
@SuppressWarnings("ConstantConditions")
public final class AudioRecordManager {

    /** Listener for getting calls from AudioRecordManager and transfer info to UI */
    public interface OnGetAudioRecordManagerListener {
        /** Called when record complete. If failed - file will be null */
        void onRecordFinished(File file);
    }

    private final Context mContext;
    private final RecordMP3 mRecorderMP3;
    private final OnGetAudioRecordManagerListener mListener;
    /**
     * Set from startRecording until onPostExecute; it blocks a second start before the recorder
     * has set its recording flag, and while the file is still being judged.
     */
    private MP3Task mMP3Task;
    private RecordMP3.OnRecorderBufferListener mBufferListener;
    private final RecordMP3.OnRecordMP3Listener mMP3Listener = new RecordMP3.OnRecordMP3Listener() {

        @Override
        public void onStartRecord() {
            // Clears an error left over from an earlier recording, so each run is judged only by
            // its own errors.
            mRecordError = null;
        }

        @Override
        public void onError(RecordMP3.RecordError error) {
            mRecordError = error;
        }

        @Override
        public void onStopRecord() {
        }
    };
    private File mOutputFile;
    private RecordMP3.RecordError mRecordError;
    private final File mAppDir;

    public AudioRecordManager(Context context, OnGetAudioRecordManagerListener listener) {
        mContext = context.getApplicationContext();
        mListener = listener;
        mAppDir = MSettings.getInstance().getAppDir();
        mRecorderMP3 = new RecordMP3();
    }

    /** Set listener for the recorded buffer */
    public void setBufferListener(RecordMP3.OnRecorderBufferListener bufferListener) {
        mBufferListener = bufferListener;
    }

    /** @return true if can start recording */
    public boolean startRecording() {
        final boolean isGo = !mRecorderMP3.isRecording() && mMP3Task == null;
        if (isGo) {
            mMP3Task = new MP3Task();
            mMP3Task.execute();
        }
        return isGo;
    }

    /** @return true if is recording */
    public boolean isRecording() {
        return mRecorderMP3.isRecording();
    }

    /** Stop recording */
    public void stopRecording() {
        mRecorderMP3.stop();
    }

    /** Async task for recording MP3 */
    private class MP3Task extends AsyncTask<Void, Void, Void> {

        private long mStartRecord;

        @Override
        protected Void doInBackground(Void... params) {
            mOutputFile = new File(mAppDir, System.currentTimeMillis() + ".mp3");
            mRecorderMP3.setMP3Listener(mMP3Listener);
            mRecorderMP3.setBufferListener(mBufferListener);
            mStartRecord = System.currentTimeMillis();
            //blocked process
            mRecorderMP3.start(mOutputFile);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The duration counts from just before start, so setup time is included; for example,
            // stopping 800 ms in gives 800 <= 1000 and the file is discarded, and so is a run of
            // exactly 1000 ms.
            if (mRecordError != null || System.currentTimeMillis() - mStartRecord <= 1000L) {
                mOutputFile.delete();
                mListener.onRecordFinished(null);
            } else {
                mListener.onRecordFinished(mOutputFile);
            }
            // Clearing the listeners and the task reference lets the next startRecording pass its
            // check.
            mRecorderMP3.setBufferListener(null);
            mRecorderMP3.setMP3Listener(null);
            mMP3Task = null;
        }

    }

}
