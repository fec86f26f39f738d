/*
 * Opens a service detail screen for a service id sent by a web page search result, then submits a
 * view statistic for it tagged as h5Search. The service id is the first call parameter and an
 * optional count is the second.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;

public class H5LocalServiceJsApi extends JsApiBase {

    public static int typeId = 2;
    public Activity activity;

    public H5LocalServiceJsApi(Activity activity) {
        super("h5Local2", typeId);
        this.activity = activity;
    }


    @Override
    public void doJsApi() {
        String serviceId = getServiceId();
        if (StringUtils.isNotBlank(serviceId)) {
            ServiceDetailInfoActivity.start(activity, null, serviceId);
            // The count defaults to 0 when the second parameter is missing or not an integer, for
            // example "abc" gives 0 while "12" gives 12.
            int count = 0;
            try {
                count = Integer.parseInt(getCount());
            } catch (Exception e) {
            }
            StatisticalUtil.submit(ViewArticleCommiter.buildViewArticleStat(ViewArticleCommiter.ArticleClip.HOME_PAGE.getValue(), serviceId, count, "h5Search"));
        }
    }

    public String getServiceId() {
        return getApiParam(0);
    }

    public String getCount() {
        return getApiParam(1);
    }
}
