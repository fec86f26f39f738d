package com.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.imagepicker.activity.ImagePickerActivity;

import java.util.ArrayList;
import java.util.List;

import i8.ImageLoaderHolder;

/**
 * Sets up the picker screen and opens it, under the short names its callers use: a() starts with
 * nothing chosen, d() with the given drafts chosen, e() the most that may be chosen, f() the title,
 * g() the camera cell, h() pictures, j() videos, k() opens the picker for a result.
 */
public class ImagePicker {

    private static final ImagePicker INSTANCE = new ImagePicker();

    public static ImagePicker b() {
        return INSTANCE;
    }

    public ImagePicker a() {
        ImageLoaderHolder.getInstance().setSelectedPaths(new ArrayList<>());
        return this;
    }

    public ImagePicker d(List<ImageDraftImpl> drafts) {
        ArrayList<String> paths = new ArrayList<>();
        if (drafts != null) {
            for (ImageDraftImpl draft : drafts) {
                paths.add(draft.getPath());
            }
        }
        ImageLoaderHolder.getInstance().setSelectedPaths(paths);
        return this;
    }

    public ImagePicker e(int maxCount) {
        ImageLoaderHolder.getInstance().setMaxCount(maxCount);
        return this;
    }

    public ImagePicker f(String title) {
        ImageLoaderHolder.getInstance().setTitle(title);
        return this;
    }

    public ImagePicker g(boolean showCamera) {
        ImageLoaderHolder.getInstance().setShowCamera(showCamera);
        return this;
    }

    /** Pictures in the list (the picker screen reads it as isEnableVideo). */
    public ImagePicker h(boolean showImage) {
        ImageLoaderHolder.getInstance().setEnableVideo(showImage);
        return this;
    }

    /** Videos in the list (the picker screen reads it as isCameraOnly). */
    public ImagePicker j(boolean showVideo) {
        ImageLoaderHolder.getInstance().setCameraOnly(showVideo);
        return this;
    }

    public void k(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }
}
