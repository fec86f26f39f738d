/*
 * Adapts a Glide Bitmap resource into a BitmapDrawable resource, keeping the Resources needed to
 * build drawables. Callers go through obtain, which turns a null bitmap resource into a null
 * result. get builds a new drawable on each call, while initialize, getSize and recycle all
 * forward to the wrapped resource, so that resource keeps ownership of the Bitmap's lifecycle.
 */
package bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * A {@link Resource} that wraps a {@link android.graphics.drawable.BitmapDrawable}.
 * <p>
 * 重写 {@link #initialize()}，转交给被包装的资源
 * <p>
 * Notes: 实质上委托给被包装的 Bitmap 资源，这里就是加了个类似于代理或者装饰者模式
 */
public final class BitmapDrawableResource implements Resource<android.graphics.drawable.BitmapDrawable>, Initializable {
    /**
     * android 资源
     */
    public final Resources resources;

    /**
     * bitmap 资源
     */
    public final Resource<Bitmap> bitmapResource;

    @SuppressWarnings("WeakerAccess")
    public BitmapDrawableResource(@NonNull Resources resources, @NonNull Resource<Bitmap> bitmapResource) {
        // Preconditions.checkNotNull throws on null, so both fields are non-null once construction
        // succeeds.
        this.resources = Preconditions.checkNotNull(resources);
        this.bitmapResource = Preconditions.checkNotNull(bitmapResource);
    }

    /**
     * 被装饰者 {@link #bitmapResource} 继续初始化，假如它也有额外的初始化工作
     */
    @Override
    public void initialize() {
        // Forwarding happens only when the wrapped resource itself implements Initializable;
        // otherwise this call does nothing.
        if (bitmapResource instanceof Initializable) {
            ((Initializable) bitmapResource).initialize();
        }
    }

    /**
     * A null bitmap resource gives null instead of a wrapper, so a failed bitmap decode passes
     * through unchanged.
     */
    @Nullable
    public static Resource<android.graphics.drawable.BitmapDrawable> obtain(
            @NonNull Resources resources, @Nullable Resource<Bitmap> bitmapResource) {
        return (bitmapResource == null) ? null : new BitmapDrawableResource(resources, bitmapResource);
    }

    /**
     * 创建好了 drawable 就给
     */
    @NonNull
    @Override
    public android.graphics.drawable.BitmapDrawable get() {
        // Each call creates a new BitmapDrawable around the same Bitmap from the wrapped resource,
        // so separate callers get distinct drawables that share one set of pixels.
        return new android.graphics.drawable.BitmapDrawable(resources, bitmapResource.get());
    }

    @NonNull
    @Override
    public Class<android.graphics.drawable.BitmapDrawable> getResourceClass() {
        return android.graphics.drawable.BitmapDrawable.class;
    }

    /**
     * 交给被装饰的去取
     */
    @Override
    public int getSize() {
        // The size is the Bitmap's, because the drawable wrapper adds nothing to count.
        return bitmapResource.getSize();
    }

    /**
     * 交给被装饰者回收
     */
    @Override
    public void recycle() {
        // Recycling goes through the wrapped resource, which owns the shared Bitmap behind every
        // drawable returned by get.
        bitmapResource.recycle();
    }
}
