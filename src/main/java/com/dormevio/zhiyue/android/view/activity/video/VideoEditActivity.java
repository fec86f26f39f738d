/*
 * Reads the input path from the intent and opens it in the FtVideoClip editor singleton as a file
 * Uri. The activity then finishes from the editor's callbacks. Background-music requests from the
 * editor are passed to BackgroundMusicManager. Completion puts the output file's absolute path
 * under the same "path" key that carried the input. Failure and cancel finish without calling
 * setResult, so the caller receives Android's default RESULT_CANCELED.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.dormevio.zhiyue.android.utils.Logger;
import com.wellatro.yac.ftvideoclip.FtVideoClip;
import com.wellatro.yac.ftvideoclip.listener.VideoClipListener;

import java.io.File;

import videoclip.BackgroundMusicManager;
import videoclip.VideoClipReporter;

/**
 * Edits a chosen video in the clip editor and returns the edited file's path under "path"; a
 * cancelled or failed edit returns RESULT_CANCELED.
 */
public class VideoEditActivity extends Activity {

    private static final String EXTRA_PATH = "path";

    public static void startActivityForResult(Activity activity, String path, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VideoEditActivity.class).putExtra(EXTRA_PATH, path), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        // With no path the activity closes before the editor is touched, and the caller sees
        // RESULT_CANCELED.
        if (path == null) {
            finish();
            return;
        }
        // The action listener is set on the singleton before the edit starts, so it is in place
        // for this edit's actions.
        FtVideoClip.getINSTANCE().setEditVideoActionListener(VideoClipReporter.editVideoAction);
        FtVideoClip.getINSTANCE().videoEditWithUri(this, Uri.fromFile(new File(path)), new VideoClipListener() {
            @Override
            public void onAudioDataDownload(String audioId) {
                BackgroundMusicManager.getInstance().downloadAudio(audioId);
            }

            // Loading more music has nothing to do here.
            @Override
            public void onAudioDataLoadMore() {
            }

            @Override
            public void onAudioDataRefresh() {
                BackgroundMusicManager.getInstance().fetchAudioList();
            }

            @Override
            public void onComplete(File file, Bitmap bitmap) {
                Logger.info("video-clip", "edit complete: " + file.getAbsolutePath());
                // The result is set before finish() so that the caller receives it.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, file.getAbsolutePath()));
                finish();
            }

            @Override
            public void onFail() {
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }
}
