/*
 * Adds nothing to CacheStore; it only passes the cache parameters through.
 */
package app.cache;

import app.diskcache.CacheParams;

public class SettingsCache extends CacheStore {

    public SettingsCache(CacheParams params) {
        super(params);
    }
}
