package bitmap;

import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;

import engine.Resource;
import load.DecodeOptions;
import load.ResourceDecoder;
import util.Streams;

/**
 * Adapts an existing {@link ResourceDecoder} for use with {@link java.io.InputStream InputStreams}
 * into a decoder that works with {@link ImageDecoder ImageDecoders}.
 */
@RequiresApi(Build.VERSION_CODES.P)
public final class InputStreamBitmapDecoder implements ResourceDecoder<InputStream, android.graphics.Bitmap> {
    public final BitmapImageDecoder decoder = new BitmapImageDecoder();

    @Nullable
    @Override
    public Resource<android.graphics.Bitmap> decode(
            @NonNull InputStream source, int width, int height, @NonNull DecodeOptions options)
            throws IOException {
        return decoder.decode(
                ImageDecoder.createSource(Streams.toByteBuffer(source)), width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull DecodeOptions options)
            throws IOException {
        return true;
    }
}
