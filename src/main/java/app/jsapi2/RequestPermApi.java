/*
 * Requests one Android permission for the page. It answers "1" when granted, "-1" when denied, and
 * "0" when the permission was already requested less than a day ago. The last request time for
 * each permission is kept in user settings. A non-empty param 1 is shown in an explanation dialog
 * with param 2 as the cancel text; otherwise the system request runs directly.
 */
package app.jsapi2;

import permission.PermissionCallback;
import permission.PermissionUtils;

import android.app.Activity;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.activity.DialogWithBgActivity;
import com.dormevio.zhiyue.android.view.jsapi.JsApiBase;

import java.util.List;

import app.json.PermissionHelper;

public class RequestPermApi extends JsApiBase {

    public final Activity activity;
    public final WebView webView;

    public RequestPermApi(Activity activity, WebView webView) {
        super("requestPerm", 1);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        String permission = getApiParam(0);

        // A permission that is already granted answers at once and leaves the stored time
        // untouched.
        if (PermissionUtils.isGranted(activity, permission)) {
            callBackToJs(webView, "1");
            return;
        }

        String requestExplain = getApiParam(1);
        String cancelInfo = getApiParam(2);
        UserSettings settings = ZhiyueApplication.getInstance().getUserSettings();
        String lastKey = permission + "_REQUEST_TIME";
        String savedTimestamp = settings.getString(lastKey);
        long lastRequestTime = NumberUtils.parseLong(savedTimestamp);
        // Whole days come from integer division. For example, 23 hours gives 0 and blocks the
        // request, while 25 hours gives 1.
        long days = (System.currentTimeMillis() - lastRequestTime) / 1000 / 3600 / 24;

        // ask at most once a day per permission
        if (days < 1) {
            callBackToJs(webView, "0");
        } else {

            // The time is saved before asking, so the one-day limit applies whatever the user
            // answers.
            settings.putString(lastKey, System.currentTimeMillis() + "");

            // Only the empty string selects the direct request; any explanation text selects the
            // dialog.
            if (!"".equals(requestExplain)) {
                DialogWithBgActivity.startPermissionDlg(activity, permission, requestExplain, cancelInfo, new PermissionCallback() {


                    @Override
                    public void onGranted(@NonNull List<String> granted, boolean all) {
                        callBackToJs(webView, "1");
                        // Both paths also pass a granted phone-state permission to
                        // PermissionGrantHandler.
                        if (granted.contains("android.permission.READ_PHONE_STATE")) {
                            new permission.PermissionGrantHandler().onGranted("android.permission.READ_PHONE_STATE");
                        }
                    }


                    @Override
                    public void onDenied(@NonNull List<String> granted, boolean all) {
                        callBackToJs(webView, "-1");
                    }
                });

            } else {
                PermissionHelper.requestPermission(activity, permission, null, new PermissionCallback() {
                    @Override
                    public void onDenied(List<String> granted, boolean all) {
                        callBackToJs(webView, "-1");
                        Logger.info("RequestPermissionJsApi", "not granted");

                    }

                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        if (granted.contains("android.permission.READ_PHONE_STATE")) {
                            new permission.PermissionGrantHandler().onGranted("android.permission.READ_PHONE_STATE");
                        }
                        callBackToJs(webView, "1");
                        Logger.info("RequestPermissionJsApi", "granted");
                    }
                }, null);
            }
        }
    }
}
