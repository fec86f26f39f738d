package j8;

import android.content.Context;

import g8.OnLoadListener;

/** A media scan of the pictures alone. */
public class ImageScanTask extends ScanTask {

    public ImageScanTask(Context context, OnLoadListener listener) {
        super(context, listener, true, false);
    }
}
