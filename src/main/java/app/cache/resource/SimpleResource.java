package app.cache.resource;

import androidx.annotation.NonNull;

import app.common.Preconditions;
import app.resource.Resource;

/**
 * A {@link Resource} that wraps a resource that does not need to be recycled.
 *
 * @param <Z> The type of data returned by the wrapped resource.
 */
public class SimpleResource<Z> implements Resource<Z> {
    /**
     * The wrapped value; the constructor rejects null, so get() and getResourceClass() never see
     * null.
     */
    public final Z value;

    public SimpleResource(@NonNull Z value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @NonNull
    @Override
    public Class<Z> getResourceClass() {
        return (Class<Z>) value.getClass();
    }

    @NonNull
    @Override
    public final Z get() {
        return value;
    }

    @Override
    public final int getSize() {
        // Each wrapped value counts as size 1, whatever memory it actually uses.
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
