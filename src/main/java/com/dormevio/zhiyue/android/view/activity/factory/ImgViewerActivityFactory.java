package com.dormevio.zhiyue.android.view.activity.factory;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.FileUriExposedException;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows pictures full screen: the picture at the given position of a list opens in the device's
 * picture viewer. Nothing opens for an empty list, a position outside it or when no viewer is there.
 */
public class ImgViewerActivityFactory {

    public static boolean start(Activity activity, List<String> images, int position, int width) {
        return open(activity, images, position, -1);
    }

    /** The pictures may be addresses or a post's picture drafts (a local one shows from its file). */
    public static boolean start(Activity activity, List<?> images, int position, String title, String desc, String extra,
                                boolean showSave, int width) {
        List<String> addresses = new ArrayList<>();
        if (images != null) {
            for (Object image : images) {
                if (image instanceof ImageDraftImpl) {
                    ImageDraftImpl draft = (ImageDraftImpl) image;
                    addresses.add(draft.isLocal() ? "file://" + draft.getPath() : draft.getPath());
                } else {
                    addresses.add(image == null ? null : image.toString());
                }
            }
        }
        return open(activity, addresses, position, -1);
    }

    public static boolean startForResult(Activity activity, List<String> images, int position, int width, int requestCode) {
        return open(activity, images, position, requestCode);
    }

    public static boolean showImages(Context context, List<String> images, int position, String title, String desc, String extra,
                                     boolean showSave) {
        return open(context, images, position, -1);
    }

    public static boolean startViewer(Activity activity, List<String> images, int position, String title, String desc, String extra,
                                      boolean showSave) {
        return open(activity, images, position, -1);
    }

    /** Shows one picture (such as the app's QR code) with its title and description. */
    public static boolean startSingleImage(Context context, String image, String id, String title, String desc, boolean showSave) {
        return !TextUtils.isEmpty(image) && open(context, Collections.singletonList(image), 0, -1);
    }

    private static boolean open(Context context, List<String> images, int position, int requestCode) {
        if (context == null || images == null || position < 0 || position >= images.size() || TextUtils.isEmpty(images.get(position))) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(images.get(position)), "image/*");
        try {
            if (requestCode >= 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException | FileUriExposedException e) {
            return false;
        }
    }
}
