package com.dormevio.zhiyue.android.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.cache.AudioDiskCache;

/** Turns drawables into bitmaps for the app's image requests, whose files it keeps in the binary cache. */
public class DrawableToBitmapConverter {
    private final AudioDiskCache cache;

    public DrawableToBitmapConverter(AudioDiskCache cache) {
        this.cache = cache;
    }

    public AudioDiskCache getCache() {
        return cache;
    }

    /** The drawable drawn at width x height (its own size when either is not positive). */
    public static Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable && width <= 0 && height <= 0) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = width > 0 ? width : Math.max(drawable.getIntrinsicWidth(), 1);
        int h = height > 0 ? height : Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
