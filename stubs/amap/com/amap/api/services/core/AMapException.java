// Stand-in for the map vendor's search SDK com.amap.api.services (its web service can't be had here: a
// plain stand-in).
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SERVICE_NOT_AVAILBALE = 1803;

    public AMapException(String message) {
        super(message);
    }
}
