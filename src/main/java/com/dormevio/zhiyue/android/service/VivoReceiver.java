/*
 * Receives vivo push callbacks and turns a clicked notification into a call to the application's
 * NotifyService with push type "vivo". If a click arrives while the application's atomicCount is
 * below 1, the message is queued in pendingMessages and one AppInitListener is registered with
 * AppInitManager. That listener's doEnd removes itself, drains the queue and replays each message
 * through onNotificationMessageClicked. Once the count is at least 1, the click's "payload"
 * parameter goes straight to pushPayload. Any Throwable in the click path is logged and swallowed.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AppInitManager;
import com.dormevio.zhiyue.android.utils.Logger;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.concurrent.CopyOnWriteArrayList;

public class VivoReceiver extends OpenClientPushMessageReceiver {

    public CopyOnWriteArrayList<UPSNotificationMessage> pendingMessages;
    public AppInitManager.AppInitListener endCallback;

    @Override
    public void onReceiveRegId(Context context, String s) {
        Logger.debug("VivoReceiver", "onReceiveRegId s " + s);
    }

    @Override
    public void onNotificationMessageClicked(final Context context, final UPSNotificationMessage msg) {
        try {
            String customContent = msg.getSkipContent();
            String notifyString = "通知点击 msgId " + msg.getMsgId() + " ;customContent=" + customContent;
            Logger.debug("VivoReceiver", "notifyString  " + notifyString);
            Logger.debug("VivoReceiver", "onNotificationMessageClicked  " + msg.getContent() + "--" + msg.getParams().get("payload"));
            int count = ZhiyueApplication.getInstance().atomicCount.get();
            if (count < 1) {
                Logger.debug("VivoReceiver", "onNotificationMessageClicked atomicCount < 1 ");
                //应用启动尚未完成，消息暂存，启动完成后再处理
                if (pendingMessages == null) {
                    pendingMessages = new CopyOnWriteArrayList<>();
                }
                // The listener is created once, so every early click passes the same instance to
                // addListener.
                if (endCallback == null) {
                    endCallback = new AppInitManager.AppInitListener() {
                        @Override
                        public void doEnd() {
                            super.doEnd();
                            Logger.debug("VivoReceiver", "onNotificationMessageClicked doEnd");
                            AppInitManager.getInstance().removeListener(endCallback);
                            // The queue is copied and cleared before replay because a replayed
                            // message is queued again if the count is still below 1. Iterating the
                            // copy keeps such re-queued messages out of the current pass.
                            CopyOnWriteArrayList<UPSNotificationMessage> messages = (CopyOnWriteArrayList) pendingMessages.clone();
                            pendingMessages.clear();
                            for (UPSNotificationMessage upsNotificationMessage : messages) {
                                if (upsNotificationMessage != null) {
                                    onNotificationMessageClicked(context, upsNotificationMessage);
                                }
                            }
                        }
                    };
                }
                AppInitManager.getInstance().addListener(endCallback);
                pendingMessages.add(msg);
                return;

            }
            // The payload parameter is passed on unchanged, even if it is null.
            pushPayload(msg.getParams().get("payload"));
        } catch (Throwable e) {
            Logger.error("VivoReceiver", "onNotificationMessageClicked error ", e);
        }
    }

    public NotifyService getPushHelper() {
        return ZhiyueApplication.getInstance().getNotifyService();
    }

    /**
     * 启动notification
     *
     * @param payload
     */
    public final void pushPayload(final String payload) {
        // The callback reports isFromRongyun as true and supplies the payload and the type "vivo"
        // when NotifyService asks for them.
        getPushHelper().processPush(new NotifyService.PushEventCallback() {

            @Override
            public boolean isFromRongyun() {
                return true;
            }

            @Override
            public String prepare() {
                return payload;
            }

            @Override
            public String pushType() {
                return "vivo";
            }
        }, true);
    }
}
