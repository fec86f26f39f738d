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

    /**
     * Downloads an image (an id or a url) into the cache folder off the main thread and tells the
     * callback on the main thread: its file, or a failure.
     */
    public void download(final String image, final BitmapRecycler.LoadCallback callback) {
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        new Thread(() -> {
            java.io.File file = new java.io.File(context.getCacheDir(), "download-" + Integer.toHexString(String.valueOf(image).hashCode()));
            boolean success = false;
            try {
                String url = image != null && image.contains("://") ? image : getImageUrl(image, null);
                try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                    java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
                success = true;
            } catch (Exception e) {
                com.dormevio.zhiyue.android.utils.Logger.error("ImageFetcher", "download failed: " + image, e);
            }
            final boolean ok = success;
            main.post(() -> callback.onLoaded(ok, image, file));
        }).start();
    }
}
