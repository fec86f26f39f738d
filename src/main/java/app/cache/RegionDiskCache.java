package app.cache;

import java.io.IOException;

import app.diskcache.CacheParams;

import com.dormevio.zhiyue.android.utils.UserSettings;

/** The chosen region as JSON. */
public class RegionDiskCache extends CacheStore {
    public RegionDiskCache(CacheParams params) {
        super(params);
    }

    /** As the region cache builds it, with the device's settings; the region is kept on disk all the same. */
    public RegionDiskCache(CacheParams params, UserSettings prefs) {
        super(params);
    }

    public String getRegion() throws IOException {
        return get("region");
    }

    public void saveRegion(String json) throws IOException {
        put(json, "region");
    }
}
