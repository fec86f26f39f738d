/*
 * Answers a web page's client-info calls through its JsCallback. A location request needs a
 * visible activity and hands the callback to LocationManager2, whose fix comes back later through
 * notifyLocation. The last known position and the client facts are built at once as JSON and
 * resolved in the same call. Any action name other than the two location ones falls through to the
 * client facts.
 */
package app.core;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.LocationManager2;
import com.dormevio.zhiyue.android.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import activitystack.ActivityStack;
import ad.BaseJsService;
import app.router.JsCallback;

/**
 * The web pages' "cClientInfoService": "getLocation" answers the device's position (through
 * LocationForwarder), "getCurrentLocation" the last known one at once, every other action the client's facts (package, version, system, network).
 */
public class ClientInfoService extends BaseJsService {

    @Override
    public void handleAction(String serviceName, String action, Object params, Object options, JsCallback callback) {
        if ("getLocation".equals(action)) {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            // With no activity on the stack there is nothing to start locating from, so the page
            // gets error code 1 and nothing else runs.
            if (activity == null) {
                callback.onError(1, "no screen", "定位失败");
                return;
            }
            LocationManager2 location = LocationManager2.getInstance();
            // The forwarder is set on the shared LocationManager2 before starting, so the coming
            // fix reaches this page's callback.
            location.setCallback(new LocationForwarder(callback));
            location.startLocation(activity, true);
            return;
        }
        if ("getCurrentLocation".equals(action)) {
            callback.resolve(currentLocation());
            return;
        }
        callback.resolve(clientInfo());
    }

    /** The device's last known position as longitude and latitude, both 0 when it has none. */
    static JSONObject currentLocation() {
        // The last position is a comma-separated pair, longitude first: "121.5,31.2" gives
        // longitude 121.5 and latitude 31.2, and any string that does not split into exactly two
        // parts gives 0 for both.
        String[] lbs = LocationManager2.getInstance().getLastLbs(true).split(",");
        try {
            return new JSONObject().put("longitude", lbs.length == 2 ? Double.parseDouble(lbs[0]) : 0)
                    .put("latitude", lbs.length == 2 ? Double.parseDouble(lbs[1]) : 0);
        } catch (JSONException e) {
            // JSONObject.put throws only for non-finite numbers; that case is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    static JSONObject clientInfo() {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        JSONObject info = new JSONObject();
        try {
            info.put("platform", "android");
            info.put("os", Build.VERSION.RELEASE);
            info.put("model", Build.MODEL);
            info.put("package", app.getPackageName());
            info.put("app", ZhiyueApplication.appCode);
            // When the package lookup fails, version and versionCode are left out while the other
            // fields are still sent.
            try {
                PackageInfo pkg = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                info.put("version", pkg.versionName);
                info.put("versionCode", pkg.versionCode);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            info.put("net", NetworkUtils.getNetworkType(app));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return info;
    }

    /** Answers a page's location request with the fix as "latitude,longitude". */
    public static void notifyLocation(JsCallback target, String latLng) {
        try {
            target.resolve(new JSONObject().put("location", latLng));
        } catch (JSONException e) {
            // A JSON failure is passed to the page as an error instead of a result.
            target.onError(e);
        }
    }
}
