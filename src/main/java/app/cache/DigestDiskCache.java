package app.cache;

import java.io.IOException;

import app.diskcache.CacheParams;

/** The app's digest (the server's summary of what changed), kept on disk. */
public class DigestDiskCache extends CacheStore {
    public DigestDiskCache(CacheParams params) {
        super(params);
    }

    public String getDigest() throws IOException {
        return get("digest");
    }

    public void saveDigest(String digest) throws IOException {
        put(digest, "digest");
    }
}
