/*
 * Adapts location results for a GisJsApi. A ready location string goes straight to
 * GisJsApi.sendLocation for the owner. A raw location update is handed to LocationCallbacks
 * together with this callback.
 */
package app.jsapi2;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.LocationCallbacks;
import com.dormevio.zhiyue.android.utils.LocationManager2;
import com.dormevio.zhiyue.android.view.jsapi.GisJsApi;

public final class GisLocationCallback implements LocationManager2.LocationCallback {
    public final GisJsApi owner;

    public GisLocationCallback(GisJsApi owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onResult(String loc) {
        GisJsApi.sendLocation(owner, loc);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LocationCallbacks.handleLocationChanged(this, aMapLocation);
    }
}
