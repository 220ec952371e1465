package com.allania.utility.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.allania.utility.Log;
import com.allania.utility.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records audio from the microphone into an MP3 file
 */

public final class RecordMP3 {

    static {
        try {
            // A load failure is only logged. The native SimpleLame calls then throw and are
            // reported as AUDIO_REC.
            System.loadLibrary("mp3lame");
        } catch (Throwable e) {
            Log.LOG.toLog(e);
        }
    }

    /**
     * Passed to onError. toString gives a readable message.
     */
    public enum RecordError {
        /** Incorrect buffer size */
        BUFFER_SIZE,
        /** Can't create file */
        CREATE_FILE,
        /** Can't start recorder */
        REC_START,
        /** Audio recorder error */
        AUDIO_REC,
        /** Unknown audio encoding format */
        AUDIO_ENCODE,
        /** Can't write audio file */
        WRITE_FILE,
        /** Can't close audio file */
        CLOSE_FILE;

        @Override
        public String toString() {
            switch (this) {
                case BUFFER_SIZE:
                    return "Incorrect buffer size";
                case CREATE_FILE:
                    return "Can't create file";
                case REC_START:
                    return "Can't start recorder";
                case AUDIO_REC:
                    return "Audio recorder error";
                case AUDIO_ENCODE:
                    return "Unknown audio encoding format";
                case WRITE_FILE:
                    return "Can't write audio file";
                case CLOSE_FILE:
                    return "Can't close audio file";
                default:
                    return super.toString();
            }
        }
    }

    /** The bit rate at which the audio content will be encoded when recording */
    private static final int OUT_BIT_RATE = 32;
    /** The number of channels of audio to be encoded when recording */
    private static final int OUT_CHANNEL = 1;
    /** The sample rate to be used when recording */
    public static final int SAMPLE_RATE = 22050;

    private volatile boolean mRecording = false;
    private OnRecordMP3Listener mMP3Listener;
    private OnRecorderBufferListener mBufferListener;

    /** Listener to get info about record mp3 errors */
    public interface OnRecordMP3Listener {
        /** Called when start recording mp3 */
        void onStartRecord();

        /** Called when recording stops */
        void onStopRecord();

        /** Called when error happen */
        void onError(RecordError error);
    }

    /** Listener to get buffer info */
    public interface OnRecorderBufferListener {
        /**
         * Called when get part of the buffer
         *
         * @param buffer    buffer array
         * @param frequency number of samples read into the buffer
         */
        void onRecorderBuffer(short[] buffer, int frequency);
    }

    /** Set listener to get info about Error */
    public void setMP3Listener(OnRecordMP3Listener MP3Listener) {
        mMP3Listener = MP3Listener;
    }

    public void setBufferListener(OnRecorderBufferListener bufferListener) {
        mBufferListener = bufferListener;
    }

    /** Start record with this file */
    public void start(File fileDestination) {
        // Blocks the calling thread until stop() clears the flag or an error ends the loop. A call
        // made while already recording returns at once.
        if (!isRecording()) {
            mRecording = true;
            startRecording(fileDestination);
        }
    }

    /** Stop recording */
    public void stop() {
        mRecording = false;
    }

    /** @return true if is recording */
    public boolean isRecording() {
        return mRecording;
    }

    private void startRecording(File fileDestination) {
        try {
            // Requires a listener set through setMP3Listener, because it is called without a null
            // check.
            mMP3Listener.onStartRecord();
            FileOutputStream stream;
            int min_calc = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            // getMinBufferSize returns a negative error code when the device does not support this
            // configuration.
            if (min_calc < 0) {
                mMP3Listener.onError(RecordError.BUFFER_SIZE);
                return;
            }
            try {
                stream = new FileOutputStream(fileDestination);
            } catch (FileNotFoundException fe) {
                mMP3Listener.onError(RecordError.CREATE_FILE);
                return;
            }
            // 22050 * 10 = 220500 samples, ten seconds of mono audio. Each read fills only its
            // first min_calc entries.
            final short[] buffer_record = new short[SAMPLE_RATE * 10];
            // Room for encoder output: 7200 + 220500 * 2 * 1.25 = 558450 bytes.
            final byte[] buffer_mp3 = new byte[(int) (7200 + (buffer_record.length * 2 * 1.25))];
            try {
                // Output rate equals input rate, so there is no resampling. Output is mono at 32
                // kbps.
                SimpleLame.init(SAMPLE_RATE, OUT_CHANNEL, SAMPLE_RATE, OUT_BIT_RATE);
                AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 2 * min_calc);
                try {
                    audioRecord.startRecording();
                    // on error the loop ends and the encoder is still flushed
                    while (mRecording) {
                        int audio = audioRecord.read(buffer_record, 0, min_calc);
                        // A negative value is an AudioRecord error code. A read of zero samples is
                        // skipped.
                        if (audio < 0) {
                            mMP3Listener.onError(RecordError.AUDIO_REC);
                            break;
                        }
                        if (audio <= 0) continue;
                        if (mBufferListener != null) {
                            // The shared array is passed as is. Only the first `audio` entries are
                            // valid, and the next read overwrites them.
                            mBufferListener.onRecorderBuffer(buffer_record, audio);
                        }
                        // Mono input, so the same buffer is passed as both left and right channel.
                        int bufferResult = SimpleLame.encode(buffer_record, buffer_record, audio, buffer_mp3);
                        if (bufferResult < 0) {
                            mMP3Listener.onError(RecordError.AUDIO_ENCODE);
                            break;
                        }
                        // The encoder may hold samples back and return no bytes yet.
                        if (bufferResult == 0) {
                            continue;
                        }
                        try {
                            stream.write(buffer_mp3, 0, bufferResult);
                        } catch (java.io.IOException ioe) {
                            mMP3Listener.onError(RecordError.WRITE_FILE);
                            break;
                        }
                    }
                    // Runs after any break as well, so frames still held by the encoder reach the
                    // file.
                    int bufferResult = SimpleLame.flush(buffer_mp3);
                    if (bufferResult < 0) {
                        mMP3Listener.onError(RecordError.AUDIO_ENCODE);
                    } else if (bufferResult != 0) {
                        try {
                            stream.write(buffer_mp3, 0, bufferResult);
                        } catch (java.io.IOException ioe) {
                            mMP3Listener.onError(RecordError.WRITE_FILE);
                        }
                    }
                } catch (IllegalStateException ioe) {
                    // Thrown by startRecording when the AudioRecord could not be initialized.
                    mMP3Listener.onError(RecordError.REC_START);
                } finally {
                    // Always stopped and released, even after an error.
                    try {
                        audioRecord.stop();
                    } catch (IllegalStateException ise) {
                        // The recorder was never initialized, so there is nothing to stop.
                    }
                    audioRecord.release();
                }
            } catch (Throwable th) {
                Utils.toLog(th);
                mMP3Listener.onError(RecordError.AUDIO_REC);
            } finally {
                try {
                    // Once the file is open, the stream and the encoder are closed on every path.
                    stream.close();
                } catch (IOException ioe) {
                    mMP3Listener.onError(RecordError.CLOSE_FILE);
                }
                try {
                    SimpleLame.close();
                } catch (Throwable th) {
                    // ignored
                }
            }
        } finally {
            // Also runs after the early returns, so onStopRecord always follows onStartRecord.
            stop();
            mMP3Listener.onStopRecord();
        }
    }
}
