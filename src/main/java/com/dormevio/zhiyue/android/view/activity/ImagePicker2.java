package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.model.manager.SystemManagers;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.imagepicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Gets pictures for a page or a form: a photo from the camera (kept in the app's image folder) or
 * pictures chosen in the app's image picker, each answered under its own request code, and reads
 * the answer back as drafts.
 */
public class ImagePicker2 {

    public static final int DEFAULT_CAMERA_REQUEST = 1901;
    public static final int DEFAULT_ALBUM_REQUEST = 1902;

    private final Activity activity;
    private final SystemManagers fileManager;
    private final int cameraRequestCode;
    private final int albumRequestCode;
    private File photoFile;

    public ImagePicker2(Activity activity, SystemManagers fileManager, int cameraRequestCode, int albumRequestCode) {
        this.activity = activity;
        this.fileManager = fileManager;
        this.cameraRequestCode = cameraRequestCode;
        this.albumRequestCode = albumRequestCode;
    }

    /** Opens the camera; its photo goes to a new file of the image folder. */
    public void takePhoto() {
        File dir = fileManager != null ? fileManager.getImageDir() : activity.getCacheDir();
        dir.mkdirs();
        photoFile = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getResources().getString(R.string.pkgName) + ".cuttFileProvider", photoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, cameraRequestCode);
    }

    /** Opens the image picker with the given pictures chosen; one, or up to maxCount when multiple. */
    public void pickFromAlbum(boolean multiple, int maxCount, List<ImageDraftImpl> selected) {
        ImagePicker.getInstance().setSelectedDrafts(selected).setMaxCount(multiple ? maxCount : 1).startForResult(activity, albumRequestCode);
    }

    /** The pictures an answer brings: the camera's photo, or the picker's chosen paths; null for another answer. */
    public List<ImageDraftImpl> getResultImages(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        List<ImageDraftImpl> images = new ArrayList<>();
        if (requestCode == cameraRequestCode) {
            if (photoFile != null && photoFile.exists()) {
                images.add(new ImageDraftImpl(photoFile.getAbsolutePath(), true));
            }
            return images;
        }
        if (requestCode == albumRequestCode && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(ImageUploadController.EXTRA_SELECTED);
            if (paths != null) {
                for (String path : paths) {
                    images.add(new ImageDraftImpl(path, true));
                }
            }
            return images;
        }
        return null;
    }
}
