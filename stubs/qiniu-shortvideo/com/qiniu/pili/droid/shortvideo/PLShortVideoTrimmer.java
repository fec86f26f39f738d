// Stand-in for the short-video SDK com.qiniu.pili.droid.shortvideo (its native recorder and codecs can't be had
// here: a plain stand-in). Trimming fails at once.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLShortVideoTrimmer {
    public static final int ERROR_UNSUPPORTED = -4;

    public enum TRIM_MODE {
        ACCURATE, FAST
    }

    public PLShortVideoTrimmer(Context context, String srcFilePath, String dstFilePath) {
    }

    public void trim(long beginMs, long endMs, TRIM_MODE mode, PLVideoSaveListener listener) {
        listener.onSaveVideoFailed(ERROR_UNSUPPORTED);
    }

    public void cancelTrim() {
    }

    public void destroy() {
    }
}
