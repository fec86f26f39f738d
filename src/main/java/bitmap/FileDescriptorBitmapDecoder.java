/*
 * Decodes a Bitmap from a ParcelFileDescriptor by handing all the work to a Downsampler, both the
 * decode itself and the check of whether a descriptor is supported. Its RequiresApi annotation
 * limits it to API 21 and above.
 */
package bitmap;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

/**
 * bitmap解码器
 * <p>
 * 实质上利用的是 {@link Downsampler#decode(ParcelFileDescriptor, int, int, Options)}
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
@SuppressWarnings("WeakerAccess")
public final class FileDescriptorBitmapDecoder implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {
    /**
     * 实质上还是Downsampler
     */
    public final Downsampler downsampler;

    /**
     * 初始化实际工作器Downsampler
     */
    public FileDescriptorBitmapDecoder(Downsampler downsampler) {
        // Stored as given; it is the decoder's only state.
        this.downsampler = downsampler;
    }

    /**
     * 利用FileDescriptor初始化bitmap资源
     *
     * @param width   width
     * @param height  height
     * @param options 解码参数
     */
    @Nullable
    @Override
    public Resource<Bitmap> decode(
            @NonNull ParcelFileDescriptor source, int width, int height, @NonNull Options options)
            throws IOException {
        // Width, height and options pass straight through, so every sizing and format choice is
        // made by the Downsampler.
        return downsampler.decode(source, width, height, options);
    }

    /**
     * 检查解码器是否可以处理资源文件 ，返回 false 不尝试解码文件
     *
     * @param source  输入资源
     * @param options 解码参数
     */
    @Override
    public boolean handles(@NonNull ParcelFileDescriptor source, @NonNull Options options) {
        // The options argument is ignored here; only the descriptor itself is checked.
        return downsampler.handles(source);
    }
}
