package com.dormevio.zhiyue.android.view.activity;

/**
 * Something that lets the user pick pictures (from the gallery or the camera) and tells when a pick is done.
 */
public interface ImageSelectionSource {

    /** Opens the gallery to pick pictures; the pick comes back through the screen's onActivityResult. */
    void pickImage();

    interface OnSelectCompleteListener {
        /** A pick answered with the request code is done; size is the number of pictures held now. */
        void onSelectComplete(int requestCode, int size);
    }
}
