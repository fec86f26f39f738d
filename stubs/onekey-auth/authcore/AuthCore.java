package authcore;

import android.content.Context;
import android.widget.CheckBox;

import authapi.AuthListener;
import authapi.LoginPageConfig;
import authapi.OneKeyResultReceiver;
import authapi.PreLoginListener;
import uiconfig.AuthUIConfig;

/**
 * Stand-in for the carrier one-tap sign-in SDK (sign-in: a plain stand-in; no carrier answers here).
 * No carrier can vouch for the phone number here, so a pre-login and the sign-in page answer
 * {@link #CODE_UNAVAILABLE} and the app goes on to its other ways of signing in; no page is shown, so
 * there is no agreement check box.
 */
public class AuthCore {

    public static final int CODE_UNAVAILABLE = 1023;
    public static final String UNAVAILABLE = "one-tap sign-in is not available";

    private static final AuthCore INSTANCE = new AuthCore();

    private AuthListener authListener;

    public static AuthCore getInstance() {
        return INSTANCE;
    }

    public void setAuthListener(int type, AuthListener listener) {
        this.authListener = listener;
    }

    public void preLogin(int type, Context context, String appId, PreLoginListener listener) {
        if (listener != null) {
            listener.onResult(CODE_UNAVAILABLE, UNAVAILABLE);
        }
    }

    public void openLoginPage(boolean authPageEventsEnabled, LoginPageConfig config, OneKeyResultReceiver receiver) {
        if (receiver != null) {
            receiver.onResult(CODE_UNAVAILABLE, UNAVAILABLE);
        }
        if (authListener != null) {
            authListener.onResult(CODE_UNAVAILABLE, UNAVAILABLE);
        }
    }

    public void finishAuthActivity() {
    }

    public CheckBox getCheckBox() {
        return null;
    }

    public void setAuthThemeConfig(AuthUIConfig portrait, AuthUIConfig landscape, Object extra) {
    }

    public void setCheckBoxChecked(boolean checked) {
    }
}
