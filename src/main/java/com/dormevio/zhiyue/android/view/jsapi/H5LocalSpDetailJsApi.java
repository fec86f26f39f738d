/*
 * Opens the sp detail screen from a web page search result and then submits a view statistic keyed
 * by the primary id. Parameters come in the order primary, secondary, count; both ids must be
 * non-blank or nothing happens.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.sp.SpDetailActivity;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;

public class H5LocalSpDetailJsApi extends JsApiBase {

    public static int typeId = 3;
    public Activity activity;

    public H5LocalSpDetailJsApi(Activity activity) {
        super("h5Local", typeId);
        this.activity = activity;
    }


    @Override
    public void doJsApi() {
        String primary = getPrimary();
        String secondary = getSecondary();
        if (StringUtils.isNotBlank(primary) && StringUtils.isNotBlank(secondary)) {
            // The activity takes the secondary id before the primary one, the reverse of the
            // parameter order.
            SpDetailActivity.start(activity, secondary, primary);
            // An unparseable or absent count is reported as 0.
            int count = 0;
            try {
                count = Integer.parseInt(getCount());
            } catch (Exception e) {
            }
            StatisticalUtil.submit(ViewArticleCommiter.buildViewArticleStat(ViewArticleCommiter.ArticleClip.HOME_PAGE.getValue(), primary, count, "h5Search"));
        }
    }

    public String getSecondary() {
        return getApiParam(1);
    }

    public String getPrimary() {
        return getApiParam(0);
    }

    public String getCount() {
        return getApiParam(2);
    }
}
