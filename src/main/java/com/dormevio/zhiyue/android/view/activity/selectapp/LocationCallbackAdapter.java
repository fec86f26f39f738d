/*
 * Passes location results into SelectAppAutomateHelper: a location string goes to the helper's
 * updateLocation, and raw AMapLocation updates are handed, together with this adapter, to the
 * static LocationCallbacks helper.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.LocationCallbacks;
import com.dormevio.zhiyue.android.utils.LocationManager2;

public final class LocationCallbackAdapter implements LocationManager2.LocationCallback {

    public final SelectAppAutomateHelper helper;

    public LocationCallbackAdapter(SelectAppAutomateHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onLocationResult(String lbs) {
        SelectAppAutomateHelper.updateLocation(helper, lbs);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        LocationCallbacks.onLocationChanged(this, location);
    }
}
