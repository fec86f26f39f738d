// Stand-in for the map vendor's SDK com.amap.api.maps (its map renderer can't be had here: a plain stand-in
// that draws no map).
package com.amap.api.maps.model;

public class MyLocationStyle {
    private BitmapDescriptor myLocationIcon;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }
}
