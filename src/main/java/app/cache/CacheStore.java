package app.cache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.diskcache.CacheParams;

/**
 * Texts kept as files under a key in the cache's folder; adding one when the folder is full drops
 * the oldest tenth first (FileCache.evictOldest).
 */
public class CacheStore extends FileCache {

    public CacheStore(CacheParams params) {
        super(params);
    }

    private static String fileName(String key) {
        return key.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /** Stores value under key (the value comes first). */
    public void put(String value, String key) throws IOException {
        File file = new File(config.getRootDir(), fileName(key));
        if (!file.exists()) {
            evictOldest(File::isFile);
        }
        Files.write(getOrCreateFile(fileName(key)).toPath(), value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8));
    }

    /** The text stored under key, or null when there is none. */
    public String get(String key) throws IOException {
        File file = new File(config.getRootDir(), fileName(key));
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    public void remove(String key) throws IOException {
        deleteFile(fileName(key));
    }
}
