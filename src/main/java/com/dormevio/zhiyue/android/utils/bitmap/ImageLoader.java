package com.dormevio.zhiyue.android.utils.bitmap;

import android.widget.ImageView;

/** Shows the model's images (by id or url) in views, through the app's ImageFetcher. */
public class ImageLoader {
    private final ImageFetcher fetcher;

    public ImageLoader(ImageFetcher fetcher) {
        this.fetcher = fetcher;
    }

    public void displayImage(String imageId, ImageView view) {
        image.ImageLoader.getInstance().displayImage(url(imageId), view);
    }

    /** A width or height of 0 keeps the image's own size. */
    public void display(String imageId, int width, int height, ImageView view) {
        if (width > 0 && height > 0) {
            image.ImageLoader.getInstance().displayImageWithSize(view, url(imageId), width, height);
        } else {
            displayImage(imageId, view);
        }
    }

    private String url(String imageId) {
        return fetcher != null ? fetcher.getImageUrl(imageId, null) : imageId;
    }
}
