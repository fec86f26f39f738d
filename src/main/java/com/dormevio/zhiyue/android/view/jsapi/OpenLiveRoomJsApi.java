/*
 * Opens the live room settings for the clip id given as the first parameter, but only for a
 * signed-in user. A missing or anonymous user is sent to the VIP login screen instead, and the
 * clip id is not used.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.live.LiveRoomSettingActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

public class OpenLiveRoomJsApi extends JsApiBase {
    public static int code = 1;

    public Activity activity;

    public OpenLiveRoomJsApi(Activity activity) {
        super("openLiveRoom", code);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        Logger.debug("OpenLiveRoomJsApi", "doJsApi");
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        if (model.getUser() == null || model.getUser().isAnonymous()) {
            VipLoginActivity.start(activity);
        } else {
            LiveRoomSettingActivity.initWithClipID(activity, getClipId());
        }
    }

    public String getClipId() {
        return getApiParam(0);
    }

    /**
     * Reports this API to the base class as asynchronous; doJsApi itself only starts a screen and
     * returns.
     */
    @Override
    public boolean isAsync() {
        return true;
    }

}
