package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.DataMessage;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import io.rong.imlib.RongIMClient;

/**
 * The app's hold on the IM SDK: connects the signed-in user with the IM token the server issues (asked for when the
 * app has none yet) and keeps the IM blacklist.
 */
public class RongCloudWrapper {

    private static final String TAG = "RongCloudWrapper";

    /** Whether the IM connection of the signed-in user is up. */
    public static volatile boolean inited;

    public static void init(Context context, String token) {
        if (token != null && !token.isEmpty()) {
            connect(token);
            return;
        }
        new AsyncQuery<DataMessage>() {
            @Override
            public void query(AsyncQuery<DataMessage>.Holder holder) throws Exception {
                holder.result = ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi.n8();
            }
        }.setCallback(new AsyncQuery.QueryCallback<DataMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception exception, DataMessage message, int msg) {
                if (exception != null || message == null || message.getCode() != 0) {
                    Logger.error(TAG, "no IM token", exception);
                    return;
                }
                ZhiyueApplication.getInstance().setRongToken(message.getData());
                connect(message.getData());
            }
        }).execute();
    }

    private static void connect(String token) {
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                inited = true;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.error(TAG, "IM connect failed: " + errorCode);
            }
        });
    }

    /** Puts the user on the IM blacklist (add) or takes them off it. */
    public static void addBlack(String userId, boolean add, RongIMClient.OperationCallback callback) {
        if (add) {
            RongIMClient.getInstance().addToBlacklist(userId, callback);
        } else {
            RongIMClient.getInstance().removeFromBlacklist(userId, callback);
        }
    }
}
