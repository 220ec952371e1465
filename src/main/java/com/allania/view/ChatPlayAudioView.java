/*
 * Lays out a play button, a seek bar, a loading spinner and a time label for one audio stream, and
 * drives them from a player instance obtained through getInstance and shared by each such view.
 * setStream must be called first: it stores the stream key that the player callbacks compare
 * against, sets the duration text and picks the play or stop icon. A tap stops the shared player
 * and starts this stream only if nothing was playing. The player then reports back through
 * onPrepared, onProgress and onComplete, which update the view only when the reported stream
 * matches its own.
 */
package com.allania.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.allania.R;
import com.allania.application.Constants;
import com.allania.utility.Utils;
import com.allania.utility.audio.ChatAudioPlayer;

import java.util.Date;

public class ChatPlayAudioView extends LinearLayout implements View.OnClickListener, ChatAudioPlayer.OnPlayerListener {
    /**
     * Swaps the spinner back out for the seek bar; onProgress posts it, so the first progress
     * report ends the loading state.
     */
    private final Runnable mSeekBarVisibleRun = new Runnable (){
        @Override
        public void run () {
            Utils.changeVisibility(mSeekBar, VISIBLE);
            Utils.changeVisibility(mProgressBar, GONE);
        }

    };
    private final ImageView mIvPlay;
    private final TextView mTvProgress;
    private final SeekBar mSeekBar;
    private final ProgressBar mProgressBar;
    private final ChatAudioPlayer mPlayer;
    private String mStream;
    /**
     * Kept so onComplete can restore the total duration text after playback has shown elapsed
     * time.
     */
    private String mDurationSound;

    public ChatPlayAudioView (Context context) {
        this(context, null);
    }

    public ChatPlayAudioView (Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_play_audio, this);

        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.univ_padding_small);
        setPadding(padding, padding, padding, padding);

        mIvPlay = findViewById(R.id.pa_play);
        mTvProgress = findViewById(R.id.pa_text);
        mSeekBar = findViewById(R.id.pa_seek_bar);

        mIvPlay.setOnClickListener(this);
        // The seek bar only displays progress; it is disabled so the user cannot drag it.
        mSeekBar.setEnabled(false);

        mPlayer = ChatAudioPlayer.getInstance(getContext());
        mProgressBar = findViewById(R.id.pb_player);
        mProgressBar.setVisibility(GONE);
        mSeekBar.setVisibility(VISIBLE);
    }

    public void setStream (String stream, String durationSound) {
        mStream = stream;
        setDurationSound(durationSound);
        mIvPlay.setImageResource(mPlayer.isPlaying(mStream) ? R.drawable.ic_stop : R.drawable.ic_play);
    }

    @Override
    public void onClick (View v) {
        if (v.getId() == R.id.pa_play) {
            // Read before stop, so a tap while any stream plays only stops it. A tap while idle
            // starts this stream and shows the spinner until progress arrives.
            boolean wasPlaying = mPlayer.isPlaying();
            mPlayer.stop();
            mIvPlay.setImageResource(R.drawable.ic_play);
            Utils.changeVisibility(mSeekBar, VISIBLE);
            Utils.changeVisibility(mProgressBar, GONE);
            if (!wasPlaying && !mPlayer.isPlaying(mStream)) {
                Utils.changeVisibility(mSeekBar, GONE);
                Utils.changeVisibility(mProgressBar, VISIBLE);
                mPlayer.play(mStream, this);
            }
        }
    }

    @Override
    public void onPrepared (String stream, int duration) {
        if (mStream.equals(stream)) {
            mIvPlay.setImageResource(R.drawable.ic_stop);
            mSeekBar.setMax(duration + 1);
        }
    }

    @Override
    public void onProgress (String stream, final long progress) {
        // Posted for every report, whatever its stream. Posting runs the widget updates on the UI
        // thread, whichever thread calls this callback.
        post(mSeekBarVisibleRun);
        if (mStream.equals(stream)) {
            post(new Runnable() {
                public void run () {
                    mSeekBar.setProgress((int) progress);
                    // Progress is wrapped in a Date and formatted with Constants.SDF_Ms to give
                    // the elapsed-time text.
                    mTvProgress.setText(Constants.SDF_Ms.format(new Date(progress)));
                }
            });
        }
    }

    @Override
    public void onComplete (String stream) {
        if (mStream.equals(stream)) {
            // Puts the stored total duration back into the label, replacing the elapsed time.
            setDurationSound(mDurationSound);
            mSeekBar.setProgress(0);
            mIvPlay.setImageResource(R.drawable.ic_play);
            Utils.changeVisibility(mSeekBar, VISIBLE);
            Utils.changeVisibility(mProgressBar, GONE);
        }
    }

    /**
     * The string is parsed as seconds, rounded and shown as two-digit minutes and seconds. For
     * example, "7.6" gives "00:08", "42" gives "00:42", and null gives "00:00". A non-numeric
     * string throws NumberFormatException.
     */
    public void setDurationSound (String duration) {
        mDurationSound = duration;
        if (duration != null) {
            int soundDuration = Math.round(Float.valueOf(duration));
            String minutes = (soundDuration / 60 < 10 ? "0" : "") + soundDuration / 60;
            if (soundDuration % 60 < 10) {
                mTvProgress.setText(minutes + ":0" + soundDuration % 60);
            } else {
                mTvProgress.setText(minutes + ":" + soundDuration % 60);
            }
        } else {
            mTvProgress.setText("00:00");
        }
    }
}
