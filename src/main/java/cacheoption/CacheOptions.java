package cacheoption;

import com.dormevio.zhiyue.android.applet.httpcache.NetworkCachePolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * How one request uses the answer cache: the policy, how long a saved answer stays fresh (ms),
 * whether the answer is saved, and the parameters left out of the cache key (such as a timestamp).
 */
public class CacheOptions {
    private NetworkCachePolicy cachePolicy = NetworkCachePolicy.onlyRemote;
    private long cacheTime;
    private boolean saveCache;
    private final List<String> blackKeys = new ArrayList<>();

    public void setCachePolicy(NetworkCachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    public NetworkCachePolicy getCachePolicy() {
        return cachePolicy;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setSaveCache(boolean saveCache) {
        this.saveCache = saveCache;
    }

    public boolean isSaveCache() {
        return saveCache;
    }

    public List<String> getBlackKeys() {
        return blackKeys;
    }

    /** The address with its parameters in order, leaving out the black keys. */
    public String cacheKey(String url, Map<String, String> params, String jsonBody) {
        StringBuilder key = new StringBuilder(url);
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!blackKeys.contains(e.getKey())) {
                key.append('&').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return jsonBody == null ? key.toString() : key.append('#').append(jsonBody).toString();
    }
}
