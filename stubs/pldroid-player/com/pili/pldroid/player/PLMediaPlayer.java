// Stand-in for the player SDK's com.pili.pldroid.player.PLMediaPlayer (its native player can't be had
// here): hands playback on to Android's MediaPlayer.
package com.pili.pldroid.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;

import java.io.IOException;

/**
 * Every call goes straight to one Android MediaPlayer, and the prepared time reported is the
 * milliseconds since the last prepareAsync.
 */
public class PLMediaPlayer {
    private final MediaPlayer player = new MediaPlayer();
    private long prepareStarted;

    public PLMediaPlayer(Context context) {
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        player.setOnPreparedListener(listener == null ? null
                : mp -> listener.onPrepared((int) (SystemClock.elapsedRealtime() - prepareStarted)));
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void prepareAsync() {
        prepareStarted = SystemClock.elapsedRealtime();
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        player.release();
    }
}
