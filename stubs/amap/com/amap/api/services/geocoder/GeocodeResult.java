// Stand-in for the map vendor's search SDK com.amap.api.services (its web service can't be had here: a
// plain stand-in).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
