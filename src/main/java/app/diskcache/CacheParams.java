package app.diskcache;

import java.io.File;

/** Where a disk cache keeps its files, and how many it keeps. */
public abstract class CacheParams {
    public abstract File getRootDir();

    public abstract int getMaxItems();
}
