/*
 * Runs the WeChat login flow for a web page and returns the user's WeChat profile to it. doJsApi
 * sends an authorization request through the WeChat SDK. onEventMainThread then handles TypedText
 * events from the EventBus: type 0 carries an authorization code that fetchWxUserInfo exchanges
 * for a profile, and any other type is reported as an error. Each result goes to the inherited
 * callback when one is set, and otherwise goes to the page as JSON through callBackToJs on the
 * stored WebView. The object registers for events when it is constructed and unregisters in
 * onPause, so events posted after a pause are not received.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoVendor;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.model.meta.user.WxAccessToken;
import com.dormevio.zhiyue.android.model.meta.user.WxUserInfo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.live.model.TypedText;

import io.rong.eventbus.EventBus;

import java.util.HashMap;

/**
 * 微信授权API接口
 *
 */
public class WxAuthJsApi extends JsApiBase {
    public Activity activity;
    public WebView  webView;

    /**
     * Read from the application on each doJsApi call and used both to create and to register the
     * SDK client.
     */
    public String appId;

    public  static int defaultParamCount = 0;
    /**
     * Name used for registration with the base class; the request's state and transaction carry
     * the same text.
     */
    public static String apiName = "openWXAuth";
    /**
     * Created on the first auth event and reused afterwards; each result path dismisses it unless
     * the activity is finishing.
     */
    public Dialog loadingDialog;
    /**
     * Captured once in the constructor; the vendor keys and the user manager used for the token
     * exchange are read from it.
     */
    public ZhiyueModel model;


    public WxAuthJsApi(Activity activity, WebView webView) {
        super(apiName, defaultParamCount);

        Logger.info("WXAuthJsApi", "WXAuthJsApi ");
        // The isRegistered check avoids registering the same object twice; onPause holds the
        // matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            Logger.info("WXAuthJsApi", "WXAuthJsApi EventBus register" );
            EventBus.getDefault().register(this);
        }

        Logger.debug("WXAuthJsApi", "doJsApi orderId: ");
        this.activity = activity;
        this.webView  = webView;
        model = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    @Override
    public void doJsApi() {
        try {
            appId = ZhiyueApplication.getInstance().getWxAppId();
            Vendors vendors = model.getVendors();
            if (vendors != null) {
                VoVendor vendor = vendors.getVendor(Vender.WEIXIN_TAG);
                // Without a WeChat vendor entry whose key has a non-blank token, no request is
                // sent and the page gets no callback.
                if (vendor != null && vendor.getKey() != null
                        && StringUtils.isNotBlank(vendor.getKey().getToken())) {
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
                    api.registerApp(appId);
                    // When WeChat is not installed the user sees a toast, no request is sent and
                    // the page gets no callback.
                    if (!api.isWXAppInstalled()) {
                        ToastUtils2.show(activity, R.string.login_weixin_not_install);

                        return;
                    }

                    SendAuth.Req req = new SendAuth.Req();
                    // The snsapi_userinfo scope asks for access to the user's profile, which
                    // fetchWxUserInfo reads after the code exchange.
                    req.scope        = "snsapi_userinfo";
                    req.state        = "openWXAuth";
                    req.transaction  = "openWXAuth";
                    api.sendReq(req);
                }
            }
        } catch (Exception e) {
            Logger.info("WXAuthJsApi", e.getMessage());
        }
    }

