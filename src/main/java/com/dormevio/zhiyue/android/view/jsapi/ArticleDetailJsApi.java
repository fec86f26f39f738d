/*
 * Opens an article from a web page when parameter 0 holds a non-empty article id, first submitting
 * a view statistic tagged "jsArticleDetail"; an empty or missing id does nothing.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;

/**
 * 进入文章详情页
 */
public class ArticleDetailJsApi extends JsApiBase {

    public Activity activity;

    public static int apiCode = 1;

    public ArticleDetailJsApi(Activity activity) {
        super("articleDetail", apiCode);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        String articleId = getArticleId();
        if (StringUtils.isNotEmpty(articleId)) {
            // The statistic is submitted before the article opens, so each call that carries an id
            // is counted once.
            StatisticalUtil.submit(ViewArticleCommiter.createViewStat("0", articleId, 0, "jsArticleDetail"));

            new ArticleOpener(activity, true).open(articleId, false, 1);
        }
    }

    public String getArticleId() {
        return getApiParam(0);
    }
}
