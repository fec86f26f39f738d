package app.cache;

import java.io.File;

import app.diskcache.CacheParams;

/**
 * Files kept under an id in one folder, at most {@link CacheParams#getMaxItems()} of them: adding
 * one more drops the oldest.
 */
public class AudioDiskCache {
    private final CacheParams params;

    public AudioDiskCache(CacheParams params) {
        this.params = params;
    }

    public CacheParams getParams() {
        return params;
    }

    /** The file for id, whether or not it exists yet; making room for it when it does not. */
    public File getFile(String id) {
        File dir = params.getRootDir();
        File file = new File(dir, String.valueOf(id).replaceAll("[^A-Za-z0-9._-]", "_"));
        if (!file.exists()) {
            trim(dir, params.getMaxItems() - 1);
        }
        return file;
    }

    /** The cached file for id, or null when none is cached. */
    public File getCachedFile(String id) {
        File file = new File(params.getRootDir(), String.valueOf(id).replaceAll("[^A-Za-z0-9._-]", "_"));
        return file.exists() ? file : null;
    }

    private static void trim(File dir, int keep) {
        File[] files = dir.listFiles();
        if (files == null || files.length <= keep) {
            return;
        }
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (int i = 0; i < files.length - Math.max(keep, 0); i++) {
            files[i].delete();
        }
    }
}
