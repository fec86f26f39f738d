/*
 * Places a call to a phone number sent from a web page, passing it to CallUtils.makeCall with the
 * shared model. Parameter 0 is the number and parameter 1 is the caller type. The type and item ID
 * come from the extra named parameters. Missing optional values fall back to defaults, and any
 * exception is logged.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.CallUtils;

import java.util.HashMap;

/**
 * 隐私号码
 *
 */
public class PrivacyCallJsApi extends JsApiBase {
    public final String logTag = "PrivacyCallJsApi";
    public static int apiVersion = 1;

    public Activity activity;
    public WebView webView;

    public PrivacyCallJsApi(Activity activity, WebView webView) {
        super("privacyCall", apiVersion);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        try {
            String phoneNum = getPhoneNum();
            // Without a number, nothing is logged or dialled.
            if (TextUtils.isEmpty(phoneNum)) {
                return;
            }

            String callerType = getCallerType();
            if (StringUtils.isBlank(callerType)) {
                // A blank caller type defaults to "jsapi", so makeCall always gets a non-blank
                // caller type.
                callerType = "jsapi";
            }
            HashMap<String, String> otherParams = getOtherParams();
            // Both values default to an empty string when the extra parameter map is null or lacks
            // the key. For example, extras of {type: "job"} give type "job" and itemId "".
            String type = "";
            if(otherParams != null && otherParams.containsKey("type")){
                type = otherParams.get("type");
            }
            String itemId = "";
            if(otherParams != null && otherParams.containsKey("itemId")){
                itemId = otherParams.get("itemId");
            }
            Logger.debug(logTag, "doJsApi  phoneNum: " + phoneNum + "  ce: " + callerType + "   type: " + type + "   itemId:" + itemId);
            // The type, caller type and itemId are placed at fixed positions among the arguments,
            // and every other string slot gets an empty string.
            CallUtils.makeCall(ZhiyueApplication.getInstance().getZhiyueModel(), activity, phoneNum, type, "", callerType,"","",itemId,"");
        } catch (Exception e) {
            Logger.error(logTag, "doJsApi error ", e);
        }
    }


    public String getPhoneNum() {
        return getApiParam(0);
    }

    public String getCallerType() {
        return getApiParam(1);
    }

}
