/*
 * Holds a feed item in a SquareAdCache under a squaread subdirectory: saveFeedItem hands the
 * object to the cache for storage, and getFeedItem reads the stored string back and parses it into
 * a MixFeedItemBvo with a fresh JsonParser.
 */
package app.cache.store;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import app.util.DeviceInfo;
import app.cache.SquareAdCache;
import app.diskcache.CacheParams;
import json.JsonParser;

import java.io.File;
import java.io.IOException;

public class SquareReadCache {
    public SquareAdCache cache;

    public SquareReadCache(final DeviceInfo store) {
        this.cache = new SquareAdCache(new CacheParams() {

            @Override
            public File getRootDir() {

                File cacheDir = new File(store.getCacheDir(), "squaread");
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

    public MixFeedItemBvo getFeedItem() throws IOException, DataParserException {
        // Unlike RegionCache, the string is parsed without a blank check and no error is caught,
        // so IOException and DataParserException reach the caller.
        String data = cache.getSquareAd();
        return new JsonParser().fromJson(data, MixFeedItemBvo.class);
    }

    public void saveFeedItem(MixFeedItemBvo feedItem) throws IOException {
        cache.saveSquareAd(feedItem);
    }

}
