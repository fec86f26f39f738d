package jsbridge;

import android.app.Activity;

import org.json.JSONObject;

import activitystack.ActivityStack;
import ad.BaseJsService;
import app.router.JsCallback;
import web.WebPageLauncher;

/**
 * A plain stand-in for the mini-program host that the app's code calls as "SHQAppletService" (the host is not
 * rebuilt here): its "open" shows the page url in the app's web screen over the top screen.
 */
public class ShqAppletService extends BaseJsService {
    public static final String TAG = "SHQAppletService";

    @Override
    public void handleAction(String serviceName, String action, Object params, Object options, JsCallback callback) {
        String url = params instanceof JSONObject ? ((JSONObject) params).optString("url") : "";
        Activity top = ActivityStack.getInstance().getTopActivity();
        if (!"open".equals(action) || url.isEmpty() || top == null) {
            callback.onError(1, "cannot " + action + " " + url, "");
            return;
        }
        top.runOnUiThread(() -> WebPageLauncher.launch(top, url, null));
        callback.onSuccess(null);
    }
}
