package com.dormevio.zhiyue.android.view.ayncio;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * The sign-in gate. As a task it loads the signed-in user's vendors (the social accounts bound to the
 * user): from the local user for LOCAL, from the server for REMOTE, and from the server only when no
 * local copy is there for LOCAL_FIRST. Its static forms let an action, a clip or a share through once
 * the user (or the vendor account) is signed in, and otherwise tell the caller that sign-in is needed.
 */
public class LoginGate extends AsyncTask<Void, Void, Vendors> {

    /** An action that needs a signed-in user. */
    public interface LoginCallback {
        void onLoggedIn(Object param);

        void onLoginRequired(Object param);
    }

    /** A clip that only signed-in users may open; onAccessDenied gives the sign-in request code. */
    public interface LoginRedirect {
        void onAccessGranted(Object arg);

        int onAccessDenied(Object arg);
    }

    /** A share that needs a vendor account bound. */
    public interface LoginListener {
        void onLoggedIn(Object sender);

        void onNotLoggedIn(Object result);
    }

    public final ZhiyueModel model;
    public final ContentProviderTemplateMethod.ExcuteType excuteType;
    public final Object apiContext;
    public final Object apiOptions;

    public LoginGate(ZhiyueModel model, ContentProviderTemplateMethod.ExcuteType excuteType, Object apiContext, Object apiOptions) {
        this.model = model;
        this.excuteType = excuteType;
        this.apiContext = apiContext;
        this.apiOptions = apiOptions;
    }

    @Override
    public Vendors doInBackground(Void... params) {
        Vendors local = model.getVendors();
        if (excuteType == ContentProviderTemplateMethod.ExcuteType.LOCAL
                || (excuteType == ContentProviderTemplateMethod.ExcuteType.LOCAL_FIRST && local != null)) {
            return local;
        }
        try {
            User user = model.reloadUserInfo();
            return user == null ? null : user.getVendors();
        } catch (Exception e) {
            Logger.error("LoginGate", "vendors not loaded", e);
            return local;
        }
    }

    @Override
    public void onPostExecute(Vendors result) {
    }

    /** Lets the action through for a signed-in user; asks for sign-in otherwise. */
    public static void gateAction(ZhiyueModel model, ContentProviderTemplateMethod.ExcuteType excuteType, int level,
                                  LoginCallback callback, Object param, boolean keepsClipState, int loginMode) {
        if (model != null && !model.isUserAnonymous()) {
            callback.onLoggedIn(param);
        } else {
            callback.onLoginRequired(param);
        }
    }

    /** Opens the clip for a signed-in user; otherwise starts sign-in with the code the redirect gives. */
    public static void gateClip(ZhiyueModel model, Activity activity, LoginRedirect redirect, ClipMeta clip,
                                boolean keepsClipState, int loginMode) {
        if (model != null && !model.isUserAnonymous()) {
            redirect.onAccessGranted(clip);
        } else {
            VipLoginActivity.startForResult(activity, redirect.onAccessDenied(clip));
        }
    }

    /**
     * Loads the vendors and tells the listener whether the vendor account (one of Vender's tags) is
     * bound and not expired: onLoggedIn with the vendor, or onNotLoggedIn with the share it was for.
     */
    public static void check(ZhiyueModel model, final String vendorTag, ContentProviderTemplateMethod.ExcuteType excuteType,
                             int level, final LoginListener listener, final Object shareInfo, String appKey, String redirectUrl) {
        new LoginGate(model, excuteType, null, null) {
            @Override
            public void onPostExecute(Vendors result) {
                Vender vender = null;
                if (result != null) {
                    for (Vender each : result) {
                        if (vendorTag.equals(each.getId())) {
                            vender = each;
                        }
                    }
                }
                if (vender != null && !vender.expired()) {
                    listener.onLoggedIn(vender);
                } else {
                    listener.onNotLoggedIn(shareInfo);
                }
            }
        }.execute();
    }

    /** True (with a notice) when the user is blocked from posting. */
    public static boolean isBlocked(User user, Activity activity) {
        if (user != null && user.isBlock()) {
            ToastUtils2.showToast(activity, "你已被禁言");
            return true;
        }
        return false;
    }
}
