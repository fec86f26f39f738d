package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.bitmap.ImageFetcher;

/**
 * Fills one ImageView with a picture: one the user picks from the gallery (a local draft to
 * upload) or one already on the server (its image id). The activity hands its result to
 * onActivityResult.
 */
public class ImageSelectHelper {
    private final Activity activity;
    private final ImageFetcher imageFetcher;
    private final boolean multiple;
    private final int size;
    private final int takePhotoRequestCode;
    private final int pickImageRequestCode;
    private final ImageView imageView;
    private ImageDraftImpl imageDraft;

    public ImageSelectHelper(Activity activity, ImageFetcher imageFetcher, boolean multiple, int size,
                             int takePhotoRequestCode, int pickImageRequestCode, ImageView imageView) {
        this.activity = activity;
        this.imageFetcher = imageFetcher;
        this.multiple = multiple;
        this.size = size;
        this.takePhotoRequestCode = takePhotoRequestCode;
        this.pickImageRequestCode = pickImageRequestCode;
        this.imageView = imageView;
    }

    public void selectImage(View view) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        activity.startActivityForResult(pick, pickImageRequestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null && data != null && data.getClipData() != null && data.getClipData().getItemCount() > 0) {
            uri = data.getClipData().getItemAt(0).getUri();
        }
        if (resultCode != Activity.RESULT_OK || uri == null) {
            return;
        }
        if (requestCode == pickImageRequestCode || requestCode == takePhotoRequestCode) {
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            imageDraft = new ImageDraftImpl(path, true);
            imageView.setImageURI(uri);
        }
    }

    /** Shows a picture already on the server; it stays the slot's image unless another is picked. */
    public void loadImage(String imageId) {
        imageDraft = new ImageDraftImpl(imageId, false);
        if (imageFetcher != null) {
            imageFetcher.loadImage(imageId, imageView);
        }
    }

    public ImageDraftImpl getImageDraft() {
        return imageDraft;
    }
}
