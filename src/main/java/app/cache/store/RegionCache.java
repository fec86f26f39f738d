/*
 * Stores a PortalRegion as JSON in a RegionDiskCache under a region subdirectory, which also
 * receives the device preferences. getRegion parses the stored JSON back, and saveRegion
 * serializes and writes it.
 */
package app.cache.store;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;

import app.util.DeviceInfo;
import app.cache.RegionDiskCache;
import app.diskcache.CacheParams;
import json.JsonParser;
import json.JsonSerializer;

import java.io.File;

public class RegionCache {

    public final RegionDiskCache cache;

    public final DeviceInfo store;

    public RegionCache(final DeviceInfo store) {
        this.store = store;
        this.cache = new RegionDiskCache(new CacheParams() {

            @Override
            public File getRootDir() {

                File cacheDir = new File(store.getCacheDir(), "region");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                return cacheDir;
            }

            @Override
            public int getMaxItems() {
                return 3;
            }
        }, store.getPrefs());
    }

    public PortalRegion getRegion() {
        try {
            // A blank stored string, a read failure and a parse failure all yield null, so callers
            // cannot tell a missing region from an unreadable one.
            String regionJson = cache.getRegion();
            if (StringUtils.isBlank(regionJson)) {
                return null;
            }
            return JsonParser.parseJson(regionJson, PortalRegion.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void saveRegion(PortalRegion region) {
        try {
            // Serialization and write failures are dropped silently; the caller gets no signal
            // that nothing was stored.
            String regionJson = JsonSerializer.toJson(region);
            cache.saveRegion(regionJson);
        } catch (Exception e) {
        }
    }

}
