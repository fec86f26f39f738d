package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.dormevio.zhiyue.android.model.manager.SystemManagers;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.List;

import app.util.DeviceInfo;

/**
 * Asks where pictures come from: "拍摄" takes a photo with the camera, "从相册中选" opens the image
 * picker; the answer comes back to the activity through its {@link ImagePicker2}.
 */
public class ImagePickerDialog {

    private static final CharSequence[] CHOICES = {"拍摄", "从相册中选"};

    private final Activity activity;
    private final ImagePicker2 picker;

    public ImagePickerDialog(Activity activity, ImagePicker2 picker) {
        this.activity = activity;
        this.picker = picker;
    }

    /** Keeps the camera's photos in the device's image folder; answers under ImagePicker2's default codes. */
    public ImagePickerDialog(Activity activity, DeviceInfo deviceInfo) {
        this(activity, new ImagePicker2(activity, new SystemManagers(deviceInfo),
                ImagePicker2.DEFAULT_CAMERA_REQUEST, ImagePicker2.DEFAULT_ALBUM_REQUEST));
    }

    public void showPicker(boolean multiple, int maxCount, List<ImageDraftImpl> selected) {
        new AlertDialog.Builder(activity)
                .setItems(CHOICES, (dialog, which) -> {
                    if (which == 0) {
                        picker.takePhoto();
                    } else {
                        picker.pickFromAlbum(multiple, maxCount, selected);
                    }
                })
                .show();
    }

    /** The same; gapX and gapY are the spacing of the grid the pictures go to. */
    public void show(boolean multiple, int maxCount, int gapX, int gapY, List<ImageDraftImpl> selected) {
        showPicker(multiple, maxCount, selected);
    }
}
