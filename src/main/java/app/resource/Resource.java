package app.resource;

/** A loaded resource (image, bitmap ...) with its class and size, released with {@link #recycle()}. */
public interface Resource<Z> {
    Class<Z> getResourceClass();

    Z get();

    int getSize();

    void recycle();
}
