// Stand-in for the player SDK's com.pili.pldroid.player.widget.PLVideoView (its native player
// can't be had here): hands playback on to Android's VideoView, with the SDK's looping, aspect
// ratio and error listener.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;

/**
 * Playback is VideoView's own, and the looping flag is read only when the video is prepared, so
 * setLooping takes effect at the next prepare.
 */
public class PLVideoView extends VideoView {
    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    public static final int ASPECT_RATIO_16_9 = 3;
    public static final int ASPECT_RATIO_4_3 = 4;

    private boolean looping;
    private int displayAspectRatio = ASPECT_RATIO_FIT_PARENT;

    public PLVideoView(Context context) {
        super(context);
        init();
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnPreparedListener(mp -> mp.setLooping(looping));
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * The ratio is only stored and read back, and sizing stays VideoView's, unlike the SDK, which
     * lays the video out by this ratio.
     */
    public void setDisplayAspectRatio(int ratio) {
        this.displayAspectRatio = ratio;
    }

    public int getDisplayAspectRatio() {
        return displayAspectRatio;
    }

    public void setOnErrorListener(final PLOnErrorListener listener) {
        super.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(
                what == android.media.MediaPlayer.MEDIA_ERROR_IO ? PLOnErrorListener.ERROR_CODE_IO_ERROR
                        : PLOnErrorListener.ERROR_CODE_OPEN_FAILED));
    }

    public void setOnInfoListener(final PLOnInfoListener listener) {
        super.setOnInfoListener(listener == null ? null : (mp, what, extra) -> {
            listener.onInfo(what, extra);
            return true;
        });
    }
}
