package com.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.imagepicker.activity.ImagePickerActivity;

import java.util.ArrayList;
import java.util.List;

import com.imagepicker.manager.ImageLoaderHolder;

/**
 * Sets up the picker screen and opens it: clearSelected() starts with nothing chosen, setSelectedDrafts()
 * with the given drafts chosen, setMaxCount() the most that may be chosen, setTitle() the title,
 * setShowCamera() the camera cell, setShowImage() pictures, setShowVideo() videos, startForResult() opens
 * the picker for a result.
 */
public class ImagePicker {

    private static final ImagePicker INSTANCE = new ImagePicker();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImagePicker clearSelected() {
        ImageLoaderHolder.getInstance().setSelectedPaths(new ArrayList<>());
        return this;
    }

    public ImagePicker setSelectedDrafts(List<ImageDraftImpl> drafts) {
        ArrayList<String> paths = new ArrayList<>();
        if (drafts != null) {
            for (ImageDraftImpl draft : drafts) {
                paths.add(draft.getPath());
            }
        }
        ImageLoaderHolder.getInstance().setSelectedPaths(paths);
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        ImageLoaderHolder.getInstance().setMaxCount(maxCount);
        return this;
    }

    public ImagePicker setTitle(String title) {
        ImageLoaderHolder.getInstance().setTitle(title);
        return this;
    }

    public ImagePicker setShowCamera(boolean showCamera) {
        ImageLoaderHolder.getInstance().setShowCamera(showCamera);
        return this;
    }

    /** Pictures in the list (the picker screen reads it as isEnableVideo). */
    public ImagePicker setShowImage(boolean showImage) {
        ImageLoaderHolder.getInstance().setEnableVideo(showImage);
        return this;
    }

    /** Videos in the list (the picker screen reads it as isCameraOnly). */
    public ImagePicker setShowVideo(boolean showVideo) {
        ImageLoaderHolder.getInstance().setCameraOnly(showVideo);
        return this;
    }

    public void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }
}
