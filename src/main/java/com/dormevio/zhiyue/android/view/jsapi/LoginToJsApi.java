/*
 * Handles a login request from a web page that may carry a follow-up URL in parameter 0. An
 * anonymous user is sent to the login screen with the caller's request code. A logged-in user is
 * sent straight to the URL, or shown a toast if no URL was given. The URL is kept in a field so
 * onActivityResult can open it once login finishes.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;

public class LoginToJsApi extends JsApiBase {
    public static int apiVersion = 1;

    public Activity activity;
    /**
     * Supplied by the host, and passed to VipLoginActivity.startForResult so the login result
     * comes back to the host activity.
     */
    public int loginRequestCode;
    public WebView webView;
    /**
     * Set on each doJsApi call and read later by onActivityResult, so it holds the URL from the
     * most recent call.
     */
    public String toUrl;

    public LoginToJsApi(Activity activity, int loginRequestCode, WebView webView) {
        super("loginto", apiVersion);
        this.activity = activity;
        this.webView = webView;
        this.loginRequestCode = loginRequestCode;
    }

    @Override
    public void doJsApi() {

        try {
            Logger.debug("LoginToJsApi", "doJsApi");
            ZhiyueApplication application = ZhiyueApplication.getInstance();
            toUrl = getToUrl();
            Logger.debug("LoginToJsApi", "doJsApi  toUrl: " + toUrl);
            // A null model skips the login branch and is treated like a logged-in user.
            if (application.getZhiyueModel() != null && application.getZhiyueModel().isUserAnonymous()) {
                VipLoginActivity.startForResult(activity, loginRequestCode);
            } else {
                if (StringUtils.isNotBlank(toUrl)) {
                    LinkNavigator.navigate(activity, new LinkBvo("url", toUrl));
                } else {
                    ToastUtils2.showToastText(activity, "您已登录，不能进行登录操作");
                }
            }
        } catch (Exception e) {
            Logger.error("LoginToJsApi", "doJsApi error ", e);
        }
    }

    /**
     * Does not check requestCode or resultCode. It navigates whenever the user is no longer
     * anonymous and a non-blank toUrl was saved, so any activity result the host forwards can
     * trigger the navigation.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (ZhiyueApplication.getInstance() != null && ZhiyueApplication.getInstance().getZhiyueModel() != null && !ZhiyueApplication.getInstance().getZhiyueModel().isUserAnonymous() && StringUtils.isNotBlank(toUrl)) {
            Logger.debug("LoginToJsApi", "onActivityResult  toUrl: " + toUrl);
            LinkNavigator.navigate(activity, new LinkBvo("url", toUrl));
        }
    }

    public String getToUrl() {
        return getApiParam(0);
    }
}
