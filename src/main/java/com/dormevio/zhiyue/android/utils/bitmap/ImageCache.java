package com.dormevio.zhiyue.android.utils.bitmap;

import android.content.Context;

import java.io.File;

/** The sizes of the image caches: memory as a share of the app's memory, disk in bytes. */
public class ImageCache {

    public static class ImageCacheParams {
        public final File diskCacheDir;
        public long diskCacheSize = 10 * 1024 * 1024;
        public int memCacheSize = 5 * 1024 * 1024;

        public ImageCacheParams(File diskCacheDir) {
            this.diskCacheDir = diskCacheDir;
        }

        /** The memory cache as percent (0.01 to 0.8) of the app's maximum memory. */
        public void setMemCacheSizePercent(Context context, float percent) {
            if (percent < 0.01f || percent > 0.8f) {
                throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
            }
            memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory());
        }
    }
}
