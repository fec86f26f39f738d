/*
 * Static file helpers: endsWithAny backs the two type checks by case-insensitive suffix, getSize
 * and delete walk folder trees recursively, and saveBitmap writes a bitmap in the format its file
 * name picks; getFileSize and deleteFile only forward.
 */
package com.dormevio.zhiyue.android.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/** Files: kinds by name, sizes, saving and deleting. */
public class FileUtils2 {
    /**
     * Suffixes keep their leading dot, so a bare name like "mp4" is not a video.
     */
    private static final String[] VIDEO = {".mp4", ".3gp", ".mov", ".avi", ".mkv", ".webm", ".m4v"};
    private static final String[] IMAGE = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp", ".heic"};

    private static boolean endsWithAny(String path, String[] suffixes) {
        if (path == null) {
            return false;
        }
        // Locale.ROOT lower-casing lets "CLIP.MP4" match ".mp4" whatever the device language.
        String lower = path.toLowerCase(Locale.ROOT);
        for (String suffix : suffixes) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isVideo(String path) {
        return endsWithAny(path, VIDEO);
    }

    public static boolean isImageFile(String path) {
        return endsWithAny(path, IMAGE);
    }

    /** The size of a file, or of everything under a folder. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder it cannot read, which then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    public static long getFileSize(File file) {
        return getSize(file);
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delete(File file) throws IOException {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first because File.delete fails on a folder that is not empty; only the
        // top-level result is returned, so a child that stays behind makes it false.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(File file) throws IOException {
        return delete(file);
    }

    /** Saves the bitmap as a JPEG (PNG when the name ends in .png). */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null) {
            // The result of mkdirs is not checked; if the folder is missing, opening the stream
            // fails and the method returns false.
            dir.mkdirs();
        }
        Bitmap.CompressFormat format = file.getName().toLowerCase(Locale.ROOT).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 affects only JPEG; PNG is lossless and ignores it.
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
