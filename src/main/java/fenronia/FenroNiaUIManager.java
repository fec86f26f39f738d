/*
 * Gives the app a process-wide singleton facade over AuthCore for the login flow: pre-login,
 * opening and theming the login page, listening for results, reading or setting its checkbox and
 * closing it. Each method looks up AuthCore.getInstance() at call time and forwards to it. Apart
 * from the singleton reference, this class holds no state of its own.
 */
package fenronia;

import android.content.Context;
import android.widget.CheckBox;

import authapi.LoginPageConfig;
import authapi.OneKeyResultReceiver;

import authcore.AuthCore;

import sdklog.SdkLogger;

public class FenroNiaUIManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile FenroNiaUIManager instance;

    public static FenroNiaUIManager getInstance() {
        // The outer null check skips locking once the instance exists. The second check, inside
        // the lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (FenroNiaUIManager.class) {
                if (instance == null) instance = new FenroNiaUIManager();
            }
        }
        return instance;
    }

    public void finishAuthActivity() {
        AuthCore.getInstance().finishAuthActivity();
    }

    public void setAuthListener(final authapi.AuthListener fenroniaTokenListener) {
        AuthCore.getInstance().setAuthListener(0, fenroniaTokenListener);
    }

    public CheckBox getCheckBox() {
        return AuthCore.getInstance().getCheckBox();
    }

    public void preLogin(Context context, String appId, final authapi.PreLoginListener preListener) {
        // The application context is passed on, not the caller's context, so AuthCore receives no
        // Activity or other short-lived context from this call.
        AuthCore.getInstance().preLogin(0, context.getApplicationContext(), appId, preListener);
    }

    public void openLoginPage(final boolean authPageEventsEnabled, LoginPageConfig fenroniaUIConfig, final OneKeyResultReceiver fenroniaOneKeyResultReceiver) {
        AuthCore.getInstance().openLoginPage(authPageEventsEnabled, fenroniaUIConfig, fenroniaOneKeyResultReceiver);
    }

    public void setAuthThemeConfig(final uiconfig.AuthUIConfig shanPortraitYanUIConfig, final uiconfig.AuthUIConfig shanLandscapeYanUIConfig) {
        // The portrait config must be non-null, because its toString is logged before the call is
        // forwarded.
        SdkLogger.log("UIFenroNiaTask", "setAuthThemeConfig shanPortraitYanUIConfig", shanPortraitYanUIConfig.toString());
        AuthCore.getInstance().setAuthThemeConfig(shanPortraitYanUIConfig, shanLandscapeYanUIConfig, null);
    }

    public void setCheckBoxChecked(final boolean flag) {
        AuthCore.getInstance().setCheckBoxChecked(flag);
    }
}
