/*
 * Plays voice messages one after another in a background service, queueing each URI sent through
 * playVoice. onStartCommand appends the URI and calls playVoiceMessage. That method builds a
 * MediaPlayer for the head of the queue only when none exists and prepares it asynchronously, and
 * the prepared listener starts playback. Completion or a data-source IOException goes through
 * playNext, which drops the head, releases the player and recurses into playVoiceMessage. When the
 * queue runs empty, the service broadcasts ACTION_AUDIOS_PLAYED and stops itself, but only if the
 * latest request asked for that.
 */
package com.allania.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.PowerManager;

import com.allania.utility.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlayVoiceService extends Service {

    private static final String CLASS_PATH = "com.allania.service.PlayVoiceService";

    private static final String EXTRA_VOICE_MESSAGE_URI = CLASS_PATH + "EXTRA_VOICE_MESSAGE_URI";
    private static final String EXTRA_SEND_INTENT = CLASS_PATH + "EXTRA_SEND_INTENT";

    private MediaPlayer.OnCompletionListener mCompletionListener;
    private MediaPlayer.OnPreparedListener mPreparedListener;
    private MediaPlayer mMediaPlayer;
    /**
     * Overwritten by every start request, so the flag of the most recent request decides what
     * happens once the queue drains.
     */
    private boolean mSendIntent;

    /**
     * Queue of URIs, where index 0 is the message being prepared or played.
     */
    private List<String> mUris;

    public static void playVoice(Context context, String uri, boolean sendIntent) {
        Intent intent = new Intent(context, PlayVoiceService.class);
        intent.putExtra(EXTRA_VOICE_MESSAGE_URI, uri);
        intent.putExtra(EXTRA_SEND_INTENT, sendIntent);

        context.startService(intent);
    }

    public PlayVoiceService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mUris = new ArrayList<>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(EXTRA_VOICE_MESSAGE_URI)) {
                mUris.add(intent.getStringExtra(EXTRA_VOICE_MESSAGE_URI));
                // Defaults to true, so callers that omit the extra get the broadcast and the stop.
                mSendIntent = intent.getBooleanExtra(EXTRA_SEND_INTENT, true);

                playVoiceMessage();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void playVoiceMessage() {
        if (mUris.size() > 0) {
            // A non-null player means a message is already in progress, so the new URI just waits
            // in the queue. For example, with queue [a, b], b is prepared only after a completes.
            if (mMediaPlayer == null) {
                try {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.setDataSource(mUris.get(0));
                    mMediaPlayer.setScreenOnWhilePlaying(true);
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mMediaPlayer.setOnCompletionListener(getCompletionListener());
                    mMediaPlayer.setOnPreparedListener(getPreparedListener());
                    mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                    mMediaPlayer.prepareAsync();
                } catch (IOException e) {
                    Utils.toLog(e);

                    // Skips the URI that failed to load so one bad entry does not block the rest
                    // of the queue.
                    playNext();
                }
            }
        } else {
            if (mSendIntent) {
                sendBroadcast(new Intent("com.allania.application.ACTION_AUDIOS_PLAYED"));
                stopSelf();
            }
        }
    }

    private MediaPlayer.OnCompletionListener getCompletionListener() {
        if (mCompletionListener == null) {
            mCompletionListener = new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    playNext();
                }
            };
        }

        return mCompletionListener;
    }

    private MediaPlayer.OnPreparedListener getPreparedListener() {
        if (mPreparedListener == null) {
            mPreparedListener = new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            };
        }

        return mPreparedListener;
    }

    private void playNext() {
        if (mUris.size() > 0) {
            // Guarded because playNext can run with an empty queue, and removing index 0 from an
            // empty list would throw.
            mUris.remove(0);
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.setScreenOnWhilePlaying(false);
            mMediaPlayer.release();
        }

        mMediaPlayer = null;

        playVoiceMessage();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        super.onDestroy();
    }
}
