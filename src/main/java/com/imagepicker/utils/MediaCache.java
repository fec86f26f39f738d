package com.imagepicker.utils;

import com.imagepicker.data.MediaFile;

import java.util.ArrayList;
import java.util.List;

/** Hands the grid's list to the preview screen, which is too long to travel in an intent. */
public class MediaCache {

    private static final MediaCache INSTANCE = new MediaCache();

    private List<MediaFile> mediaData = new ArrayList<>();

    public static MediaCache getInstance() {
        return INSTANCE;
    }

    public void setMediaData(List<MediaFile> mediaData) {
        this.mediaData = mediaData;
    }

    public List<MediaFile> getMediaData() {
        return mediaData;
    }
}
