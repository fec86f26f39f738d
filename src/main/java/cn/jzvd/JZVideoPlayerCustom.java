package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's video player: the library's standard player, and whether a share dialog it opened is
 * still showing (the share screens clear it when they close).
 */
public class JZVideoPlayerCustom extends JzvdStd {
    private static boolean shareDialogShowing;

    public JZVideoPlayerCustom(Context context) {
        super(context);
    }

    public JZVideoPlayerCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setShareDialogStatus(boolean showing) {
        shareDialogShowing = showing;
    }
}
