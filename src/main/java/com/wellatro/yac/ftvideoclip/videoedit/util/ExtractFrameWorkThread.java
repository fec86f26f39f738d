/*
 * Runs on its own thread. It opens the video with MediaMetadataRetriever and steps through the
 * sample times in order. Each frame that decodes is scaled, written through
 * PictureUtils.saveImageToSD, and posted with its time to the handler's thread. stopExtract sets a
 * volatile flag that is checked before each frame and before each post, so a stop ends the loop
 * and suppresses later posts. A frame already being decoded still finishes and is still saved.
 */
package com.wellatro.yac.ftvideoclip.videoedit.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

import com.wellatro.yac.ftvideoclip.videoedit.model.VideoEditInfo;

import java.io.IOException;

/**
 * Takes thumbCount frames spread evenly over [startMs, endMs) of a video, scales each to
 * width x height, saves it into outDir and posts it to the handler as message 0 (obj: a
 * VideoEditInfo) in time order.
 */
public class ExtractFrameWorkThread extends Thread {

    public static final int MSG_SAVE_SUCCESS = 0;

    private final int width;
    private final int height;
    private final Handler handler;
    private final String videoPath;
    private final String outDir;
    private final long startMs;
    private final long endMs;
    private final int thumbCount;
    private volatile boolean stopped;

    public ExtractFrameWorkThread(int width, int height, Handler handler, String videoPath, String outDir,
                                  long startMs, long endMs, int thumbCount) {
        this.width = width;
        this.height = height;
        this.handler = handler;
        this.videoPath = videoPath;
        this.outDir = outDir;
        this.startMs = startMs;
        this.endMs = endMs;
        this.thumbCount = thumbCount;
    }

    @Override
    public void run() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // Integer division truncates the step. For example, startMs 0, endMs 10500 and
            // thumbCount 10 give an interval of 1050 and times 0, 1050, up to 9450. A zero or
            // negative count runs no iterations.
            long interval = thumbCount > 0 ? (endMs - startMs) / thumbCount : 0;
            for (int i = 0; i < thumbCount && !stopped; i++) {
                long time = startMs + i * interval;
                // The retriever takes microseconds. CLOSEST_SYNC returns the nearest key frame, so
                // the image can differ from the exact time in the file name.
                Bitmap frame = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    continue;
                }
                Bitmap thumb = Bitmap.createScaledBitmap(frame, width, height, true);
                String path = PictureUtils.saveImageToSD(thumb, outDir, time);
                if (path != null && !stopped) {
                    Message msg = handler.obtainMessage(MSG_SAVE_SUCCESS, new VideoEditInfo(path, time));
                    handler.sendMessage(msg);
                }
            }
        } catch (RuntimeException e) {
            // An unreadable video leaves the strip empty.
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    public void stopExtract() {
        stopped = true;
    }
}
