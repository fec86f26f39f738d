// Stand-in for the map vendor's search SDK com.amap.api.services (its web service can't be had here: a
// plain stand-in).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private String formatAddress;
    private String neighborhood;
    private String building;

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getBuilding() {
        return building;
    }
}
