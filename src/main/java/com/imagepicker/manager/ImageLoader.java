package com.imagepicker.manager;

import android.widget.ImageView;

/**
 * How the picker shows pictures: a grid thumbnail, a full-size preview, and dropping what it keeps
 * in memory when the picker closes.
 */
public interface ImageLoader {

    void loadImage(ImageView imageView, String imagePath);

    void loadPreviewImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
