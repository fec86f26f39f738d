/*
 * Handles the "login" page call. When the user is anonymous, it starts the login screen for a
 * result with requestCode2; otherwise it calls the page callback at once with the current user's
 * details. The callback name is kept in callback2 between doJsApi and onActivityResult, so the
 * login screen's result reaches the same callback. User details are serialised with Gson and
 * escaped by buildUserInfoJson.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UserInfoToJsApi;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.google.gson.Gson;

import java.util.HashMap;

public class LoginJsApi extends JsApiBase{
    public static int apiType = 0;
    public Activity activity;
    public int requestCode2;
    public WebView webView;
    /**
     * Set only when doJsApi ran with a WebView and named parameters. Otherwise it stays null,
     * which sends onActivityResult to its reload branch.
     */
    public String callback2;

    public LoginJsApi(Activity activity, int requestCode2, WebView webView) {
        super("login", apiType);
        this.activity = activity;
        this.requestCode2 = requestCode2;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        try {
            Logger.debug("LoginJsApi", "doJsApi");
            ZhiyueApplication zhiyueApplication = ZhiyueApplication.getApplication();
            HashMap<String, String> otherParams = getOtherParams();
            if (webView != null && otherParams != null) {
                callback2 = otherParams.get("callback");
            }
            // A null model skips login and goes straight to the callback with whatever
            // buildUserInfoJson can produce.
            if (zhiyueApplication.getZhiyueModel() != null && zhiyueApplication.getZhiyueModel().isUserAnonymous()) {
                Logger.debug("LoginJsApi", "doJsApi  VipLoginActivity  startForResult  request_login: "+requestCode2);
                VipLoginActivity.startForResult(activity, requestCode2);
            } else {
                executeToJsWithValue(webView, callback2, "0,'" + buildUserInfoJson() + "'");
            }
        }catch (Exception e){
            Logger.error("LoginJsApi", "doJsApi error ", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Logger.debug("LoginJsApi", "onActivityResult  requestCode: "+requestCode);
            // This branch needs both a saved callback and a matching request code. Result code 1
            // counts as a successful login; any other code replies -1,''.
            if (StringUtils.isNotBlank(callback2) && requestCode2 == requestCode) {
                Logger.debug("LoginJsApi", "onActivityResult  callBack is not blank");
                if (resultCode == 1) {
                    executeToJsWithValue(webView, callback2, "0,'" + buildUserInfoJson() + "'");
                } else {
                    executeToJsWithValue(webView, callback2, "-1,''");
                }
            }else {
                if (ZhiyueApplication.getApplication() != null && ZhiyueApplication.getApplication().getZhiyueModel() != null && !ZhiyueApplication.getApplication().getZhiyueModel().isUserAnonymous()) {
                    if (webView != null) {
                        String url = webView.getUrl();
                        webView.loadUrl(url, ZhiyueApplication.getApplication().getHeaders());
                    }
                }
            }
        }catch (Exception e){
            Logger.error("LoginJsApi", "onActivityResult error ", e);
        }
    }

    /**
     * Fields stay unset when there is no user or reading them throws. Because the return sits
     * inside finally, an object, possibly empty, is serialised in either case, and "" comes back
     * only if serialising or escaping throws.
     */
    public final String buildUserInfoJson() {
        UserInfoToJsApi userInfoToJsApi = new UserInfoToJsApi();
        try {
            User user = ZhiyueApplication.getApplication().getZhiyueModel().getUser();
            if (user != null) {
                userInfoToJsApi.setUserId(user.getId());
                userInfoToJsApi.setName(user.getName());
                userInfoToJsApi.setAvatar(user.getAvatar());
                userInfoToJsApi.setPhone(user.getPhone());
                userInfoToJsApi.setToken(ZhiyueApplication.getApplication().getUserSettings().getToken());
            }
        } catch (Exception e) {
            Logger.error("LoginJsApi", "getUserInfoJson error ", e);
        } finally {
            try {
                return StringUtils.escape(new Gson().toJson(userInfoToJsApi));
            } catch (Exception e) {
                Logger.error("LoginJsApi", "getUserInfoJson ex error ", e);
            }
        }

        return "";
    }
}
