/*
 * Wraps the shared LocationManager2 for one activity. startLocation stores the callback and
 * reports onLocationFailed when neither fine nor coarse location permission is granted. Otherwise
 * it calls onLocationStart, registers a listener and starts locating. The first report stops the
 * manager and is passed on only if the callback is still the current one. reset clears both the
 * manager's listener and this controller's callback.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.LocationManager2;

/**
 * Finds the device's position for the city pickers: tells the callback that locating starts, then
 * hands it the fix; without the location permission it reports a failure at once.
 */
public class RegionLocationController {

    /** Told how locating goes; each screen implements the methods it needs. */
    public interface LocationCallback {
        default void onLocationStart() {
        }

        default void onLocationFailed() {
        }

        default void onLocationChanged(AMapLocation location) {
        }

        default void onLocationString(String lbs) {
        }

        default void onLbsReady(String lbs) {
        }

        default void onLocationEnabled() {
        }

        default void onRequestPermission() {
        }

        default void onPermissionGranted() {
        }

        default void onPermissionDenied() {
        }

        default void onRelease() {
        }
    }

    private final Activity activity;
    private LocationCallback callback;

    public RegionLocationController(Activity activity) {
        this.activity = activity;
    }

    /** Stops a running search and forgets its callback. */
    public void reset() {
        LocationManager2.getInstance().stop();
        LocationManager2.getInstance().setCallback(null);
        callback = null;
    }

    public void requestLocation(LocationCallback callback) {
        startLocation(callback);
    }

    public void startLocation(final LocationCallback callback) {
        this.callback = callback;
        // Either permission is enough. Without both, the failure comes before onLocationStart, so
        // the screen never sees a start.
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The callback must not be null, because it is called here without a check.
            callback.onLocationFailed();
            return;
        }
        callback.onLocationStart();
        LocationManager2.getInstance().setCallback(new LocationManager2.LocationCallback() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The shared manager is stopped on its first report, so one start gives one
                // answer.
                LocationManager2.getInstance().stop();
                // The answer is dropped if reset or another startLocation has replaced the stored
                // callback since this request began.
                if (RegionLocationController.this.callback != callback) {
                    return;
                }
                // A null location or any error code other than success counts as a failure.
                if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                    callback.onLocationFailed();
                } else {
                    callback.onLocationChanged(location);
                }
            }
        });
        LocationManager2.getInstance().startLocation(activity, true);
    }
}
