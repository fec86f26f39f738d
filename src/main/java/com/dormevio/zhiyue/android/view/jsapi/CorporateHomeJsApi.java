/*
 * Opens a business home page for a user ID and an optional tab name sent from a web page. doJsApi
 * reads parameter 0 as the user and parameter 1 as the tab, maps the tab name to an index, and
 * passes both to IntentExtras.startCorporateHome. Any failure is logged and goes no further.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.utils.Logger;

import profile.IntentExtras;

/**
 * 商家主页入口
 */
public class CorporateHomeJsApi extends JsApiBase {
    public static int apiVersion = 1;


    public Activity activity;

    public CorporateHomeJsApi(Activity activity) {
        super("corporateHome", apiVersion);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        try {
            String userId = getUserId();
            String tab = getTab();
            Logger.debug("GotoCorporateHomeJsApi", "doJsApi  userId: " + userId + "   tab: " + tab);
            // An empty or null tab keeps index 0. For example, "posted" becomes 2, "ticket" stays
            // 0, and an unrecognised word such as "foo" becomes -1.
            int targetTab = 0;
            if (!TextUtils.isEmpty(tab)) {
                if (tab.equals("job")) {
                    targetTab = 1;
                } else if (tab.equals("ticket")) {
                    targetTab = 0;
                } else if (tab.equals("posted")) {
                    targetTab = 2;
                } else if (tab.equals("service")) {
                    targetTab = 3;
                } else {
                    targetTab = -1;
                }
            }
            IntentExtras.startCorporateHome(activity, userId, targetTab);
        } catch (Exception e) {
            Logger.warn("GotoCorporateHomeJsApi", "doJsApi error ", e);
        }
    }

    public String getUserId() {
        return getApiParam(0);
    }

    public String getTab () {
        return getApiParam(1);
    }
}
