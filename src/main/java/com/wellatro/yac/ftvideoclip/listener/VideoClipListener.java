package com.wellatro.yac.ftvideoclip.listener;

import android.graphics.Bitmap;

import java.io.File;

/**
 * What the library asks of the app that opens it: theme and music data on request, and the end of
 * a shoot or edit (done with the file and its cover, failed, or cancelled).
 */
public interface VideoClipListener {

    /** Only a host that opens the scene list has theme data to hand over. */
    default void onThemeDataRefresh() {
    }

    default void onThemeDataLoadMore() {
    }

    void onAudioDataRefresh();

    void onAudioDataLoadMore();

    void onAudioDataDownload(String audioId);

    void onComplete(File file, Bitmap bitmap);

    void onFail();

    void onCancel();
}
