/*
 * Decodes an InputStream into a Bitmap on API 28 and above. It first reads the stream into a
 * ByteBuffer, wraps that buffer as an ImageDecoder source and then hands it to Glide's
 * BitmapImageDecoderResourceDecoder. The handles check accepts every stream, so format problems
 * show up only during decoding.
 */
package bitmap;

import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;
import com.bumptech.glide.util.ByteBufferUtil;

/**
 * Adapts an existing {@link ResourceDecoder} for use with {@link java.io.InputStream InputStreams}
 * into a decoder that works with {@link ImageDecoder ImageDecoders}.
 */
@RequiresApi(Build.VERSION_CODES.P)
public final class InputStreamBitmapDecoder implements ResourceDecoder<InputStream, android.graphics.Bitmap> {
    /**
     * Created once per instance and reused for every decode call.
     */
    public final BitmapImageDecoderResourceDecoder decoder = new BitmapImageDecoderResourceDecoder();

    @Nullable
    @Override
    public Resource<android.graphics.Bitmap> decode(
            @NonNull InputStream source, int width, int height, @NonNull Options options)
            throws IOException {
        // The whole stream is buffered in memory before decoding starts, so memory use grows with
        // the encoded size of the input.
        return decoder.decode(
                ImageDecoder.createSource(ByteBufferUtil.fromStream(source)), width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options)
            throws IOException {
        // Returns true without reading the stream, so no bytes are consumed before decode.
        return true;
    }
}
