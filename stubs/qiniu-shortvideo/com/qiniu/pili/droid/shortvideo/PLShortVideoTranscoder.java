// Stand-in for the short-video SDK com.qiniu.pili.droid.shortvideo (its native recorder and codecs can't be had
// here: a plain stand-in). No transcode is started.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoTranscoder {
    public PLShortVideoTranscoder(Context context, String srcFilePath, String dstFilePath) {
    }

    public boolean transcode(int width, int height, int bitrate, PLVideoSaveListener listener) {
        return false;
    }

    public boolean transcode(int width, int height, int bitrate, int rotateBy, PLVideoSaveListener listener) {
        return false;
    }
}
