/*
 * Opens a route map screen for a place sent by a web page, using parameter 0 as the address and
 * parameter 1 as a comma-separated coordinate pair.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceRoadmapActivity;

/**
 * web 界面 打开地图，导航去往所填写的地址
 */
public class GoMapJsApi extends JsApiBase {

    public Activity activity;
    public static int apiCode = 2;

    public GoMapJsApi(Activity activity) {
        super("goMap", apiCode);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        try {
            String lbs = getLbs();
            String address = getAddress();
            Logger.info("ServiceRoadmapJsApi", "doJsApi address : " + address  + "   lbs : " + lbs);
            if (StringUtils.isNotEmpty(lbs)) {
                // For "30.5,114.3" the first part becomes latitude and the second longitude; extra
                // parts are ignored, and fewer than two parts mean nothing opens.
                String[] lat = lbs.split(",");
                if (lat != null && lat.length >= 2) {
                    String latitude = lat[0];
                    String longitude = lat[1];
                    // Longitude is passed before latitude.
                    ServiceRoadmapActivity.start(activity, longitude, latitude, address);
                }
            }
        } catch (Exception e) {
            Logger.warn("ServiceRoadmapJsApi", "doJsApi error ", e);
        }
    }

    public String getLbs() {
        return getApiParam(1);
    }

    public String getAddress() {
        return getApiParam(0);
    }

    @Override
    public boolean isAsync() {
        return false;
    }
}
