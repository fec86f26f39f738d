// Stand-in for the short-video SDK com.qiniu.pili.droid.shortvideo (its native recorder and codecs can't be had
// here: a plain stand-in). The editor plays nothing; its position is where it was
// last sought.
package com.qiniu.pili.droid.shortvideo;

public class PLShortVideoEditor {
    private int position;
    private PLVideoPlayerListener playerListener;

    public void setVideoPlayerListener(PLVideoPlayerListener listener) {
        playerListener = listener;
    }

    public void seekTo(int positionMs) {
        position = positionMs;
    }

    public int getCurrentPosition() {
        return position;
    }
}
