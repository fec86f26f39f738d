package com.dormevio.zhiyue.android.service;

import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;

import app.json.PushQueue;
import json.JsonParser;

/**
 * Takes the pushes that the vendors' receivers hand on (their payload is a PushVO in JSON): each
 * goes into the PushQueue for the main screen, and a tapped one brings the app to the front.
 */
public class NotifyService {
    private static final String TAG = "NotifyService";

    /** One push as a receiver got it. */
    public abstract static class PushEventCallback {
        /** The push's payload. */
        public abstract String prepare();

        /** The vendor that delivered it (huawei, oppo, vivo, mi, ...). */
        public String pushType() {
            return "";
        }

        public boolean isFromRongyun() {
            return false;
        }
    }

    private final ZhiyueApplication application;
    private final UserSettings userSettings;
    private volatile boolean stopped;

    public NotifyService(ZhiyueApplication application, UserSettings userSettings) {
        this.application = application;
        this.userSettings = userSettings;
    }

    /** Queues the push; with opened (the user tapped it) the app comes to the front. False for a payload that is no push. */
    public boolean processPush(PushEventCallback callback, boolean opened) {
        if (stopped) {
            return false;
        }
        String payload = callback.prepare();
        if (StringUtils.isBlank(payload)) {
            return false;
        }
        PushVO push;
        try {
            push = JsonParser.parse(payload, PushVO.class);
        } catch (DataParserException e) {
            Logger.warn(TAG, "not a push from " + callback.pushType() + ": " + payload);
            return false;
        }
        if (push == null) {
            return false;
        }
        PushQueue.getInstance().offer(callback.isFromRongyun() ? 1 : 0, push);
        Logger.info(TAG, "push from " + callback.pushType() + " queued");
        if (opened) {
            Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(launch);
            }
        }
        return true;
    }

    public boolean dispatch(PushEventCallback callback, boolean opened) {
        return processPush(callback, opened);
    }

    public boolean handlePushMessage(PushEventCallback callback, boolean opened) {
        return processPush(callback, opened);
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public void stop() {
        stopped = true;
    }
}
