package com.imagepicker.task;

import android.content.Context;

import com.imagepicker.listener.OnLoadListener;

/** A media scan of the pictures alone. */
public class ImageScanTask extends ScanTask {

    public ImageScanTask(Context context, OnLoadListener listener) {
        super(context, listener, true, false);
    }
}
