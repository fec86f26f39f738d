/*
 * A named place whose latitude and longitude are strings, which must be parsed, e.g. with
 * Double.parseDouble, before any math.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

public class LocationAddressInfoMeta {
    private String lat;
    private String lng;
    private String name;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }
}
