/*
 * Serializes a feed item to JSON and stores it under the fixed key "square_ad". getSquareAd
 * returns that raw JSON string.
 */
package app.cache;

import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import app.diskcache.CacheParams;
import json.JsonSerializer;

import java.io.IOException;

public class SquareAdCache extends CacheStore {
    public SquareAdCache(CacheParams params) {
        super(params);
    }

    public void saveSquareAd(MixFeedItemBvo item) throws IOException {
        if (item == null) {
            return;
        }

        // If serialization throws, json keeps this empty string and the empty value is still
        // stored.
        String json = "";
        try {
            json = JsonSerializer.serialize(item);
        } catch (JsonFormaterException e) {
            e.printStackTrace();
        }

        put(json, "square_ad");
    }

    public String getSquareAd() throws IOException {
        return get("square_ad");
    }
}
