package com.dormevio.zhiyue.android.view.activity.pay;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import java.util.Map;

/**
 * The frame of a pay screen: {@link #init} asks the server how the order stands and hands the answer to the screen,
 * {@link #payedSuccess} once it is paid, {@link #payedFailed} with the server's message otherwise. The payment
 * services themselves (billing) are not here: an order is paid only when the server says so.
 */
public abstract class PayFrameActivity extends ZhiyueSlideActivity {

    private static final String TAG = "PayFrameActivity";

    /** The screen uses the new layout (no account row). */
    protected boolean newPattern;
    protected String payOrderId;
    protected String payType;

    public abstract void payedSuccess(String payType);

    public abstract void payedFailed(String message, String code);

    public void init(String orderId, String type, String payChannel) {
        payOrderId = orderId;
        payType = type;
        new AsyncQuery<Map<String, Object>>() {
            @Override
            public void query(AsyncQuery<Map<String, Object>>.Holder holder) throws Exception {
                holder.result = ZhiyueApplication.getInstance().getZhiyueModel().orderPayResult(orderId, type);
            }
        }.setCallback(new AsyncQuery.QueryCallback<Map<String, Object>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception exception, Map<String, Object> result, int msg) {
                if (isFinishing()) {
                    return;
                }
                if (exception != null || result == null) {
                    Logger.error(TAG, "pay info error : ", exception);
                    payedFailed(exception != null ? exception.getMessage() : "", "-1");
                } else if (String.valueOf(result.get("paid")).startsWith("1")) {
                    payedSuccess(type);
                } else {
                    payedFailed(String.valueOf(result.get("status")), String.valueOf(result.get("code")));
                }
            }
        }).execute();
    }

    public void notice(String message) {
        ToastUtils2.show(this, message);
    }
}
