package com.dormevio.zhiyue.android.utils.bitmap;

import android.content.Context;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

import app.api.ApiEndpoints;
import image.ImageLoader;

/**
 * The app's image loader for the model's images (AppContext.initImageCache): image ids become urls
 * and load into views through image.ImageLoader.
 */
public class ImageFetcher {
    private final Context context;
    private final ZhiyueModel model;
    private boolean fadeIn = true;
    private ImageCache.ImageCacheParams cacheParams;
    private volatile boolean closed;

    public ImageFetcher(Context context, ZhiyueModel model) {
        this.context = context.getApplicationContext();
        this.model = model;
    }

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    public void setImageCache(ImageCache.ImageCacheParams cacheParams) {
        this.cacheParams = cacheParams;
    }

    public ImageCache.ImageCacheParams getImageCache() {
        return cacheParams;
    }

    /** The url of an image id (a url stays as it is); image, the image's bean, is not needed for it. */
    public String getImageUrl(String imageId, Object image) {
        return ApiEndpoints.toImageUrl(imageId);
    }

    public void loadImage(String imageId, ImageView view) {
        if (!closed) {
            ImageLoader.getInstance().displayImage(getImageUrl(imageId, null), view);
        }
    }

    public void close() {
        closed = true;
    }
}
