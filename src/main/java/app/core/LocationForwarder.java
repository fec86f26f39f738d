/*
 * Adapts location callbacks to a JS callback. A location result's reason goes to
 * ClientInfoService.notifyLocation with the stored target, and a location change is dispatched
 * through LocationCallbacks with this forwarder itself.
 */
package app.core;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.LocationCallbacks;
import com.dormevio.zhiyue.android.utils.LocationManager2;

import app.router.JsCallback;

// 定位结果回传给前端回调
public final class LocationForwarder implements LocationManager2.LocationCallback {
   public final JsCallback target;

   @Override
   public final void onLocationResult(String reason) {
      ClientInfoService.notifyLocation(this.target, reason);
   }

   public LocationForwarder(JsCallback jsCallback) {
      this.target = jsCallback;
   }

   @Override
   public void onLocationChanged(AMapLocation aMapLocation) {
      LocationCallbacks.dispatchLocationChanged(this, aMapLocation);
   }
}
