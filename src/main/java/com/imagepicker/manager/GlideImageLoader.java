/*
 * Loads picture paths into ImageViews with Glide, each request tied to the view's own context. It
 * remembers the application context from the latest load so clearMemoryCache can reach Glide
 * without a view. Before any load, clearMemoryCache does nothing.
 */
package com.imagepicker.manager;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * The picker's loader over Glide: thumbnails cropped to their cell, previews whole.
 */
public class GlideImageLoader implements ImageLoader {

    private Context appContext;

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        appContext = imageView.getContext().getApplicationContext();
        Glide.with(imageView.getContext()).load(imagePath).apply(RequestOptions.centerCropTransform()).into(imageView);
    }

    @Override
    public void loadPreviewImage(ImageView imageView, String imagePath) {
        appContext = imageView.getContext().getApplicationContext();
        Glide.with(imageView.getContext()).load(imagePath).apply(RequestOptions.fitCenterTransform()).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        if (appContext != null) {
            Glide.get(appContext).clearMemory();
        }
    }
}
