/*
 * Creates a UserActivitiesDiskCache rooted in a useractivities subdirectory of the device cache
 * directory with an item limit of 5, and exposes it with the store and ApiService as public
 * fields; the class itself defines no read or write methods.
 */
package app.cache.store;

import app.util.DeviceInfo;
import app.api.ApiService;
import app.cache.UserActivitiesDiskCache;
import app.diskcache.CacheParams;

import java.io.File;

public class UserActivitiesCache {

    public UserActivitiesDiskCache cache;
    public ApiService api;
    public DeviceInfo store;

    public UserActivitiesCache(final DeviceInfo store, ApiService api) {
        this.store = store;//用成员变量store保存setting的实例
        this.api = api;//用成员变量api保存api的实例

        cache = new UserActivitiesDiskCache(new CacheParams() {
            @Override
            public File getRootDir() {
                File cacheDir = new File(store.getCacheDir(), "useractivities");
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
    }

}
