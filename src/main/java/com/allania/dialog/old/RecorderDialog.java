/*
 * Full-screen voice recorder driven by a TimedPanelView. Starting the panel's timer starts
 * AudioRecordManager, and stopping the timer or pressing back stops recording. When the manager
 * reports the finished file, the dialog hands it to receiveObjects under CODE if the recording
 * lasted more than one second, then dismisses.
 */
package com.allania.dialog.old;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.allania.R;
import com.allania.utility.audio.AudioRecordManager;
import com.allania.view.TimedPanelView;

import java.io.File;

public class RecorderDialog extends BaseFullScreenDialog implements
        TimedPanelView.OnMicrophoneViewListener, AudioRecordManager.OnGetAudioRecordManagerListener {

    public static final int CODE = R.id.code_audio_capture_dialog;

    private AudioRecordManager mAudioRecordManager;
    private TimedPanelView mTimeView;
    private boolean mReceive;

    public static RecorderDialog newInstance(Fragment targetFragment) {
        RecorderDialog dialog = new RecorderDialog();
        dialog.setTargetFragment(targetFragment, CODE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAudioRecordManager = new AudioRecordManager(getBaseActivity(), this);
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_mic_record, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTimeView = view.findViewById(R.id.time_panel);
        mTimeView.setOnMicrophoneViewListener(this);
        // The value 20 is handed to the panel as its close time, and togglePanel opens the panel
        // as soon as the view exists.
        mTimeView.setTimeToClose(20);
        mTimeView.togglePanel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The target fragment is cleared before the state is saved, so no target is recorded with
        // it.
        setTargetFragment(null, CODE);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected boolean onBackPressed() {
        onStopTimer(mTimeView.getDuration());
        return true;
    }

    @Override
    public void onStartTimer() {
        mAudioRecordManager.startRecording();
    }

    @Override
    public void onStopTimer(int sec) {
        // Durations of 0 or 1 second do not set mReceive. For example, sec = 1 records but
        // delivers nothing, while sec = 2 lets onRecordFinished pass the file on.
        if (sec > 1) {
            mReceive = true;
        }
        // togglePanel is called only while the timer is visible, so a stop that comes after the
        // panel has closed does not toggle it again.
        if (mTimeView.isVisibleTimer()) {
            mTimeView.togglePanel();
        }

        mAudioRecordManager.stopRecording();
    }

    @Override
    public void onRecordFinished(File file) {
        if (mReceive) {
            receiveObjects(CODE, file);
        }
        // Dismissal waits for this callback, so the recording has finished before the dialog goes
        // away, whether or not the file was delivered.
        dismiss();
    }

}
