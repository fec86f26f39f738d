/*
 * Answers a web page's request for the signed-in user's details. It fills a UserInfoToJsApi object
 * with user fields, the token, client identifiers and a life account id, but only when the web
 * view passes the base class's isAllowedUrl check and a user exists. The object is serialized to
 * JSON in the finally block. It is then handed to the callback field as a map, or, when no
 * callback is set, passed to callBackToJs as a quoted string.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UserInfoToJsApi;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import prefs.PreferenceUtil;

import java.util.HashMap;

/**
 * web 界面 用于获取用户登录信息
 */
public class GetUserInfoJsApi extends JsApiBase {

    public Activity activity;
    public ZhiyueApplication application;
    public ZhiyueModel model;
    public WebView webView;

    public static int apiCode = 0;

    public GetUserInfoJsApi(Activity activity, WebView wv) {
        super("getUserInfo", apiCode);
        this.activity = activity;
        this.webView = wv;
        this.application = ZhiyueApplication.getInstance();
        this.model = application.getZhiyueModel();
    }

    @Override
    public void doJsApi() {
        Logger.info("GetUserInfoJsApi", "doJsApi");
        UserInfoToJsApi jsApi = new UserInfoToJsApi();
        try {
            // When this check fails the page still gets a response, built from the unfilled
            // object.
            if (isAllowedUrl(webView)) {
                if (model != null && model.getUser() != null) {
                    User user = model.getUser();
                    jsApi.setUserId(user.getId());
                    jsApi.setName(user.getName());
                    jsApi.setAvatar(user.getAvatar());
                    jsApi.setPhone(user.getPhone());
                    jsApi.setToken(ZhiyueApplication.getInstance().getUserSettings().getToken());
                    jsApi.setUserAgent(model.getUserAgent());
                    jsApi.setVer(model.getVer());
                    jsApi.setApp(model.getApp());
                    jsApi.setAppVersion(model.getAppVersionNum());
                    jsApi.setDevice(model.getDevice());
                    jsApi.setFtdf(model.getFtdf());
                    jsApi.setPkg(model.getPkg());
                    jsApi.setXdigest(model.getXdigest());
                    // The model's value is used when non-empty; otherwise the stored preference
                    // "lifeAccountId" is read, with an empty string as its fallback.
                    String lifeAccountId =  !TextUtils.isEmpty(model.getLifeAccountId()) ? model.getLifeAccountId() : PreferenceUtil.getString("lifeAccountId", "");
                    jsApi.setLife_account_id(lifeAccountId);
                    jsApi.setXtk(user.getXtk());
                }
            }
        } catch (Exception e) {
            Logger.warn("GetUserInfoJsApi", "doJsApi error ", e);
        } finally {
            try {
                String json = new Gson().toJson(jsApi);
                if (callback == null) {
                    // Escaped and wrapped in single quotes so the JSON reaches the script as one
                    // string literal.
                    json = StringUtils.escapeForJs(json);
                    callBackToJs(webView, "'" + json + "'");
                } else {
                    // Round-trips the JSON into a HashMap so the callback receives plain keys and
                    // values instead of the typed object.
                    HashMap map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>(){}.getType());
                    callback.onResult(map);
                }
                Logger.info("GetUserInfoJsApi", "doJsApi json : " + json);
            } catch (Exception ex) {
                Logger.warn("GetUserInfoJsApi", "doJsApi ex error ", ex);
            }
        }

    }

}
