/*
 * Runs a location-based app match. requestRecommendApp checks location permission, and
 * startLocating registers a LocationCallbackAdapter and starts LocationManager2. The adapter's
 * result comes back through updateLocation into onLocated. A non-null location string is stored in
 * lbs and sent to the model's getMatchApp through an AsyncQuery, and the outcome reaches the
 * MatchAppCallback as onSuccess or onFailed. The callback given to the constructor must be
 * non-null, because the permission path and the null-location path call it without a check.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.PermissionChecker;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.selectApp.MatchAppResult;
import com.dormevio.zhiyue.android.utils.LocationManager2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

public class SelectAppAutomateHelper {

    private static final String TAG = "SelectAppAutomateHelp";

    public final ZhiyueModel zhiyueModel;
    public Activity activity;
    public ZhiyueApplication application;

    public LocationManager2 locationManager;
    /**
     * Holds the last location string received; it starts empty and is replaced only by a non-null
     * result in onLocated.
     */
    public String lbs = "";

    public SelectAppAutomateHelper(Activity activity, MatchAppCallback callback) {
        this.activity = activity;
        this.callback = callback;
        application = ZhiyueApplication.getInstance();
        zhiyueModel = application.getZhiyueModel();
        // The field has no initializer, so this branch runs on every construction and fetches the
        // shared LocationManager2 instance.
        if (locationManager == null) {
            locationManager = LocationManager2.getInstance();
        }
    }

    public MatchAppCallback callback;

    private void onLocated(String lbs) {
        Logger.debug(TAG, "onLocationChanged 定位成功");
        if (lbs != null) {
            this.lbs = lbs;
            Logger.debug(TAG, "GetLocationMatchApp GPS_PROVIDER  lbs: " + this.lbs);

        } else {
            // A null location reports failure and skips the match request below.
            callback.onFailed("aMapLocation is null ");
            Logger.debug(TAG, "GetLocationMatchApp aMapLocation is null ");
            return;
        }
        // Phones and IP are sent as empty strings, so only the location feeds the match.
        requestMatchApp(this.lbs, "", "");
    }

    public final void startLocating() {
        // The adapter is registered before locating starts, so the result is routed back to this
        // helper's onLocated.
        locationManager.setLocationCallback(new LocationCallbackAdapter(this));
        locationManager.startLocation(activity);
    }

    public void requestRecommendApp() {
        // Either coarse or fine location permission is enough; with neither, no locating starts
        // and the caller gets onFailed at once.
        if (PermissionChecker.checkSelfPermission(activity, Manifest
                .permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED || PermissionChecker.checkSelfPermission(activity, Manifest
                .permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Logger.debug(TAG, "GetRecommendApp 有定位权限");
            startLocating();
        } else {
            Logger.debug(TAG, "GetRecommendApp 无定位权限");
            callback.onFailed("无定位权限");
        }
    }

    public final void requestMatchApp(String lbs, String phones, String ip) {
        Logger.debug(TAG, "asyncGetMatchApp lbs : " + lbs + "   phones : " + phones + "   ip : " + ip);
        new AsyncQuery<MatchAppResult>() {
            @Override
            public void query(AsyncQuery<MatchAppResult>.QueryContext qc) {
                try {
                    // The client id comes from the activity's Application, which is cast to
                    // ZhiyueApplication.
                    String clientId = ((ZhiyueApplication) getActivity(SelectAppAutomateHelper.this).getApplication()).getClientId();
                    qc.result = getZhiyueModel(SelectAppAutomateHelper.this).getMatchApp(lbs, phones, ip, clientId);
                } catch (Exception e) {
                    e.printStackTrace();
                    // The exception is stored in qc.error rather than rethrown, so handle receives
                    // it and reports failure.
                    qc.error = e;
                    Logger.error(TAG, "asyncGetMatchApp error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<MatchAppResult>() {

            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, MatchAppResult result, int totalCount) {
                // Without a callback the result is dropped silently.
                if (getCallback(SelectAppAutomateHelper.this) != null) {
                    Logger.debug(TAG, "asyncGetMatchApp handle");

                    // Success needs all three: no error, a result, and result code 0. For example,
                    // a result with code 1 goes to onFailed with an empty message, and so does any
                    // thrown exception.
                    if (error == null && result != null && result.getResult() == 0) {
                        Logger.debug(TAG, "asyncGetMatchApp handle callback.onSuccess");
                        getCallback(SelectAppAutomateHelper.this).onSuccess(result);
                    } else {
                        Logger.error(TAG, "asyncGetMatchApp getMatchApp error " + (result == null ? " result is null  " : result.getMessage()), error);
                        Logger.debug(TAG, "asyncGetMatchApp handle callback.onFailed");
                        getCallback(SelectAppAutomateHelper.this).onFailed("");
                    }
                }
            }
        }).execute();
    }

    /**
     * These static accessors let LocationCallbackAdapter and the anonymous AsyncQuery classes
     * reach this helper's private onLocated and its fields.
     */
    public static void updateLocation(SelectAppAutomateHelper helper, String lbs) {
        helper.onLocated(lbs);
    }

    public static MatchAppCallback getCallback(SelectAppAutomateHelper helper) {
        return helper.callback;
    }

    public static Activity getActivity(SelectAppAutomateHelper helper) {
        return helper.activity;
    }

    public static ZhiyueModel getZhiyueModel(SelectAppAutomateHelper helper) {
        return helper.zhiyueModel;
    }

    /**
     * Receives the match outcome; onFailed may carry an empty message, as it does when the match
     * request fails.
     */
    public interface MatchAppCallback {
        void onSuccess(MatchAppResult result);

        void onFailed(String errorMessage);
    }

}