    /**
     * 订阅者重写的方法，当发布者发布该类型任务后，该方法被调用
     * 某订阅者声明，感兴趣的事件类型，只要该时间发布者一发布，此方法就会被调用
     */
    public void onEventMainThread(Object event) {
        // Events are ignored while the inherited parsed flag is false or the event is null.
        if (!parsed || null == event) {
            return ;
        }

        // Events of any other type are ignored. The dialog is made non-cancelable so the user
        // cannot dismiss it before a result is reported.
        if (event instanceof TypedText) {
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.createLoadingDialog(activity);
            }
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.show();

            TypedText authEvent = (TypedText) event;
            Logger.debug("WXAuthJsApi", "onEventMainThread event instanceof WXAuthEvent authEvent.getCode(): " + authEvent.getType());
            // Type 0 is success, and getUrl holds the authorization code handed on to the
            // exchange; every other type takes the error branch.
            if (authEvent.getType() == 0) {
                fetchWxUserInfo(authEvent.getUrl());
                Logger.debug("WXAuthJsApi", "onEventMainThread event instanceof WXAuthEvent authEvent.getToken(): " + authEvent.getUrl());
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()
                                                && !activity.isFinishing()) {
                    //activity未结束时关闭加载框
                    loadingDialog.dismiss();
                }

                //授权失败，回调错误信息
                HashMap<String, Object> param = new HashMap<>();
                // Example: an event of type -2 with the text "cancel" reports a map with code -2
                // and errStr "cancel".
                param.put("code", authEvent.getType());
                param.put("errStr", authEvent.getText());
                if(callback == null) {
                    callBackToJs(webView, new Gson().toJson(param));
                }
                else {
                    callback.onResult(param);
                }
            }
        }
    }

    /**
     * 取消EventBus注册
     */
    @Override
    public void onPause() {
        // After this, events posted on the EventBus no longer reach onEventMainThread until the
        // object registers again.
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 用微信授权code换取用户信息
     */
    public final void fetchWxUserInfo(String wxCode) {
        Logger.debug("WXAuthJsApi", "getWXInfo token: " + wxCode);
        Vendors vendors = model.getVendors();
        if (vendors != null) {
            Logger.debug("WXAuthJsApi", "getWXInfo vendors != null ");
            final VoVendor vendor = vendors.getVendor(Vender.WEIXIN_TAG);
            // This check also requires a non-blank secret, which doJsApi does not check; failing
            // it falls through to the null result below.
            if (vendor != null && vendor.getKey() != null
                    && StringUtils.isNotBlank(vendor.getKey().getToken())
                    && StringUtils.isNotBlank(vendor.getKey().getSecret())) {
                final String token  = wxCode;
                final String vendorToken = vendor.getKey().getToken();
                // The stored secret is passed through StringUtils.decrypt together with the vendor
                // token before the exchange uses it.
                final String wxSecret = StringUtils.decrypt(vendor.getKey().getSecret(), vendorToken);
                Logger.debug("WXAuthJsApi", "getWXInfo vender.getKey().getToken(): " + vendor.getKey().getToken());

                // The network calls run inside query, and a result map is built only when the code
                // exchange returns a non-blank access token and the profile lookup succeeds.
                new AsyncQuery<HashMap<String, Object>>() {
                    @Override
                    public void query(AsyncQuery<HashMap<String, Object>>.QueryResult task)
                            throws Exception {
                        try {
                            Logger.debug("WXAuthJsApi", "getWXInfo GenericAsyncTask query getWxAccessToken");
                            // Exchanges the code for an access token with grant type
                            // authorization_code, then uses that token and the openid to fetch the
                            // profile.
                            WxAccessToken wxAccessToken = model.getUserManager()
                                    .getWxAccessToken(vendorToken, wxSecret, token, "authorization_code");
                            if (null != wxAccessToken
                                    && StringUtils.isNotBlank(wxAccessToken.getAccess_token())) {

                                Logger.debug("WXAuthJsApi", "getWXInfo GenericAsyncTask query getWxUserInfo");
                                WxUserInfo wxUserInfo = model.getUserManager()
                                        .getWxUserInfo(wxAccessToken.getAccess_token(), wxAccessToken.getOpenid());
                                // The success payload holds code 0, channel_third_id set to the
                                // openid, and nikename, head_img_url and unionid from the profile;
                                // the key names are sent exactly as written.
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("code", 0);
                                map.put("channel_third_id", wxAccessToken.getOpenid());
                                map.put("nikename", wxUserInfo.getNickname());
                                map.put("head_img_url", wxUserInfo.getHeadimgurl());
                                map.put("unionid", wxUserInfo.getUnionid());

                                task.value = map;
                            }
                        } catch (Exception e) {
                            // Any exception, including one from a null profile, is only logged,
                            // and task.value is then left without a map.
                            Logger.error("WXAuthJsApi", "getWXInfo query error ", e);
                        }
                    }
                }.setCallback(new AsyncQuery.QueryCallback<HashMap<String, Object>>() {
                    @Override
                    public void handle(Exception ex,
                                       HashMap<String, Object> result, int flag) {
                         Logger.debug("WXAuthJsApi", "getWXInfo GenericAsyncTask handle ");

                        if (loadingDialog != null && loadingDialog.isShowing()
                                                    && !activity.isFinishing()) {
                            //activity未结束时关闭加载框
                            loadingDialog.dismiss();
                        }

                        // Same routing as the error path: a set callback receives the raw map, and
                        // otherwise the page gets it as JSON.
                        if(callback == null) {
                            callBackToJs(webView, new Gson().toJson(result));
                        }
                        else {
                            callback.onResult(result);
                        }
                    }

                    @Override
                    public void onBegin() {
                    }

                }).execute();
                // Returning here means the fallback below runs only when the vendor key is
                // unusable.
                return;
            }
        }

        if (loadingDialog != null && loadingDialog.isShowing()
                                    && !activity.isFinishing()) {
            //activity未结束时关闭加载框
            loadingDialog.dismiss();
        }

        // Without a usable vendor key the page gets the same empty result as a failed exchange.
        HashMap<String, Object> result = null;
        if(callback == null) {
            // Gson serializes the null map as the text null, so the page receives null as its
            // argument.
            callBackToJs(webView, new Gson().toJson(result));
        }
        else {
            callback.onResult(result);
        }
    }
}
