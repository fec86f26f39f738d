/*
 * Wraps a DigestDiskCache rooted in an app_digest subdirectory of the device cache directory and
 * forwards digest reads and writes to it.
 */
package app.cache.store;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.utils.Logger;

import app.util.DeviceInfo;
import app.cache.DigestDiskCache;
import app.diskcache.CacheParams;

import java.io.File;
import java.io.IOException;

public class AppDigestCache {
    public final DigestDiskCache digestCache;
    public final DeviceInfo store;

    public AppDigestCache(final DeviceInfo store) {
        this.store = store;
        this.digestCache = new DigestDiskCache(new CacheParams() {
            @Override
            public File getRootDir() {

                // Each call creates the directory when it is absent before returning it, so the
                // disk cache gets an existing path whenever creation succeeds.
                File cacheDir = new File(store.getCacheDir(), "app_digest");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                return cacheDir;
            }

            @Override
            public int getMaxItems() {
                return 1;
            }
        });
    }

    /**
     * Logs a debug line, then delegates; parse and I/O errors from the disk cache reach the
     * caller.
     */
    public String getDigest() throws DataParserException, IOException {
        Logger.debug("AppDigestProvider", "getAppDigest");
        return digestCache.getDigest();
    }

    public void saveDigest(String digest) throws IOException {
        digestCache.saveDigest(digest);
    }
}
