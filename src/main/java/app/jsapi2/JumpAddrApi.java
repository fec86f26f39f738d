/*
 * Opens a map chooser dialog through MapNavigator for the coordinates in param 0 and the address
 * text in param 1.
 */
package app.jsapi2;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.jsapi.JsApiBase;

import app.util.MapNavigator;

public class JumpAddrApi extends JsApiBase {

    public Activity activity;

    public JumpAddrApi(Activity activity) {
        super("jumpAddr", 1);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        String addr = getApiParam(1);
        String latLng = getApiParam(0);
        MapNavigator.showMapDialog(activity, latLng, addr);
    }
}
