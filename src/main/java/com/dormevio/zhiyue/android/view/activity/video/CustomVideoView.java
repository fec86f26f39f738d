package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerCustom;
import cn.jzvd.Jzvd;

/**
 * The video player of a feed row (item_video_player): the lists start the one most in view and
 * pause the ones scrolled half out of view.
 */
public class CustomVideoView extends JZVideoPlayerCustom {

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the row's video unless it is already playing (or has none). */
    public void startPlayback() {
        if (jzDataSource != null && state != Jzvd.STATE_PLAYING) {
            startVideo();
        }
    }

    /** Pauses the row's video while it plays. */
    public void pausePlayback() {
        if (state == Jzvd.STATE_PLAYING && mediaInterface != null) {
            mediaInterface.pause();
            onStatePause();
        }
    }
}
