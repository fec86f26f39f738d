package com.imagepicker.task;

import android.content.Context;

import com.imagepicker.listener.OnLoadListener;

/** A media scan of the videos alone. */
public class VideoScanTask extends ScanTask {

    public VideoScanTask(Context context, OnLoadListener listener) {
        super(context, listener, false, true);
    }
}
