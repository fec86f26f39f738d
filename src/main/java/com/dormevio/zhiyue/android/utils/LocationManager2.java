package com.dormevio.zhiyue.android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.AMapLocation;

/**
 * The device's position for screens and web pages: one fix from the network or GPS provider,
 * handed to the callback as an AMapLocation and to the listener as "latitude,longitude". Without
 * the location permission it asks for it once and gives nothing.
 */
public class LocationManager2 {
    private static final LocationManager2 INSTANCE = new LocationManager2();
    private static final int REQUEST_CODE = 1101;

    /** Told of a fix; each method may be the one an implementation cares for. */
    public interface LocationCallback {
        /** The fix as "latitude,longitude", under the name the service list's listener takes it. */
        default void onSelect(String place) {
        }

        default void onLocationChanged(AMapLocation location) {
        }

        default void onLocationResult(String latLng) {
        }

        default void onResult(String latLng) {
        }

        /** No fix can be had (no location service, no permission). */
        default void onError(String errorMsg) {
            onLocationFailed(errorMsg);
        }

        /** The name the list screens give to onError. */
        default void onLocationFailed(String errorMsg) {
        }
    }

    /** Told of a fix as "latitude,longitude". */
    public interface LocationStringListener {
        void onLocation(String latLng);
    }

    private LocationCallback callback;
    private LocationStringListener listener;
    private LocationManager systemManager;
    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static LocationManager2 getInstance() {
        return INSTANCE;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void setLocationCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void setLocationListener(LocationStringListener listener) {
        this.listener = listener;
    }

    /** Whether the app has asked for the permission named key ("LBS") before. */
    public boolean hasRequested(String key) {
        Context app = com.dormevio.zhiyue.android.ZhiyueApplication.getInstance();
        return app != null && app.getSharedPreferences("location", Context.MODE_PRIVATE).getBoolean("requested." + key, false);
    }

    private void markRequested(Context context, String key) {
        context.getSharedPreferences("location", Context.MODE_PRIVATE).edit().putBoolean("requested." + key, true).apply();
    }

    public void start(Activity activity) {
        startLocation(activity, true);
    }

    public void startLocation(Activity activity) {
        startLocation(activity, true);
    }

    /** Starts looking for a fix; once: stop after the first one. */
    public void startLocation(Activity activity, boolean once) {
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (!hasRequested("LBS")) {
                markRequested(activity, "LBS");
                activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE);
            }
            return;
        }
        systemManager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (systemManager == null) {
            return;
        }
        try {
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (systemManager.isProviderEnabled(provider)) {
                    Location last = systemManager.getLastKnownLocation(provider);
                    if (last != null && once) {
                        deliver(last);
                        return;
                    }
                    if (once) {
                        systemManager.requestSingleUpdate(provider, systemListener, Looper.getMainLooper());
                    } else {
                        systemManager.requestLocationUpdates(provider, 0, 0, systemListener, Looper.getMainLooper());
                    }
                    return;
                }
            }
        } catch (SecurityException e) {
            Logger.warn("LocationManager2", "no location permission", e);
            if (callback != null) {
                callback.onError(e.getMessage());
            }
        }
    }

    private void deliver(Location location) {
        lastLbs = location.getLongitude() + "," + location.getLatitude();
        AMapLocation fix = location instanceof AMapLocation ? (AMapLocation) location : new AMapLocation(location);
        if (callback != null) {
            callback.onLocationChanged(fix);
        }
        if (listener != null) {
            listener.onLocation(LocationCallbacks.format(fix));
        }
    }

    public void stop() {
        if (systemManager != null) {
            systemManager.removeUpdates(systemListener);
        }
    }

    public void stopLocation() {
        stop();
    }

    public void destroy() {
        stop();
        callback = null;
        listener = null;
    }

    // ---- the city pickers' calls (home)

    private volatile String lastLbs = "";

    /** Whether the app has asked for the permission named key ("LBS", "PHONE") before. */
    public boolean isRequested(String key) {
        return hasRequested(key);
    }

    public void markRequested(String key) {
        markRequested(com.dormevio.zhiyue.android.ZhiyueApplication.getInstance(), key);
    }

    /**
     * The last fix as "longitude,latitude", blank when none came; refresh false takes the one this
     * process had, else the system's last known one of a permitted provider.
     */
    public String getLastLbs(boolean refresh) {
        if (!refresh && !lastLbs.isEmpty()) {
            return lastLbs;
        }
        Context app = com.dormevio.zhiyue.android.ZhiyueApplication.getInstance();
        LocationManager lm = app == null ? null : (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return lastLbs;
        }
        try {
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                Location last = lm.getLastKnownLocation(provider);
                if (last != null) {
                    lastLbs = last.getLongitude() + "," + last.getLatitude();
                    break;
                }
            }
        } catch (SecurityException e) {
            Logger.warn("LocationManager2", "no location permission", e);
        }
        return lastLbs;
    }

    /** Whether the app shows places on its own map screen: the map SDK is in the build, so it does. */
    public boolean isMapEnabled() {
        return true;
    }
}
