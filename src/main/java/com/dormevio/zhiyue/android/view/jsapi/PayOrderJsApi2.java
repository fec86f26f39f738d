/*
 * Starts an in-app payment for an order named by the page and reports the outcome to script.
 * doJsApi reads orderId, type and callback from getOtherParams and builds a PayController with a
 * fresh PayInfoDataMeta and a result callback. It picks and starts the pay type only once the
 * controller reports its available pay methods. The controller is kept in a field so onPause and
 * onResume can pass lifecycle on to it; before the first doJsApi both do nothing.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.controller.PayController;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoDataMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class PayOrderJsApi2 extends JsApiBase {
    public static int typeId = 1;
    /**
     * Replaced on each doJsApi call, so lifecycle calls reach only the most recent controller.
     */
    public PayController payController;
    public String callbackName;
    public Activity activity;
    public WebView webView;

    public PayOrderJsApi2(Activity activity, WebView webView) {
        super("payOrder2B", typeId);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        try {
            Logger.debug("PayOrderJsApi", "doJsApi  start");
            HashMap<String, String> params = getOtherParams();
            // With no named params the request ends before a new controller is built, so onPause
            // and onResume still go to any earlier one.
            if (params == null) {
                Logger.debug("PayOrderJsApi", "doJsApi  params == null ");
                return;
            }
            String orderId = params.get("orderId");
            String orderType = params.get("type");
            callbackName = params.get("callback");

            Logger.debug("PayOrderJsApi", "doJsApi orderId: " + orderId + "     orderType: " + orderType + "    callback: " + callbackName);
            // The account amount 0 and pay amount -1 are set before the controller is built so it
            // starts from these fixed values.
            PayInfoDataMeta payInfo = new PayInfoDataMeta();
            payInfo.setAccountAmount(0);
            payInfo.setPayAmount(-1);
            Logger.debug("PayOrderJsApi", "payController new  payInfo PayAmount : " + payInfo.getPayAmount() + "    AccountAmount : " + payInfo.getAccountAmount());

            payController = new PayController(activity, orderId, orderType, payInfo,
                    new PayController.PayCallback() {

                        @Override
                        public void handlePayedSuccess(String webCb) {
                            Logger.debug("PayOrderJsApi", "doJsApi handlePayedSuccess  webCb : " + webCb);
                            HashMap<String, String> params = new HashMap<>();
                            params.put("code", "1");
                            params.put("message", "");
                            if (callback != null) {
                                callback.onResult(params);
                            }
                        }

                        @Override
                        public void handlePayedFailed(String errCode, String errMsg,
                                                      String webCb) {
                            Logger.debug("PayOrderJsApi", "doJsApi handlePayedFailed  errCode : " + errCode + "  webCb : " + webCb + "    errMsg: "+errMsg);
                            HashMap<String, String> params = new HashMap<>();
                            params.put("code", errCode);
                            params.put("message", errMsg);
                            if (callback != null) {
                                callback.onResult(params);
                            }
                        }

                        @Override
                        public void handlePayedFailedFromMethod(String errCode, String methodId) {
                            Logger.debug("PayOrderJsApi", "doJsApi handlePayedFailedFromMethod  errCode : " + errCode + "    methodId: "+methodId);
                        }
                    }, null, 1 == 1);

            payController
                    .setPayMethodListener(new PayController.PayMethodListener() {
                        @Override
                        public void onPayMethodsLoaded(
                                List<AppPayItem> payItems) {

                            // A single pass over the offered items sets hasAliItem for id 106 and
                            // hasWxItem for id 105.
                            boolean hasWxItem = false;
                            boolean hasAliItem = false;
                            for (AppPayItem item : payItems) {
                                if (StringUtils.isEqual("106", item.getId())) {
                                    hasAliItem = true;
                                } else if (StringUtils.isEqual("105", item.getId())) {
                                    hasWxItem = true;
                                }
                            }

                            // Use 105/106 when offered, else fall back to 102/101
                            if (StringUtils.isEqual(getPayMethod(), "wx")) {
                                String payPayTypeId = "105";
                                if (!hasWxItem) {
                                    payPayTypeId = "102";
                                }
                                payController.pay(payPayTypeId);
                                Logger.debug("PayOrderJsApi", "doJsApi payController.pay " + payPayTypeId);
                            } else if (StringUtils.isEqual(getPayMethod(), "alipay")) {
                                String payPayTypeId = "106";
                                if (!hasAliItem) {
                                    payPayTypeId = "101";
                                }
                                payController.pay(payPayTypeId);
                                Logger.debug("PayOrderJsApi", "doJsApi payController.pay " + payPayTypeId);
                            } else if (StringUtils.isEqual(getPayMethod(), "pppwx")) {
                                payController.pay("105");
                                Logger.debug("PayOrderJsApi", "doJsApi payController.pay  APP_PAY_TYPE_ID_PINGPPWX");
                            } else if (StringUtils.isEqual(getPayMethod(), "pppalipay")) {
                                payController.pay("106");
                                Logger.debug("PayOrderJsApi", "doJsApi payController.pay  APP_PAY_TYPE_ID_PINGPPALI");
                            } else {
                                Logger.debug("PayOrderJsApi", "doJsApi getPayMethod is unknown ："+getPayMethod());
                            }

                        }
                    });
        } catch (Exception e) {
            Logger.error("PayOrderJsApi", "doJsApi error ", e);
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

    /**
     * Reads the payment method name from positional API param 0, which selects the branch in
     * onPayMethodsLoaded.
     */
    public String getPayMethod() {
        return getApiParam(0);
    }
}
