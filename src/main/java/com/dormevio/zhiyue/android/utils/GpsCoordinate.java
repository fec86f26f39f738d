package com.dormevio.zhiyue.android.utils;

/**
 * A position given as text "latitude,longitude" (as the location manager hands it on), kept as
 * the two texts and read as numbers. Text that isn't such a pair gives 0, 0.
 */
public class GpsCoordinate {
    public final String latitude;
    public final String longitude;

    public GpsCoordinate(String latLng) {
        String[] parts = latLng == null ? new String[0] : latLng.split(",");
        if (parts.length == 2) {
            latitude = parts[0].trim();
            longitude = parts[1].trim();
        } else {
            latitude = "0";
            longitude = "0";
        }
    }

    public double getLatitude() {
        return parse(latitude);
    }

    public double getLongitude() {
        return parse(longitude);
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
