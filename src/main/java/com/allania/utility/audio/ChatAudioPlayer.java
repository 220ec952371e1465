/*
 * Plays one chat audio stream at a time through a shared MediaPlayer and reports prepare, progress
 * and completion to the caller's listener. play swaps listeners and calls setStream, which stops
 * current playback and loads either a cached file path or the stream itself. prepareAsync then
 * leads to onPrepared, which starts playback and launches a Runnable that reports elapsed time
 * until the player stops. Each stop releases the player and builds a new one, so any reference to
 * the old player goes stale.
 */
package com.allania.utility.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.allania.application.Constants;
import com.allania.utility.Utils;
import com.allania.utility.helper.FileCacheHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;

/** Class for playing audio in chat */
public class ChatAudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * Progress tick in milliseconds; each tick adds exactly this much to the reported time.
     */
    private static final long TIK_TIME = 16L;
    private MediaPlayer mMediaPlayer;
    private final FileCacheHelper mCacheHelper;
    private OnPlayerListener mNewListener;
    /**
     * Listener of the previously played stream, kept so that stop can send it onComplete.
     */
    private OnPlayerListener mOldListener;
    private String mStream;
    private static ChatAudioPlayer sInstance;

    /** @return chat audio player instance */
    public static ChatAudioPlayer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ChatAudioPlayer.class) {
                if (sInstance == null) {
                    sInstance = new ChatAudioPlayer(context);
                }
            }
        }
        return sInstance;
    }

    private ChatAudioPlayer(Context context) {
        mCacheHelper = FileCacheHelper.getInstance(context);
        mMediaPlayer = new MediaPlayer();
        initMediaPlayer();
    }

    /**
     * Releases the current player and replaces it with a fresh idle one, which is why stop always
     * leaves a player ready for a new data source.
     */
    private void initMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
    }

    /** @return true if player is not null and is playing */
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * Check if player is playing exactly this stream
     *
     * @return true if it is exactly this stream and player is playing
     */
    public boolean isPlaying(String stream) {
        return isPlaying() && mStream.equals(stream);
    }

    /** Play the audio stream */
    public void play(String stream, OnPlayerListener listener) {
        mOldListener = mNewListener;
        mNewListener = listener;
        // setStream runs stop first, so the previous listener gets onComplete with the previous
        // stream before mStream changes.
        setStream(stream);
        // The player was just replaced and is idle, so this call takes the prepareAsync branch.
        playPause();
    }

    /** Set stream */
    public void setStream(String stream) {
        //stopping previous
        stop();
        mStream = stream;
        String path;
        // A cached copy is played when present; otherwise the stream itself is the data source and
        // the cache helper is asked to save it.
        if (mCacheHelper.isFileExist(stream)) {
            path = mCacheHelper.getPathToStream(stream);
        } else {
            path = mStream;
            mCacheHelper.saveStreamInFile(path);
        }
        try {
            mMediaPlayer.setDataSource(path);
        } catch (IOException e) {
            Utils.toLog(e);
        }
    }

    public void stop() {
        // Only one listener is told: the previous one if set, which is then cleared, or else the
        // current one.
        if (mOldListener != null) {
            mOldListener.onComplete(mStream);
            mOldListener = null;
        } else if (mNewListener != null) {
            mNewListener.onComplete(mStream);
        }
        mMediaPlayer.stop();
        mMediaPlayer.reset();
        initMediaPlayer();
    }

    private void playPause() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            try {
                mMediaPlayer.prepareAsync();
            } catch (IllegalStateException e) {
                Utils.toLog(e);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mNewListener != null) {
            mNewListener.onPrepared(mStream, mp.getDuration());
        }
        mMediaPlayer.start();
        Constants.execute(false, new ChatAudioInfoThread(mMediaPlayer, mNewListener));
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mNewListener != null) {
            mNewListener.onComplete(mStream);
        }
    }

    /** Listener to get calls from chat player */
    public interface OnPlayerListener {

        /** Called when player will play stream in {@param time} */
        void onPrepared(String stream, int time);

        void onProgress(String stream, long time);

        void onComplete(String stream);

    }

    private final class ChatAudioInfoThread implements Runnable {

        private final WeakReference<MediaPlayer> mMediaPlayer;
        private final WeakReference<OnPlayerListener> mListener;
        private long mTime;

        private ChatAudioInfoThread(MediaPlayer mediaPlayer, OnPlayerListener listener) {
            mMediaPlayer = new WeakReference<>(mediaPlayer);
            mListener = new WeakReference<>(listener);
        }

        @Override
        public void run() {
            MediaPlayer mediaPlayer = mMediaPlayer.get();
            OnPlayerListener onPlayerListener = mListener.get();
            try {
                while (onPlayerListener != null && mediaPlayer != null && mediaPlayer.isPlaying()) {
                    try {
                        // Time is counted from ticks, not read from the player: after ten passes
                        // it reports 160 ms, even if a sleep ran long.
                        mTime += TIK_TIME;
                        onPlayerListener.onProgress(mStream, mTime);
                        Thread.sleep(TIK_TIME);
                    } catch (InterruptedException e) {
                        Utils.toLog(e);
                    }
                    mediaPlayer = mMediaPlayer.get();
                    onPlayerListener = mListener.get();
                }
            } catch (Exception e) {
                Utils.toLog(e);
                // A stale thread whose player was already replaced fails here as well, and this
                // check keeps it from stopping the newer playback.
                if (mediaPlayer == ChatAudioPlayer.this.mMediaPlayer) {
                    stop();
                }
            }
        }

    }

}
