/*
 * A shared no-op transformation: transform hands back the same resource unchanged and updateDigest
 * adds nothing, so one stateless instance can serve every element type.
 */
package app.cache.resource;

import android.content.Context;

import androidx.annotation.NonNull;

import app.resource.Resource;
import app.transform.Transformation;

import java.security.MessageDigest;

public final class EmptyTransformation<T> implements Transformation<T> {

    public static final Transformation<?> EMPTY = new EmptyTransformation<>();

    /**
     * The unchecked cast is sound because the class has no fields and so holds no T-typed state.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> EmptyTransformation<T> getInstance() {
        // 如果类型参数T是这里实例化时的类型参数，那么可以安全的转换为T
        // 由于是泛型方法，之前声明了<T>，说明可以转化为任何别的类型的
        return (EmptyTransformation<T>) EMPTY;
    }

    @NonNull
    @Override
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth,
                            int outHeight) {
        return resource;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
