/*
 * A single shared instance holds plain fields with getters and setters, so settings persist from
 * one picker opening to the next until they are set again. The defaults are no title, the camera
 * cell and video off, at most one item, an empty chosen list and a GlideImageLoader.
 */
package com.imagepicker.manager;

import java.util.ArrayList;

/**
 * The picker's settings for its next opening (title, camera cell, which media, how many, what is
 * already chosen) and the loader that shows its pictures. ImagePicker fills it; the picker screen
 * reads it.
 */
public class ImageLoaderHolder {

    private static final ImageLoaderHolder INSTANCE = new ImageLoaderHolder();

    private String title;
    private boolean showCamera;
    private boolean enableVideo;
    private boolean cameraOnly;
    private boolean singleType;
    /**
     * Neither this field nor singleType has a setter, so they keep their defaults: audio on and
     * single type off.
     */
    private boolean recordWithAudio = true;
    private int maxCount = 1;
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * The loader is fixed here; nothing in this class replaces it.
     */
    private ImageLoader imageLoader = new GlideImageLoader();

    public static ImageLoaderHolder getInstance() {
        return INSTANCE;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isEnableVideo() {
        return enableVideo;
    }

    public void setEnableVideo(boolean enableVideo) {
        this.enableVideo = enableVideo;
    }

    public boolean isCameraOnly() {
        return cameraOnly;
    }

    public void setCameraOnly(boolean cameraOnly) {
        this.cameraOnly = cameraOnly;
    }

    public boolean isSingleType() {
        return singleType;
    }

    public boolean isRecordWithAudio() {
        return recordWithAudio;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Returns the held list itself, so changes made through it change these settings too.
     */
    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    public void setSelectedPaths(ArrayList<String> selectedPaths) {
        // Keeps the caller's list, not a copy.
        this.selectedPaths = selectedPaths;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
