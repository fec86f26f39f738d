package com.dormevio.zhiyue.android.utils;

import com.amap.api.location.AMapLocation;

import java.util.Locale;

/** Turns a fix into the "latitude,longitude" text that location callbacks hand on. */
public class LocationCallbacks {

    static String format(AMapLocation location) {
        return String.format(Locale.ROOT, "%.6f,%.6f", location.getLatitude(), location.getLongitude());
    }

    /** Hands a good fix on to the callback's text methods; a failed or missing fix gives nothing. */
    public static void onLocationChanged(LocationManager2.LocationCallback callback, AMapLocation location) {
        if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        String latLng = format(location);
        callback.onLocationResult(latLng);
        callback.onResult(latLng);
        callback.onSelect(latLng);
    }

    public static void handleLocationChanged(LocationManager2.LocationCallback callback, AMapLocation location) {
        onLocationChanged(callback, location);
    }

    public static void dispatchLocationChanged(LocationManager2.LocationCallback callback, AMapLocation location) {
        onLocationChanged(callback, location);
    }

    /** A location callback is done with. */
    public static void onRelease(Object callback) {
        Logger.debug("LocationCallbacks", "released " + callback);
    }
}
