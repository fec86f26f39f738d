/*
 * Opens a service detail screen for the service id a web page passes as the first call parameter;
 * a blank id is ignored and no statistic is sent.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;

public class Sp2DetailJsApi extends JsApiBase {

    /**
     * Static, so all instances share it when it is passed to the base class.
     */
    public static int typeId = 1;
    public Activity activity;

    public Sp2DetailJsApi(Activity activity) {
        super("sp2Detail", typeId);
        this.activity = activity;
    }


    @Override
    public void doJsApi() {
        String serviceId = getServiceId();
        if (StringUtils.isNotBlank(serviceId)) {
            ServiceDetailInfoActivity.start(activity, null, serviceId);
        }
    }

    public String getServiceId() {
        return getApiParam(0);
    }

}
