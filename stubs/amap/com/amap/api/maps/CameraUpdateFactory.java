// Stand-in for the map vendor's SDK com.amap.api.maps (its map renderer can't be had here: a plain stand-in
// that draws no map).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    private static final float DEFAULT_ZOOM = 10;

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(current -> position);
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate(current -> new CameraPosition(target,
                current == null ? DEFAULT_ZOOM : current.zoom, current == null ? 0 : current.tilt,
                current == null ? 0 : current.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return changeLatLng(bounds.getCenter());
    }
}
