/*
 * Plays a rewarded video ad for a web page and reports the outcome both to the page and as an app
 * event. doJsApi resolves the slot id and app id, preferring values from the app's AdConfig over
 * the page's parameters, then asks NativeAdUtils.showRewardVideoAd to play. Its success and
 * load-error callbacks call the page with the slot id and a status code, 0 for reward and 1 for
 * error. They also send "ad.reward.success" or "ad.reward.load.error" with the slot id in a
 * Bundle.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AdConfig;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NativeAdUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.google.gson.Gson;

public class ThirdPartyVideoAdJsApi extends JsApiBase {

    public static int apiVersion = 2;
    public Activity activity;
    public WebView webView;

    public ThirdPartyVideoAdJsApi(Activity activity,WebView webView) {
        super("thirdPartyVideoAd", apiVersion);
        this.activity = activity;
        this.webView = webView;
    }


    /**
     * Gson encodes the value as a quoted, escaped JSON string so it can be the first callback
     * argument. For example, slot ab"c gives "ab\"c". A null becomes the string "null" through
     * String.valueOf.
     */
    private static String toJsString(String value) {
        return new Gson().toJson(String.valueOf(value));
    }

    /**
     * On reward the page gets, for example, "123",0; the model's adWatched() is called after the
     * event is sent.
     */
    private void onRewardSuccess(String slotId) {
        callBackToJs(webView, toJsString(slotId) + ",0");
        Bundle bundle = new Bundle();
        bundle.putString("slotId",slotId);
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        application.sendEvent("ad.reward.success", bundle);
        ZhiyueModel model = application.getZhiyueModel();
        model.adWatched();
    }

    private void onRewardLoadError(String slotId) {
        callBackToJs(webView, toJsString(slotId) + ",1");
        Bundle bundle = new Bundle();
        bundle.putString("slotId",slotId);
        ZhiyueApplication.getInstance().sendEvent("ad.reward.load.error", bundle);
    }

    @Override
    public void doJsApi() {
        String slotId = getSlotId();
        String appId = getAppId();
        try {
            Logger.debug("ThirdPartyVideoAdJsApi","doJsApi  slotId: " + slotId);
            // A blank slot, from both config and page, ends the call with no page callback.
            if (StringUtils.isBlank(slotId)) {
                Logger.debug("ThirdPartyVideoAdJsApi","getSlotId is blank " );
                return;
            }
            // Captured for the lambdas so the ad callbacks run on this instance.
            ThirdPartyVideoAdJsApi api = this;
            NativeAdUtils.showRewardVideoAd(activity, appId, slotId, () -> api.onRewardSuccess(slotId), () -> api.onRewardLoadError(slotId));
        } catch (Exception ex) {
            // If starting the ad throws, the page still gets code 1, but no load-error event is
            // sent.
            callBackToJs(webView, toJsString(slotId) + ",1");
            Logger.error("ThirdPartyVideoAdJsApi","doJsApi error " , ex );
        }
    }

    public String getAppId() {
        String appId = getApiParamWithoutQuery(1);
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        AdConfig adConfig = application.getAppConfig().getAdConfig();
        // A configured, non-blank ad app id overrides what the page passed; otherwise parameter 1
        // is used as is.
        if (adConfig==null || StringUtils.isBlank(adConfig.getAdAppId())) {
            return appId;
        } else {
            appId = adConfig.getAdAppId();
            return appId;
        }
    }

    public String getSlotId() {
        String slotId = getApiParamWithoutQuery(0);
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        AdConfig adConfig = application.getAppConfig().getAdConfig();
        // The same rule applies to the slot: a non-blank configured reward slot wins over
        // parameter 0.
        if (adConfig==null || StringUtils.isBlank(adConfig.getAdRewardSlot())) {
            return slotId;
        } else {
            slotId = adConfig.getAdRewardSlot();
            return slotId;
        }
    }

}
