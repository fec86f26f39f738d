/*
 * Lets a web page pick an address on a map. doJsApi opens the map screen with request code 427,
 * and the answer arrives later in onActivityResult. That method parses the returned JSON and sends
 * the chosen name and coordinates back through callBackToJs. The result path acts only on code
 * 427, so the two methods must run in this order.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.LocationAddressInfoMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditAddrMapActivity;

import json.JsonParser;

/**
 * web 选择地址
 */
public class SelectAddrJsApi extends JsApiBase {

    public Activity activity;
    public WebView webView;

    public static int apiCode = 0;

    public SelectAddrJsApi(Activity activity, WebView webbook) {
        super("selectAddr", apiCode);
        this.activity = activity;
        this.webView = webbook;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            Logger.info("SelectAddrJsApi", "onActivityResult  requestCode: " + requestCode + "    resultCode:" + resultCode);

            // With no returned intent the page gets no callback at all, not even the failure form.
            if (data == null) {
                return;
            }

            switch (requestCode) {
                // 地图选择地址页的返回
                case 427:
                    String json = data.getStringExtra("LOCATION_ADDRESS_INFO");    // 用户选择的详细信息 json
                    Logger.info("SelectAddrJsApi", "onActivityResult  json: " + json);
                    if (StringUtils.isNotEmpty(json)) {
                        LocationAddressInfoMeta infoMeta = JsonParser.parse(json, LocationAddressInfoMeta.class);
                        if (infoMeta != null) {
                            String name = StringUtils.escapeForJs(String.valueOf(infoMeta.getName()));
                            // A success reply holds status 0, the escaped name in single quotes,
                            // then longitude and latitude; for name Park at 114.3, 30.5 it reads
                            // 0,'Park',114.3,30.5.
                            String val = "0,'" + name + "'" + "," + infoMeta.getLng() + "," + infoMeta.getLat();
                            Logger.info("SelectAddrJsApi", "onActivityResult  callBackToJs  val : " + val);
                            callBackToJs(webView, val);
                            return;
                        }
                    }
                    Logger.info("SelectAddrJsApi", "onActivityResult  callBackToJs  val is null");
                    // Status 1 with three empty values is sent when the JSON is empty or parses to
                    // null.
                    callBackToJs(webView, "1,'','',''");
                    break;
            }
        } catch (Exception e) {
            Logger.info("SelectAddrJsApi:", e.getMessage());
        }
    }

    @Override
    public void doJsApi() {
        ServiceProductEditAddrMapActivity.startForResult(activity, 427);
    }
}
