/*
 * Stores article-related strings through CacheStore's get and put, using fixed key prefixes.
 * Per-article entries use the key prefix + "_" + articleId, while the expire list and the list
 * entry each use one fixed key. Puts with an empty id or empty content return without writing.
 */
package app.cache;

import com.dormevio.zhiyue.android.utils.StringUtils;

import app.diskcache.CacheParams;

import java.io.IOException;

public class PrefCache extends CacheStore {
    private static final String SP_NORMAL = "sp_normal";
    private static final String SP_STATUS = "sp_status";
    private static final String SP_EXPIRE_LIST = "sp_expire_list";
    private static final String SP_LIST = "sp_list";

    public final String normalKey(String articleId) {
        // For example, articleId "42" gives the key "sp_normal_42".
        return SP_NORMAL + "_" + articleId;
    }

    public final String statusKey(String articleId) {
        return SP_STATUS + "_" + articleId;
    }

    public PrefCache(CacheParams params) {
        super(params);
    }

    public String getNormal(String articleId) throws IOException {
        return get(normalKey(articleId));
    }

    public String getStatus(String articleId) throws IOException {
        return get(statusKey(articleId));
    }

    public String getExpireList() throws IOException {
        return get(SP_EXPIRE_LIST);
    }

    public String getList() throws IOException {
        return get(SP_LIST);
    }

    public void putNormal(String articleId, String article) throws IOException {
        if (!StringUtils.isEmpty(articleId) && !StringUtils.isEmpty(article)) {
            // put takes the value first and the key second, the reverse of the get calls above.
            put(article, normalKey(articleId));
        }
    }

    public void putStatus(String articleId, String article) throws IOException {
        if (!StringUtils.isEmpty(articleId) && !StringUtils.isEmpty(article)) {
            put(article, statusKey(articleId));
        }
    }

    public void addExpired(String articleId) throws IOException {
        if (StringUtils.isEmpty(articleId)) {
            return;
        }

        // The article id itself is the stored value, under one fixed key shared by all articles,
        // unlike the per-article keys of putNormal and putStatus.
        put(articleId, SP_EXPIRE_LIST);
    }

    public void addList(String articleId) throws IOException {
        if (StringUtils.isEmpty(articleId)) {
            return;
        }

        put(articleId, SP_LIST);
    }
}
