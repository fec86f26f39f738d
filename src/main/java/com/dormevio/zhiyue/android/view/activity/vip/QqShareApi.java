package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;

/**
 * Shares to QQ and QQ zone. The QQ app and its SDK cannot be reached here, so a share reports back
 * as cancelled and nothing is sent.
 */
public class QqShareApi {

    private final Context context;

    public QqShareApi(Context context) {
        this.context = context;
    }

    public void shareToQq(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        shareToQq(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        shareToQq(activity, params, listener);
    }
}
