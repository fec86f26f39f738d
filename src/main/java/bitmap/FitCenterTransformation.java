/*
 * Scales a bitmap to fit inside the requested size while keeping its aspect ratio, using Glide's
 * TransformationUtils.fitCenter. Its cache identity rests on a fixed id: every instance writes the
 * same bytes into disk-cache keys, equals any other instance and returns one constant hash code.
 * Swapping one instance for another therefore never changes a cache key.
 */
package bitmap;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/** Fit-center {@link BitmapTransformation}. */
public class FitCenterTransformation extends BitmapTransformation {
    /**
     * Encoded once with Key.CHARSET, so the digest input is the same for every instance and run.
     */
    public static final byte[] FIT_CENTER_ID = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(FIT_CENTER_ID);
    }

    @Override
    public boolean equals(Object o) {
        // Any FitCenterTransformation, including a subclass instance, counts as equal, which
        // matches the constant hashCode below.
        return o instanceof FitCenterTransformation;
    }

    @Override
    public int hashCode() {
        return 1572326941;
    }
}
