package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.jsapi.WxAuthJsApi;

import java.util.Map;

import app.api.ApiEndpoints;
import authapi.LoginPageConfig;
import cn.dorvavia.R;
import fenronia.FenroNiaConstants;
import fenronia.FenroNiaUIManager;
import prefs.PreferenceUtil;

/**
 * The sign-in screen; started for a result when the caller continues after sign-in. A phone and the code sent to it
 * sign in (member/codeLogin); with quickLogin it first tries one-tap sign-in through the carrier SDK
 * (FenroNiaUIManager), and where that is not available says so and the phone form stays; with snsType 2 it signs in
 * through WeChat (WxAuthJsApi's request and code exchange). Signed in, the model holds the user and its session,
 * LoginQuickView finds the last sign-in, and the caller gets result code 1 (RESULT_FIRST_USER), which its callers go
 * on with.
 */
public class VipLoginActivity extends VipPhoneCodeActivity {
    /** The carrier SDK's answer for a phone that it vouches for (pre-login and the sign-in page). */
    private static final int ONE_TAP_OK = 1000;
    /** LoginQuickView's LAST_LOGIN values: by phone, through WeChat. */
    private static final int LAST_LOGIN_PHONE = 1;
    private static final int LAST_LOGIN_WX = 2;

    private WxAuthJsApi wxAuth;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, VipLoginActivity.class);
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VipLoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, int requestCode, boolean quickLogin) {
        Intent intent = new Intent(activity, VipLoginActivity.class);
        intent.putExtra("quickLogin", quickLogin);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResultToSNSLogin(Activity activity, int requestCode, int snsType) {
        Intent intent = new Intent(activity, VipLoginActivity.class);
        intent.putExtra("snsType", snsType);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Sign-in asked for by an action (entryType) on a user's content (the other user's id), for a result. */
    public static void startForResult(Activity activity, int requestCode,
                                      com.dormevio.zhiyue.android.utils.DataStatistics.TraceActionCommiterBuilder.RegEntryType entryType,
                                      String userId) {
        Intent intent = new Intent(activity, VipLoginActivity.class);
        intent.putExtra("regEntryType", entryType.name());
        intent.putExtra("userId", userId);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Sign-in asked for by an action (entryType) on a user's content (the other user's id). */
    public static void start(Activity activity,
                             com.dormevio.zhiyue.android.utils.DataStatistics.TraceActionCommiterBuilder.RegEntryType entryType,
                             String userId) {
        Intent intent = new Intent(activity, VipLoginActivity.class);
        intent.putExtra("regEntryType", entryType.name());
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("snsType", 0) == 2) {
            wxLogin();
        } else if (getIntent().getBooleanExtra("quickLogin", false)) {
            oneTapLogin();
        }
    }

    @Override
    protected void onDestroy() {
        if (wxAuth != null) {
            // stops it hearing WeChat's answers
            wxAuth.onPause();
        }
        super.onDestroy();
    }

    /** Signs in with the phone and the code sent to it. */
    @Override
    protected void submit(String phone, String code) {
        signIn(LAST_LOGIN_PHONE, ApiEndpoints.memberCodeLoginUrl(), "phone", phone, "code", code);
    }

    /**
     * One-tap sign-in where the carrier SDK vouches for the phone; else the user is told that it is not available and
     * the phone form is what is offered.
     */
    private void oneTapLogin() {
        final FenroNiaUIManager oneTap = FenroNiaUIManager.getInstance();
        oneTap.preLogin(this, ZhiyueApplication.getInstance().getAppConfig().getFenroniaAndroid(), (code, result) -> {
            FenroNiaConstants.preLoginDone.set(code == ONE_TAP_OK);
            if (code == ONE_TAP_OK) {
                oneTap.openLoginPage(false, new LoginPageConfig(), (pageCode, token) -> {
                    if (pageCode == ONE_TAP_OK) {
                        signIn(LAST_LOGIN_PHONE, ApiEndpoints.flashLoginUrl(), "token", token);
                    } else {
                        oneTapUnavailable();
                    }
                });
            } else {
                oneTapUnavailable();
            }
        });
    }

    private void oneTapUnavailable() {
        runOnUiThread(() -> ToastUtils2.showToast(this, R.string.vip_login_one_tap_unavailable));
    }

    /** WeChat's sign-in, as WxAuthJsApi asks it for pages; the WeChat user it gives signs in. */
    private void wxLogin() {
        wxAuth = new WxAuthJsApi(this, null);
        wxAuth.parseParams(new String[] {WxAuthJsApi.apiName}, "");
        wxAuth.callback = result -> {
            Map<?, ?> wxUser = (Map<?, ?>) result;
            if (wxUser != null && Integer.valueOf(0).equals(wxUser.get("code"))) {
                signIn(LAST_LOGIN_WX, ApiEndpoints.authConnectUrl(Vender.WEIXIN_TAG, model.getAppId(), model.getUserId()),
                        "openid", wxUser.get("channel_third_id"), "unionid", wxUser.get("unionid"),
                        "name", wxUser.get("nikename"), "avatar", wxUser.get("head_img_url"));
            }
        };
        wxAuth.doJsApi();
    }

    private void signIn(final int way, final String url, final Object... nameValues) {
        run(() -> {
            User user = model.signIn(url, nameValues);
            PreferenceUtil.putInt("LAST_LOGIN", way);
            PreferenceUtil.putString("LAST_NICKNAME", user.getName());
            PreferenceUtil.putString("LAST_AVATAR", user.getAvatar());
            return user;
        }, RESULT_FIRST_USER);
    }
}
