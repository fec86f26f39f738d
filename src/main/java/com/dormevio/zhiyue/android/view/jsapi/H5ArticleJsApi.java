/*
 * Opens an article from a web search page and records a view statistic tagged "h5Search". The
 * positional parameters are 0 for the user id, 1 for the item id, 2 for the article id and 3 for
 * the list position.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;

/**
 * js调用打开文章页面
 */
public class H5ArticleJsApi extends JsApiBase {

    public Activity activity;
    public static int apiLevel = 4;

    public H5ArticleJsApi(Activity activity) {
        super("h5Article", apiLevel);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        String itemId = getItemId();
        String articleId = getArticleId();
        String userId = getUserId();
        int position = 0;
        // Any parse failure, including a missing value, leaves the position at 0.
        try {
            position = Integer.parseInt(getPosition());
        } catch (Exception e) {
        }
        // Nothing happens without an article id. Note that the article is then opened by its item
        // id, not by the article id.
        if (StringUtils.isNotEmpty(articleId)) {
            StatisticalUtil.record(ViewArticleCommiter.buildViewArticleStat(userId, articleId, position, "h5Search"));
            new ArticleOpener(activity, true).openArticle(itemId, false, 1);
        }
    }

    public String getArticleId() {
        return getApiParam(2);
    }

    public String getUserId() {
        return getApiParam(0);
    }

    public String getItemId() {
        return getApiParam(1);
    }

    public String getPosition() {
        return getApiParam(3);
    }

}
