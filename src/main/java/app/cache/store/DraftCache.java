/*
 * Keeps drafts keyed by DraftType in a DraftDiskCache rooted in a draft subdirectory of the device
 * cache directory, passing reads and writes straight through and letting IOException reach the
 * caller.
 */
package app.cache.store;

import com.dormevio.zhiyue.android.model.meta.draft.DraftType;

import app.util.DeviceInfo;
import app.cache.DraftDiskCache;
import app.diskcache.CacheParams;

import java.io.File;
import java.io.IOException;

public class DraftCache {
    public final DraftDiskCache cache;

    public DraftCache(final DeviceInfo store) {
        this.cache = new DraftDiskCache(new CacheParams() {

            @Override
            public File getRootDir() {

                File cacheDir = new File(store.getCacheDir(), "draft");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                return cacheDir;
            }

            @Override
            public int getMaxItems() {
                // Item limit handed to DraftDiskCache; how drafts of several types fit under it is
                // decided there.
                return 1;
            }
        });
    }
    public String getDraft(DraftType type) throws IOException {
        return cache.getDraft(type);
    }
    public void saveDraft(String result, DraftType type) throws IOException {
        cache.saveDraft(result, type);
    }
}
