package app.cache;

import java.io.File;
import java.io.IOException;

import app.diskcache.CacheParams;

/** Media files kept under their id; a new one in a full folder drops the oldest tenth first. */
public class AudioDiskCache extends FileCache {

    public AudioDiskCache(CacheParams params) {
        super(params);
    }

    private static String fileName(String id) {
        return String.valueOf(id).replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /** The file for id, whether or not it exists yet; making room for it when it does not. */
    public File getFile(String id) {
        File file = new File(config.getRootDir(), fileName(id));
        if (!file.exists()) {
            evictOldest(File::isFile);
        }
        return file;
    }

    /** The cached file for id, or null when none is cached. */
    public File getCachedFile(String id) throws IOException {
        File file = new File(config.getRootDir(), fileName(id));
        return file.exists() ? file : null;
    }
}
