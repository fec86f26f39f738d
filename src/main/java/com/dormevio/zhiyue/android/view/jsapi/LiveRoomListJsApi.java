/*
 * Opens the live room list for a web page, sending a missing or anonymous user to the login screen
 * instead.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.live2.activity.LiveRoomListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * web 界面打开直播间列表
 */
public class LiveRoomListJsApi extends JsApiBase {

    public Activity activity;

    public static int apiCode = 0;

    public LiveRoomListJsApi(Activity activity) {
        super("liveRoomList", apiCode);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        Logger.info("LiveRoomListJsApi", "doJsApi");
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        ZhiyueModel model = application.getZhiyueModel();
        // Checked before any parameter is read, so a user who is not signed in never reaches the
        // list screen.
        if (model.getUser() == null || model.getUser().isAnonymous()) {
            VipLoginActivity.start(activity);
            return;
        }
        String roomId = this.getRoomId();
        String clipId = this.getClipId();
        // The room id is passed as read, with no default like the one the clip id gets.
        LiveRoomListActivity.initWithClipID(activity, roomId, clipId);
    }

    public String getRoomId() {
        return this.getApiParamWithoutQuery(0);
    }

    public String getClipId() {
        String clipId = this.getApiParamWithoutQuery(1);
        // A null or empty clip id becomes "0", so initWithClipID always receives a clip value.
        return TextUtils.isEmpty(clipId) ? "0" : clipId;
    }

}
