package com.dormevio.zhiyue.android.controller;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoDataMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoMeta;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod;

import java.util.List;

/**
 * Pays one order: loads the pay methods the app offers, asks the server to pay the order with the
 * chosen one (pay/pay), and tells the callback how it ended. WeChat pay (102, 105) hands the server's pay request to
 * WeChat; the payment ends as the page comes back (onResume) with WeChat's answer, kept by the order's pay-result
 * manager under the order id, or without it with the server's pay result for the order, as the other methods end
 * at once.
 */
public class PayController {

    public interface PayCallback {
        void handlePayedSuccess(String webCb);

        void handlePayedFailed(String errCode, String errMsg, String webCb);

        void handlePayedFailedFromMethod(String errCode, String methodId);
    }

    public interface PayMethodListener {
        void onPayMethodsLoaded(List<AppPayItem> payItems);
    }

    public final Activity activity;
    public final String orderId;
    public final String orderType;
    public final PayInfoDataMeta payInfo;
    public final PayCallback callback;
    public final String webCb;
    public PayMethodListener payMethodListener;
    public List<AppPayItem> payItems;
    public boolean waitingForAnswer;

    /** With loadNow the pay methods load at once and reach the listener set meanwhile. */
    public PayController(Activity activity, String orderId, String orderType, PayInfoDataMeta payInfo,
                         PayCallback callback, String webCb, boolean loadNow) {
        this.activity = activity;
        this.orderId = orderId;
        this.orderType = orderType;
        this.payInfo = payInfo;
        this.callback = callback;
        this.webCb = webCb;
        if (loadNow) {
            loadPayList(null);
        }
    }

    public PayController setPayMethodListener(PayMethodListener payMethodListener) {
        this.payMethodListener = payMethodListener;
        return this;
    }

    /** Loads the app's pay methods and hands them to the listener (the given one, else the set one). */
    public void loadPayList(final PayMethodListener listener) {
        final ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        new AsyncQuery<List<AppPayItem>>() {
            @Override
            public void query(Task task) throws Exception {
                task.result = model.zhiyueApi.loadPayItems(ContentProviderTemplateMethod.ExcuteType.LOCAL_FIRST);
            }
        }.setCallback(new AsyncQuery.Callback<List<AppPayItem>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, List<AppPayItem> result, int count) {
                if (error != null) {
                    Logger.warn("PayController", "loadPayList error ", error);
                }
                payItems = result == null ? new java.util.ArrayList<AppPayItem>() : result;
                PayMethodListener target = listener != null ? listener : payMethodListener;
                if (target != null) {
                    target.onPayMethodsLoaded(payItems);
                }
            }
        }).execute();
    }

    /** Asks the server to pay the order with the pay method; its answer ends the payment or hands it on to WeChat. */
    public void pay(final String payTypeId) {
        final ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        new AsyncQuery<PayInfoMeta>() {
            @Override
            public void query(Task task) throws Exception {
                task.result = model.zhiyueApi.payOrder(orderId, payTypeId);
            }
        }.setCallback(new AsyncQuery.Callback<PayInfoMeta>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, PayInfoMeta result, int count) {
                if (error != null || result == null) {
                    callback.handlePayedFailedFromMethod("-1", payTypeId);
                    callback.handlePayedFailed("-1", error == null ? "" : String.valueOf(error.getMessage()), webCb);
                } else if ("102".equals(payTypeId) || "105".equals(payTypeId)) {
                    waitingForAnswer = true;
                    sendToWeChat(result);
                } else {
                    waitingForAnswer = true;
                    onResume();
                }
            }
        }).execute();
    }

    /** Hands the server's pay request to WeChat, the order as its extData, under which WXPayEntryActivity keeps the answer. */
    private void sendToWeChat(PayInfoMeta info) {
        String appId = ZhiyueApplication.getInstance().getWxAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = info.partnerId;
        req.prepayId = info.prepayId;
        req.nonceStr = info.nonceStr;
        req.timeStamp = info.timeStamp;
        req.packageValue = info.packageValue;
        req.sign = info.sign;
        req.extData = orderId;
        if (!api.sendReq(req)) {
            Logger.warn("PayController", "the pay request did not reach WeChat");
        }
    }

    public void onPause() {
    }

    /** Ends a payment handed on once its answer has come. */
    public void onResume() {
        if (!waitingForAnswer || activity == null) {
            return;
        }
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        ActionMessage answer = model.getOrderManagers().getOrderWxPayResultManager().getItem(orderId);
        if (answer == null) {
            askServer(model);
            return;
        }
        waitingForAnswer = false;
        model.getOrderManagers().getOrderWxPayResultManager().clear(orderId);
        if (answer.getCode() == 0) {
            callback.handlePayedSuccess(webCb);
        } else {
            callback.handlePayedFailed(String.valueOf(answer.getCode()), answer.getMessage(), webCb);
        }
    }

    /** Without the pay app's answer the order's pay result comes from the server (paid 1, else its status). */
    private void askServer(final ZhiyueModel model) {
        new AsyncQuery<java.util.Map<String, Object>>() {
            @Override
            public void query(Task task) throws Exception {
                task.result = model.orderPayResult(orderId, orderType);
            }
        }.setCallback(new AsyncQuery.Callback<java.util.Map<String, Object>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, java.util.Map<String, Object> result, int count) {
                if (!waitingForAnswer || model.getOrderManagers().getOrderWxPayResultManager().getItem(orderId) != null) {
                    return;
                }
                waitingForAnswer = false;
                if (error == null && result != null && String.valueOf(result.get("paid")).startsWith("1")) {
                    callback.handlePayedSuccess(webCb);
                } else {
                    Object code = result == null ? -1 : result.get("code");
                    callback.handlePayedFailed(code instanceof Number ? String.valueOf(((Number) code).intValue()) : String.valueOf(code),
                            result == null ? String.valueOf(error) : String.valueOf(result.get("status")), webCb);
                }
            }
        }).execute();
    }
}
