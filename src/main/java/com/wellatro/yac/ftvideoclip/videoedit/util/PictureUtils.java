package com.wellatro.yac.ftvideoclip.videoedit.util;

import android.graphics.Bitmap;

import com.wellatro.yac.ftvideoclip.CameraContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The trim strip's thumbnails: written as JPEG files into a folder of the edit cache.
 */
public class PictureUtils {

    private static final String THUMBNAIL_DIR = "thumbnail";

    public static String getSaveEditThumbnailDir() {
        File dir = new File(CameraContext.INSTANCE.getVideoEditDir(), THUMBNAIL_DIR);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Writes the bitmap as a JPEG named after its time and answers the file's path, or null.
     */
    public static String saveImageToSD(Bitmap bitmap, String dirPath, long timeMs) {
        File file = new File(dirPath, "thumb_" + timeMs + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
