package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's player for previewing a picked video: the library's standard player.
 */
public class JZPreviewVideoPlayer extends JzvdStd {
    public JZPreviewVideoPlayer(Context context) {
        super(context);
    }

    public JZPreviewVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
