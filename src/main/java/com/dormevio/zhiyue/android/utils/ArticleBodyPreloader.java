package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.article.BodyListRequestParam;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.api.ApiEndpoints;

/**
 * Fetches the bodies of the articles a list shows before they are opened, and keeps them by item id: a list
 * collects its article items, then preloads them on a background thread.
 */
public final class ArticleBodyPreloader {

    private static final ArticleBodyPreloader INSTANCE = new ArticleBodyPreloader();

    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ArticleBodyPreloader() {
    }

    public static ArticleBodyPreloader getInstance() {
        return INSTANCE;
    }

    /** Adds the item to the list to preload when it is an article with an id not yet kept. */
    public void collect(MixFeedItemBvo item, List<BodyListRequestParam> params) {
        if (item == null || item.getArticle() == null || StringUtils.isBlank(item.getItemId())
                || bodies.containsKey(item.getItemId())) {
            return;
        }
        params.add(new BodyListRequestParam(item.getItemId()));
    }

    public void preload(List<BodyListRequestParam> params) {
        List<BodyListRequestParam> toFetch = new ArrayList<>(params);
        executor.execute(() -> {
            for (BodyListRequestParam param : toFetch) {
                try {
                    Map<String, String> query = new HashMap<>();
                    query.put("itemId", param.getItemId());
                    query.put("type", "articleId");
                    bodies.put(param.getItemId(), HttpUtils.get(ApiEndpoints.articleBodyUrl(), query));
                } catch (Exception e) {
                    Logger.error("ArticleBodyPreloader", "preload " + param.getItemId(), e);
                }
            }
        });
    }

    /** The body kept for the item (the server's answer), or null when it was not preloaded. */
    public String getBody(String itemId) {
        return itemId == null ? null : bodies.get(itemId);
    }
}
