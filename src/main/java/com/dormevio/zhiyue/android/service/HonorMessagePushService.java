/*
 * Handles callbacks from the Honor push SDK. Incoming data messages are passed to the superclass
 * and only logged. When a new token arrives, the call is logged through PushTokenUtils. A
 * non-blank token is then stored in the static token field, the notification center status is
 * checked and turned on if it is reported off, and the token is sent through
 * PushTokenUtils.sendToken inside an AsyncQuery. The notification-center check and the token
 * upload are started one after the other and do not wait for each other.
 */
package com.dormevio.zhiyue.android.service;

import app.config.PushTokenUtils;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.hihonor.push.sdk.HonorPushDataMsg;

public class HonorMessagePushService extends HonorMessageService {

    /**
     * Holds the latest non-blank token from onNewToken. Because it is public and static, it is
     * shared across service instances and can be read without one.
     */
    public static String token;

    @Override
    public void onMessageReceived(HonorPushDataMsg message) {
        super.onMessageReceived(message);
        if (message != null) {
            Logger.infoFormat("HonorPush", "onMessageReceived Data : {}", message.getData());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Logger.debug("HonorPush", "onNewToken token : %s ts: %s", token, System.currentTimeMillis());

        super.onNewToken(token);
        // The literal channel code "7" is passed unchanged here and again to sendToken below.
        PushTokenUtils.logUploadResult("7", token, "HONOR_ONNEWTOKEN_CALLED", "");
        // Blank or null tokens are only logged; nothing is stored or uploaded.
        if (StringUtils.isNotBlank(token)) {
            this.token = token;
            /*荣耀推送*/
            final HonorPushClient client = HonorPushClient.getInstance();
            // The status is returned through a callback. Only a false result leads to a
            // turnOnNotificationCenter request, and failures at either step are only logged, with
            // no retry.
            client.getNotificationCenterStatus(new HonorPushCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    Logger.debug("HonorPush", "Check honor push status %s", aBoolean);
                    if (!aBoolean) {
                        client.turnOnNotificationCenter(new HonorPushCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                Logger.debug("HonorPush", "Success open honor push status");
                            }

                            @Override
                            public void onFailure(int errCode, String errString) {
                                Logger.warn("HonorPush", "Failed open honor push status %s %s", errCode, errString);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int errCode, String errString) {
                    Logger.warn("HonorPush", "Get honor push status %s %s", errCode, errString);
                }
            });

            // The upload runs inside an AsyncQuery task whose query returns no ActionMessage, so
            // nothing comes back from the send.
            new AsyncQuery<ActionMessage>() {
                @Override
                public void query(AsyncQuery<ActionMessage>.QueryContext task) {
                    PushTokenUtils.sendToken("HONOR_GETNEWTOKEN", "7", token);
                }
            }.execute();
        }
    }
}
