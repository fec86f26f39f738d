/*
 * Handles a vote action from a web page. Anonymous users are sent to the login screen. For
 * logged-in users, the page's callback is called in the WebView with the chosen option. Both
 * values come from the named parameters "callback" and "optionId".
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import java.util.Map;

/**
 * 投票登录
 */

public class VoteLoginJsApi extends JsApiBase {

    public static int apiVersion = 0;
    public Activity activity;
    public WebView webView;

    public VoteLoginJsApi(Activity activity, WebView webView) {
        super("voteLogin", apiVersion);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        Logger.debug("VoteLoginApi", " doJsApi ");
        if (ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous()) {
            // Login is started without a request code, so nothing here calls the page's callback
            // after a successful login.
            VipLoginActivity.start(activity);
        } else {
            Map<String, String> params = getParams();
            String callback = params.get("callback");
            String optionId = params.get("optionId");
            Logger.debug("VoteLoginApi", " callback: " + callback);
            Logger.debug("VoteLoginApi", " optionId: " + optionId);
            // optionId is inserted without quotes, so the page receives it as a JavaScript
            // expression. For example, callback "onVote" and optionId "3" give
            // "javascript:onVote(3)".
            String source = "javascript:" + callback + "(" + optionId + ")";
            webView.loadUrl(source);
            Logger.debug("VoteLoginApi", " 执行了js回调 ");
        }
    }


    /**
     * Returns the extra named parameters rather than the positional ones.
     */
    public Map<String, String> getParams() {
        return getOtherParams();
    }
}
