/*
 * Starts a payment for an order described by the page. doJsApi reads the order id, type and JS
 * callback name from the extra params, then builds a PayController2 whose callbacks send the
 * result to that JS function. It then loads the available payment methods, and startPay picks a
 * method id from that list and the first API parameter before calling pay. onPause and onResume
 * forward to the controller once it exists.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.controller.PayController2;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoDataMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 调用支付
 */
public class PayOrderJsApi extends JsApiBase {

    /**
     * 该插件的调用id
     */
    public static int apiId = 1;

    /**
     * Stays null until doJsApi builds it, so the lifecycle forwards below skip it before then.
     */
    public PayController2 payController;
    /**
     * js 回调方法名称
     */
    public String callbackName;

    public Activity activity;
    public WebView webView;

    public PayOrderJsApi(Activity activity, WebView webView) {
        super("payOrder", apiId);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        try {
            Logger.debug("PayOrderJsApi", "doJsApi  start");
            HashMap<String, String> params = getOtherParams();
            // Without extra params nothing is started and the page gets no callback.
            if (params == null) {
                Logger.debug("PayOrderJsApi", "doJsApi  params == null ");
                return;
            }

            String orderId = params.get("orderId");
            String orderType = params.get("type");
            // Kept in a field because the pay callbacks run later and read it from there.
            callbackName = params.get("callback");
            Logger.debug("PayOrderJsApi", "doJsApi orderId: " + orderId + "     orderType: " + orderType + "    callback: " + callbackName);

            PayInfoDataMeta payInfo = new PayInfoDataMeta();
            payInfo.setAccountAmount(0);
            payInfo.setPayAmount(-1);
            Logger.debug("PayOrderJsApi", "payController new  payInfo PayAmount : " + payInfo.getPayAmount() + "    AccountAmount : " + payInfo.getAccountAmount());
            payController = new PayController2(activity, orderId, orderType, payInfo, new PayController2.PayCallback() {
                @Override
                public void handlePayedSuccess(String webCb) {
                    Logger.debug("PayOrderJsApi", "doJsApi handlePayedSuccess  webCb : " + webCb);
                    // On success the page's function is called with the arguments 1 and an empty
                    // string.
                    executeToJsWithValue(webView, callbackName, "1,''");
                }

                @Override
                public void handlePayedFailed(String errCode, String errMsg, String webCb) {
                    Logger.debug("PayOrderJsApi", "doJsApi handlePayedFailed  errCode : " + errCode + "  webCb : " + webCb + "    errMsg: " + errMsg);
                    // On failure the error code is passed unquoted and the message as a
                    // single-quoted JS string after StringUtils.escapeJs, in the same two-argument
                    // shape as the success case.
                    executeToJsWithValue(webView, callbackName, errCode + ",'" + StringUtils.escapeJs(errMsg) + "'");
                }

                @Override
                public void handlePayedFailedFromMethod(String errCode, String methodId) {
                    // Only logged; the page gets no callback in this case.
                    Logger.debug("PayOrderJsApi", "doJsApi handlePayedFailedFromMethod  errCode : " + errCode + "    methodId: " + methodId);
                }
            }, null, true);

            // startPay runs with the loaded list and calls pay through the payController field,
            // which is why the field is assigned before the list is loaded.
            payController.loadPayList(this::startPay);

        } catch (Exception e) {
            Logger.warn("PayOrderJsApi", "doJsApi error ", e);
        }
    }

    @Override
    public void onPause() {
        if (payController != null) {
            payController.onPause();
        }
    }

    @Override
    public void onResume() {
        if (payController != null) {
            payController.onResume();
        }
    }

    private void startPay(List<AppPayItem> payList) {
        // Scans the loaded list only for the ids "106" and "105"; other ids are ignored.
        boolean isAliAvailable = false;
        boolean isWxAvailable = false;
        for (AppPayItem payMethod : payList) {
            if (StringUtils.isEqual("106", payMethod.getId())) {
                isAliAvailable = true;
            } else if (StringUtils.isEqual("105", payMethod.getId())) {
                isWxAvailable = true;
            }
        }

        if (StringUtils.isEqual(getPayMethod(), "wx")) {
            // For "wx" and "alipay" the id falls back when the preferred one is missing, so a list
            // holding only "106" with method "wx" pays with "102". The "pppwx" and "pppalipay"
            // branches use "105" and "106" without checking the list, and any other method is only
            // logged.
            String payTypeId = isWxAvailable ? "105" : "102";
            payController.pay(payTypeId);
            Logger.debug("PayOrderJsApi", "doJsApi payController.pay " + payTypeId);
        } else if (StringUtils.isEqual(getPayMethod(), "alipay")) {
            String payTypeId = isAliAvailable ? "106" : "101";
            payController.pay(payTypeId);
            Logger.debug("PayOrderJsApi", "doJsApi payController.pay " + payTypeId);
        }else if (StringUtils.isEqual(getPayMethod(), "pppwx")) {
            String payTypeId =   "105";
            payController.pay(payTypeId);
            Logger.debug("PayOrderJsApi", "doJsApi payController.pay  APP_PAY_TYPE_ID_PINGPPWX");
        } else if (StringUtils.isEqual(getPayMethod(), "pppalipay")) {
            String payTypeId =           "106";
            payController.pay(payTypeId);
            Logger.debug("PayOrderJsApi", "doJsApi payController.pay  APP_PAY_TYPE_ID_PINGPPALI");
        }else {
            Logger.debug("PayOrderJsApi", "doJsApi getPayMethod is unknown ："+getPayMethod());
        }
    }

    /**
     * 获取支付方式
     */
    public String getPayMethod() {
        // First API parameter; startPay compares it against the method strings it recognises.
        return getApiParam(0);
    }
}
