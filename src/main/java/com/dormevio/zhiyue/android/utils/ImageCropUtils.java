package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import cn.dorvavia.R;

import java.io.File;

/**
 * Asks the system's crop screen to cut an image to the given size and aspect and to write the cut
 * into a file; the caller gets the result under requestCode.
 */
public class ImageCropUtils {

    public static final String ACTION_CROP = "com.android.camera.action.CROP";

    public static void cropImage(Activity activity, File source, File output, int outputX, int outputY,
                                 int aspectX, int aspectY, int requestCode) {
        Intent intent = new Intent(ACTION_CROP);
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getResources().getString(R.string.pkgName) + ".cuttFileProvider", source), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", Uri.fromFile(output));
        intent.putExtra("outputFormat", "JPEG");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
