package app.cache;

import java.io.IOException;

import app.diskcache.CacheParams;

/** The server's answer for a set of social ids, kept under those ids. */
public class ReverseDiskCache extends CacheStore {
    public ReverseDiskCache(CacheParams params) {
        super(params);
    }

    public String getReverse(String socialIds) throws IOException {
        return get("reverse_" + socialIds);
    }

    public void saveReverse(String socialIds, String result) throws IOException {
        put(result, "reverse_" + socialIds);
    }
}
