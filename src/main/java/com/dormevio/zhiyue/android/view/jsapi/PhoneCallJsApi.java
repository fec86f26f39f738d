/*
 * Dials a number supplied by the web page, either at once or, for job entries, only after a server
 * check approves it. The four positional parameters are the number, a type, an action id and extra
 * data; the last two are used only on the job path. A rejected check leads either to a navigation
 * to a returned jsapi link or to a toast with the returned message.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import callback.JsonResponseCallback;
import http.HttpResponse;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.JobActionResult;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.CallUtils;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;

import java.io.IOException;

/**
 * Handles the "call" JS API. It dials the number the page passes. For type "job", it first sends a
 * welvivoOp request and waits for the result.
 */
public class PhoneCallJsApi extends JsApiBase {

    public Activity activity;
    public WebView webView;
    public static int apiId = 1;
    public PhoneCallJsApi(Activity activity, WebView webView) {
        super("call", apiId);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        // Throwables raised while reading parameters or starting the request are logged here.
        // Anything thrown later inside the response callback is outside this block.
        try {
            String telephone = getTelephone();
            Logger.info("CallJsApi", "DoPhoneJsApi doJsApi  telephone: " + telephone);

            // A null or empty number ends the call with no request and no dial.
            if (StringUtils.isNotEmpty(telephone)) {
                if ("job".equals(getType())) {
                    // On this path the dial happens inside the response callback, not in this
                    // method. The literal "1" is a fixed argument to welvivoOp.
                    ZhiyueApplication.getInstance().getZhiyueModel().welvivoOp(activity, getActionId(), getExtra(), "1", new JsonResponseCallback<JobActionResult>() {
                        @Override
                        public void onResponse(HttpResponse response) throws IOException {
                            super.onResponse(response);
                            // An unsuccessful response does nothing at all: no dial, no link and
                            // no toast.
                            if (response.isSuccess()) {
                                JobActionResult result = (JobActionResult) response.getData();
                                // Code 0 dials the number. Any other code prefers the returned
                                // jsapi link over the message; for example, code 1 with both a
                                // link and a message opens only the link, and with neither nothing
                                // happens.
                                if (result.getCode() == 0) {
                                    dialPhone(telephone);
                                } else {
                                    if (StringUtils.isNotEmpty(result.getJsapi())) {
                                        Logger.warn("CallJsApi", "op result jsapi : " + result.getJsapi());
                                        LinkNavigator.open(activity, new LinkBvo("url", result.getJsapi()));
                                    } else if (StringUtils.isNotEmpty(result.getMessage())) {
                                        ToastUtils2.showToast(activity, result.getMessage());
                                    }
                                }
                            }
                        }

                        @Override
                        public Class parserResultBean() {
                            return JobActionResult.class;
                        }
                    });
                } else {
                    dialPhone(telephone);
                }
            }
        } catch (Throwable t) {
            Logger.error("CallJsApi", "DoPhoneJsApi error ", t);
        }
    }

    public final void dialPhone(String telephone) {
        // Passes the shared model and a "jsapi" source tag; all the other string arguments are
        // empty.
        CallUtils.callPhone(ZhiyueApplication.getInstance().getZhiyueModel(), activity, telephone, "", "jsapi","","","","");
    }

    public String getTelephone() {
        return getApiParam(0);
    }

    public String getType() {
        return getApiParam(1);
    }

    public String getActionId() {
        return getApiParam(2);
    }

    public String getExtra() {
        return getApiParam(3);
    }

}
