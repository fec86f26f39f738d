/*
 * Queries MediaStore's external pictures, videos or both through the content resolver and builds a
 * MediaFile for each row. It then sorts the merged list by date and groups it into ImageFolder
 * objects. The two booleans given to the constructor decide which queries run, and run() calls the
 * listener once, on whichever thread runs the task.
 */
package com.imagepicker.task;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.imagepicker.data.ImageFolder;
import com.imagepicker.data.MediaFile;

import com.imagepicker.listener.OnLoadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the pictures and videos that MediaStore holds, newest first, and hands the listener the
 * folder of all of them followed by one folder per album.
 */
public class ScanTask implements Runnable {

    private final Context context;
    private final OnLoadListener listener;
    private final boolean images;
    private final boolean videos;

    public ScanTask(Context context, OnLoadListener listener) {
        this(context, listener, true, true);
    }

    ScanTask(Context context, OnLoadListener listener, boolean images, boolean videos) {
        // Only the application context is kept, so a queued task does not hold on to the screen
        // that made it.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.images = images;
        this.videos = videos;
    }

    @Override
    public void run() {
        List<MediaFile> files = new ArrayList<>();
        if (images) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, files);
        }
        if (videos) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, files);
        }
        // Each query is newest first on its own, so this sort interleaves the two blocks: a
        // picture added at 100 s and a video added at 200 s end up with the video first.
        Collections.sort(files, (a, b) -> Long.compare(b.getDateToken(), a.getDateToken()));
        listener.onLoadFinished(toFolders(files));
    }

    private void query(Uri uri, boolean video, List<MediaFile> files) {
        String[] columns = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED};
        // The indexes below follow this array: 0 path, 1 MIME type, 2 folder, 3 date added and 4
        // video duration. The try closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                long duration = video ? cursor.getLong(4) : 0;
                // DATE_ADDED is in seconds and is turned into milliseconds, so 1500 becomes
                // 1500000.
                files.add(new MediaFile(path, cursor.getString(1), cursor.getString(2), duration, cursor.getLong(3) * 1000));
            }
        }
    }

    private List<ImageFolder> toFolders(List<MediaFile> files) {
        List<ImageFolder> folders = new ArrayList<>();
        // With no files there is no all-files folder either, and the listener gets an empty list.
        if (files.isEmpty()) {
            return folders;
        }
        ImageFolder all = new ImageFolder("全部", files.get(0).getPath());
        all.getMediaFileList().addAll(files);
        folders.add(all);
        // Insertion order lists albums by their newest file, which is met first and so becomes the
        // cover; a null album name is grouped under the empty name. For example, A/x, B/y, A/z
        // give the all-files folder, then A with x and z, then B with y.
        Map<String, ImageFolder> byName = new LinkedHashMap<>();
        for (MediaFile file : files) {
            String name = file.getFolderName() == null ? "" : file.getFolderName();
            ImageFolder folder = byName.get(name);
            if (folder == null) {
                folder = new ImageFolder(name, file.getPath());
                byName.put(name, folder);
            }
            folder.getMediaFileList().add(file);
        }
        folders.addAll(byName.values());
        return folders;
    }
}
