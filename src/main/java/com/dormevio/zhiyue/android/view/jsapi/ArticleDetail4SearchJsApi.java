/*
 * Opens an article requested by a web page's search results, using the article id passed as the
 * first call parameter and the activity given at construction.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;

public class ArticleDetail4SearchJsApi extends JsApiBase {

    public static int typeId = 1;
    public Activity activity;

    public ArticleDetail4SearchJsApi(Activity activity) {
        super("articleDetail4Search", typeId);
        this.activity = activity;
    }


    @Override
    public void doJsApi() {
        String articleId = getArticleId();
        // A blank id does nothing, so no statistic is sent and no article is opened.
        if (StringUtils.isNotBlank(articleId)) {
            StatisticalUtil.submit(ViewArticleCommiter.buildViewArticleStat("0", articleId, 0, "SearchResultViewController"));
            new ArticleOpener(activity, true).openArticle(articleId, false, 1);
        }
    }

    public String getArticleId() {
        return getApiParam(0);
    }

}
