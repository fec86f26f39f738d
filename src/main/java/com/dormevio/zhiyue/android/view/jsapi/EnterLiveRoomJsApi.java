/*
 * Opens the live-room setting screen from a web page once the user is signed in. Parameter 0
 * carries the room id and parameter 1 the room name. Both go to
 * LiveRoomSettingActivity.intWithRoomName, name first and id second.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.live.LiveRoomSettingActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

public class EnterLiveRoomJsApi extends JsApiBase {

    public static int apiVersion = 2;
    public Activity activity;

    public EnterLiveRoomJsApi(Activity activity) {
        super("enterLiveRoom", apiVersion);
        this.activity = activity;
    }

    public String getRoomId() {
        return getApiParam(0);
    }

    public String getRoomName() {
        return getApiParam(1);
    }


    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void doJsApi() {
        Logger.debug("EnterLiveRoomJsApi","doJsApi");
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        ZhiyueModel model = application.getZhiyueModel();
        // A missing user counts as anonymous too. In either case the login screen opens and the
        // room is not entered, so the page has to make the call again after login.
        if (model.getUser()==null || model.getUser().isAnonymous()) {
            VipLoginActivity.start(activity);
            return;
        }
        String roomName = getRoomName();
        String roomId = getRoomId();
        // Note the argument order: name before id, the reverse of the parameter positions.
        LiveRoomSettingActivity.intWithRoomName(activity, roomName,roomId);
    }

}
