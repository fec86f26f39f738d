package j8;

import android.content.Context;

import g8.OnLoadListener;

/** A media scan of the videos alone. */
public class VideoScanTask extends ScanTask {

    public VideoScanTask(Context context, OnLoadListener listener) {
        super(context, listener, false, true);
    }
}
