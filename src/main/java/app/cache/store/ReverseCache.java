/*
 * Caches results of reverse lookups by social ids in a ReverseDiskCache under a reverse
 * subdirectory, turning a stored string into a set of strings through the API's parser. Only the
 * disk cache is consulted here; the ApiService is used just for its parser.
 */
package app.cache.store;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.utils.StringUtils;

import app.util.DeviceInfo;
import app.api.ApiService;
import app.cache.ReverseDiskCache;
import app.diskcache.CacheParams;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

/**
 * 反查及缓存的类
 */
public class ReverseCache {
    public ReverseDiskCache cache;
    public ApiService api;

    public ReverseCache(final DeviceInfo store, ApiService api) {
        cache = new ReverseDiskCache(new CacheParams() {

            @Override
            public File getRootDir() {

                File cacheDir = new File(store.getCacheDir(), "reverse");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                return cacheDir;
            }

            @Override
            public int getMaxItems() {
                return 5;
            }
        });
        this.api = api;
    }

    public HashSet<String> getReverseItems(String socialIds) throws DataParserException, IOException {
        // Blank ids and a blank cached result both return null rather than an empty set, so null
        // means no usable cache entry.
        if (StringUtils.isBlank(socialIds)) {
            return null;
        }
        String result = cache.getReverse(socialIds);
        if (StringUtils.isNotBlank(result)) {
            return api.getParser().parseStringSet(result);
        } else {
            return null;
        }
    }

    public void saveReverse(String socialIds, String result) throws IOException {
        cache.saveReverse(socialIds, result);
    }
}
