/*
 * Bridges location callbacks to a HomePageServiceListActivity. A selected string goes to the
 * activity's static handleSelect, and location updates go, together with this listener, to
 * LocationCallbacks.onLocationChanged.
 */
package com.dormevio.zhiyue.android.view.activity.homepage;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.LocationCallbacks;
import com.dormevio.zhiyue.android.utils.LocationManager2;

public final class HomePageServiceListListener implements
        LocationManager2.LocationCallback {
    public final HomePageServiceListActivity activity;

    public HomePageServiceListListener(HomePageServiceListActivity homePageServiceListActivity) {
        this.activity = homePageServiceListActivity;
    }

    @Override
    public final void onSelect(String str) {
        HomePageServiceListActivity.handleSelect(this.activity, str);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LocationCallbacks.onLocationChanged(this, aMapLocation);
    }
}
