/*
 * Decodes android.resource URIs into Bitmaps in two steps. First, ResourceDrawableDecoder turns
 * the URI into a Drawable at the requested size. Then DrawableToBitmapConverter renders that
 * Drawable using the shared BitmapPool and the same width and height. handles limits the decoder
 * to that one URI scheme.
 */
package bitmap;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

/** 解码Uri的解码器 */
public class UriBitmapDecoder implements ResourceDecoder<Uri, android.graphics.Bitmap> {
    public final ResourceDrawableDecoder resourceDecoder;
    public final BitmapPool bitmapPool;

    public UriBitmapDecoder(ResourceDrawableDecoder resourceDecoder, BitmapPool bitmapPool) {
        this.resourceDecoder = resourceDecoder;
        this.bitmapPool = bitmapPool;
    }

    @Nullable
    @Override
    public Resource<android.graphics.Bitmap> decode(@NonNull Uri source, int width, int height, @NonNull Options options) {
        Resource<Drawable> drawable = resourceDecoder.decode(source, width, height, options);
        // A null result from the drawable decoder ends decoding with null, and the converter is
        // never called.
        if (drawable == null) {
            return null;
        }
        final Drawable drawableData = drawable.get();
        return DrawableToBitmapConverter.convert(
                bitmapPool,
                drawableData,
                width,
                height);
    }

    @Override
    public boolean handles(@NonNull Uri source, @NonNull Options options) {
        // The comparison is exact and case-sensitive; a URI with no scheme gives null here, which
        // equals rejects, so the result is false.
        return android.content.ContentResolver.SCHEME_ANDROID_RESOURCE.equals(source.getScheme());
    }
}
