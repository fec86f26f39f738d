/*
 * Opens the URL given as the first call argument in a shared web view page through the XPage
 * router, passing it under the key page_url.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.wellatro.xpage.XPage;

import java.util.HashMap;

public class GotoPinTuanJsApi extends JsApiBase{
    public static int apiType = 1;
    public Activity activity;

    public GotoPinTuanJsApi(Activity activity) {
        super("gotoPinTuan", apiType);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        String pageUrl = getPageUrlArg();
        HashMap hashMap = new HashMap<>();
        hashMap.put("page_url",pageUrl);
        XPage.getInstance().open("/b/xbird_business/common_web_view",hashMap);
    }

    /**
     * Reads parameter index 0 through the inherited getApiParam.
     */
    public String getPageUrlArg() {
        return getApiParam(0);
    }
}
