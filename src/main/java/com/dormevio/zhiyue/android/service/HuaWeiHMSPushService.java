/*
 * Extends the io.rong HMSPushService with logging and token reporting. Incoming messages are
 * passed to the superclass and their data is logged. A new token is passed to the superclass first
 * and logged through PushTokenUtils under the literal channel "3". If it is non-blank, it is also
 * stored in HuaweiPushToken.token and reported with reportTokenEvent(2, token) inside an
 * AsyncQuery. Token errors are passed to the superclass and logged.
 */
package com.dormevio.zhiyue.android.service;

import app.config.HuaweiPushToken;
import app.config.PushTokenUtils;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.huawei.hms.push.RemoteMessage;

import io.rong.push.platform.hms.HMSPushService;

public class HuaWeiHMSPushService extends HMSPushService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        if (message != null) {
            Logger.debug("HuaWeiHMSPushService", "onMessageReceived token : " + message.getData());
        }
    }

    @Override
    public void onNewToken(String token) {
        Logger.debug("HuaWeiHMSPushService", "onNewToken token : " + token + " ts: " + System.currentTimeMillis());
        super.onNewToken(token);
        PushTokenUtils.postUmengEvent("HW_ONNEWTOKEN_CALLED", "token: " + token);
        PushTokenUtils.logUploadResult("3", token, "HW_ONNEWTOKEN_CALLED", "");

        // Blank or null tokens stop after the logging above; nothing is stored or reported.
        if (StringUtils.isNotBlank(token)) {
            // The token is stored before the async report starts, so HuaweiPushToken.token holds
            // the new value even if the report later throws.
            HuaweiPushToken.token = token;
            new AsyncQuery<ActionMessage>() {
                @Override
                public void query(AsyncQuery<ActionMessage>.QueryContext task) throws Exception {
                    HuaweiPushToken.reportTokenEvent(2, token);
                }
            }.execute();
        }
    }

    /**
     * 　获取 token 发生错误
     */
    @Override
    public void onTokenError(Exception exception) {
        super.onTokenError(exception);
        Logger.error("HuaWeiHMSPushService", "---HuaWeiHMS--- onTokenError ", exception);
    }
}
