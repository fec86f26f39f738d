/*
 * Answers a page's location request with a coordinate pair, waiting up to five seconds for a fix.
 * doJsApi starts location once, then replies at once with a stored fix or "0,0", or sets
 * waitingForLocation and arms a timeout. setLocation and the timeout both reply only while that
 * flag is set, and sendLocation clears it, so a fix and the timeout do not both reply. The reply
 * goes to the inherited callback when one is set, otherwise to the page function ZhiYue.gis.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.LocationManager2;

import app.json.PermissionHelper;
import permission.PermissionCallback;
import permission.PermissionUtils;

import java.util.List;

public class GisJsApi extends JsApiBase {
    public static int apiVersion;

    /**
     * Last fix from the listener, kept across requests so later calls can reply at once; null
     * until the first fix.
     */
    public String location;

    public boolean waitingForLocation = false;

    public boolean locationStarted = false;

    public LocationManager2 locationHelper;
    public Activity activity;
    public WebView _webview;

    public GisJsApi(Activity context, WebView webview) {

        super("getGisInfo", apiVersion);
        activity = context;
        _webview = webview;
    }

    @Override
    public void doJsApi() {
        // locationStarted stays true after the first successful start, so later calls only reuse
        // the stored fix or wait for one.
        if (!locationStarted) {
            locationStarted = requestLocation();
        }
        if (location != null) {
            sendLocation();
        } else {
            if (locationStarted) {
                waitingForLocation = true;
                // The no-argument Handler binds to the calling thread's Looper, so doJsApi must
                // run on a thread that has one. After 5000 ms the timeout replies with whatever is
                // stored, or "0,0" if nothing is.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        onLocationTimeout();
                    }
                }, 5000);
            } else {
                // Location could not be started, so the page gets "0,0" now instead of waiting.
                sendLocation();
            }
        }
    }

    private void onLocationTimeout() {
        if (waitingForLocation) {
            sendLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (locationHelper != null) {
            // Stops updates and drops the reference; the next requestLocation call fetches the
            // instance again from getInstance.
            locationHelper.stop();
            locationHelper = null;
        }
    }

    public boolean requestLocation() {
        if (locationHelper == null) {
            locationHelper = LocationManager2.getInstance();
        }

        // True only when an app targeting API 23 or later, where runtime permissions apply, holds
        // neither location permission.
        if (activity.getApplicationInfo().targetSdkVersion >= 23 &&
                !PermissionUtils.isGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION) &&
                !PermissionUtils.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if ("req".equals(getApiParam(0))) { //主动请求 时清除缓存
                ZhiyueApplication.getInstance().getAppSettings().putString("LBS_REQUEST_TIME", "");
            }
        }

        // Every fix goes through setLocation, which stores it and replies only if a request is
        // waiting.
        locationHelper.setLocationListener(location -> setLocation(location));

        if (PermissionUtils.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationHelper.startLocation(activity);
        } else if (!locationHelper.hasRequested("LBS")) {
            PermissionHelper.requestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION,
                    "授权定位使用||为了获取您所在区域的相关信息，需要读取定位信息",

                    new PermissionCallback() {
                        @Override
                        public void onGranted(
                                @NonNull List<String> permissionsGranted,
                                boolean isAll) {
                            locationHelper.startLocation(activity);
                        }

                        @Override
                        public void onDenied(
                                @NonNull List<String> permissionsDenied,
                                boolean isDoNotAskAgain) {
                            sendLocation();
                        }
                    },
                    () -> sendLocation()
            );
        } else {
            return false;
        }

        // True means location is running or a permission answer is pending, which is when doJsApi
        // waits for a fix.
        return true;
    }

    private void setLocation(String location) {
        this.location = location;
        if (waitingForLocation) {
            sendLocation();
        }
    }

    public final void sendLocation() {
        String loc;
        if (location != null) {
            // The stored fix is two comma-separated values, sent back in swapped order:
            // "30.5,120.1" is sent as "120.1,30.5". Any other shape sends "0,0".
            String[] parts = location.split(",");
            if (parts.length == 2) {
                loc = parts[1] + "," + parts[0];
            } else {
                loc = "0,0";
            }
        } else {
            loc = "0,0";
        }

        if (callback == null) {
            // loc is not quoted, so the page function receives two numbers followed by the stored
            // LBS_REQUEST_TIME string.
            _webview.loadUrl("javascript:ZhiYue.gis(" + loc + ", '" + ZhiyueApplication.getInstance().getAppSettings().getString("LBS_REQUEST_TIME") + "')");
        } else {
            callback.onResult(loc);
        }

        // Cleared so that a pending timeout or a later fix does not reply again.
        waitingForLocation = false;
    }

    /** A location the listener (GisLocationCallback) got for api. */
    public static void sendLocation(GisJsApi api, String location) {
        // Stores location through the same path as the listener, so it replies only if api is
        // waiting.
        api.setLocation(location);
    }
}
