/*
 * Opens a video file with MediaMetadataRetriever and reads its duration once in the constructor;
 * getFrame then returns the frame chosen by getFrameAtTime, and release frees the retriever.
 */
package app.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class VideoFrameReader {

    public MediaMetadataRetriever retriever;

    public long durationMs=0;

    public VideoFrameReader(String path) {

        // Null or empty paths and missing files fail before any retriever is created.
        if (TextUtils.isEmpty(path)) throw new RuntimeException("path must be not null !");

        File file = new File(path);
        if (!file.exists()) throw new RuntimeException("path file   not exists !");
        retriever = new MediaMetadataRetriever();

        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = readDuration();
            // Missing duration metadata gives 0; a non-numeric value throws NumberFormatException,
            // a RuntimeException, so the catch below still releases the retriever.
            durationMs = TextUtils.isEmpty(duration) ? 0 : Long.valueOf(duration);
        } catch (RuntimeException e) {
            release();
            throw e;
        }

    }

    public void release() {
        if (null != retriever) {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    public Bitmap getFrame() {
        return retriever.getFrameAtTime();
    }


    public String readDuration() {
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

    }

}
