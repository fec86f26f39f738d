// The image library glide (served, in the build) decodes through its Downsampler; the app's decoders call it under
// this short name, which glide does not serve. Each call is handed on to glide's Downsampler.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public final class a_2 {
    private final Downsampler downsampler;

    public a_2(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    /** Decodes the file's picture, scaled for the asked size. */
    public Resource<Bitmap> d(ParcelFileDescriptor source, int width, int height, Options options) throws IOException {
        return downsampler.decode(source, width, height, options);
    }

    /** Whether the file can be decoded here. */
    public boolean o(ParcelFileDescriptor source) {
        return downsampler.handles(source);
    }
}
