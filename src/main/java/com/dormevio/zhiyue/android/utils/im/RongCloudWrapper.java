package com.dormevio.zhiyue.android.utils.im;

import com.dormevio.zhiyue.android.ZhiyueApplication;

import io.rong.imlib.RongIMClient;

/** The app's entry to the IM SDK: joins it as the signed-in user and keeps the IM black list. */
public class RongCloudWrapper {

    public static boolean inited;

    /** Joins the IM as the signed-in user (the token names the session). */
    public static void init(ZhiyueApplication application, String token) {
        RongIMClient.getInstance().setCurrentUserId(application.getZhiyueModel().getUserId());
        inited = true;
    }

    /** Puts the user on the IM black list (add) or takes them off it; their messages stop or come again. */
    public static void addBlack(String userId, boolean add, RongIMClient.OperationCallback callback) {
        if (add) {
            RongIMClient.getInstance().addToBlacklist(userId, callback);
        } else {
            RongIMClient.getInstance().removeFromBlacklist(userId, callback);
        }
    }
}
