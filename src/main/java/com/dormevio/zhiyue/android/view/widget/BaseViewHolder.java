package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.Logger;

import app.api.ApiEndpoints;

/**
 * The voice part of a comment row: play, pause and continue buttons, a progress bar while the
 * voice loads and its length. playVoice makes the play button play the comment's voice (its audio
 * by id), one row at a time.
 */
public class BaseViewHolder {

    /** Told when a row's voice starts and when it stops (ends, fails or another row starts). */
    public interface VoiceListener {
        void onVoiceStart(String voiceId);

        void onVoiceStop(String voiceId);
    }

    private static BaseViewHolder playing;

    public View rootView;
    public ImageView playButton;
    public ImageView pauseButton;
    public ImageView continueButton;
    public ProgressBar progressBar;
    public TextView commentLength;

    private VoiceListener listener;
    private String voiceId;
    private MediaPlayer player;

    public void init(Context context) {
        if (pauseButton != null) {
            pauseButton.setOnClickListener(v -> pause());
        }
        if (continueButton != null) {
            continueButton.setOnClickListener(v -> resume());
        }
        showStopped();
    }

    /** The voice's length, shown in seconds (12500 shows 13"). */
    public void setDuration(long millis) {
        if (commentLength != null) {
            commentLength.setText((millis + 999) / 1000 + "\"");
        }
    }

    public void playVoice(Activity activity, VoiceListener listener, Object tag, String voiceId, boolean autoPlay) {
        if (this.voiceId != null && !this.voiceId.equals(voiceId)) {
            stop();
        }
        this.listener = listener;
        this.voiceId = voiceId;
        if (playButton != null) {
            playButton.setOnClickListener(v -> start());
        }
        if (autoPlay) {
            start();
        }
    }

    private void start() {
        if (playing != null) {
            playing.stop();
        }
        playing = this;
        show(progressBar);
        try {
            player = new MediaPlayer();
            player.setDataSource(ApiEndpoints.audioMp3Url(voiceId));
            player.setOnPreparedListener(mp -> {
                mp.start();
                show(pauseButton);
                if (listener != null) {
                    listener.onVoiceStart(voiceId);
                }
            });
            player.setOnCompletionListener(mp -> stop());
            player.setOnErrorListener((mp, what, extra) -> {
                stop();
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            Logger.error("BaseViewHolder", "voice not played", e);
            stop();
        }
    }

    private void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            show(continueButton);
        }
    }

    private void resume() {
        if (player != null) {
            player.start();
            show(pauseButton);
        }
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
            if (listener != null) {
                listener.onVoiceStop(voiceId);
            }
        }
        if (playing == this) {
            playing = null;
        }
        showStopped();
    }

    private void showStopped() {
        show(playButton);
    }

    /** Shows the one control of the row's current state and hides the others. */
    private void show(View shown) {
        for (View control : new View[]{playButton, pauseButton, continueButton, progressBar}) {
            if (control != null) {
                control.setVisibility(control == shown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
