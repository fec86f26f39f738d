package app.cache;

import java.io.IOException;

import app.diskcache.CacheParams;

/** The chosen region as JSON. */
public class RegionDiskCache extends CacheStore {
    public RegionDiskCache(CacheParams params) {
        super(params);
    }

    public String getRegion() throws IOException {
        return get("region");
    }

    public void saveRegion(String json) throws IOException {
        put(json, "region");
    }
}
