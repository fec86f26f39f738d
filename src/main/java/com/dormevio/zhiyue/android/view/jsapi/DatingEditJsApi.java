/*
 * Handles the "datingEdit" call from a web page by checking the shared ZhiyueModel. Anonymous
 * users are sent to the login screen. Signed-in users get JiaoYouInfoActivity, opened with the id
 * of the app's JiaoYou clip.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

public class DatingEditJsApi extends JsApiBase {

    /**
     * The version number passed to the base class with the name "datingEdit".
     */
    public static int apiVersion = 0;
    public Activity activity;

    public DatingEditJsApi(Activity activity) {
        super("datingEdit", apiVersion);
        this.activity = activity;
    }


    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public void doJsApi() {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        if (model.isUserAnonymous()) {
            // 登录
            VipLoginActivity.start(activity);
        } else {
            ClipMeta jiaoyouClip = null;
            if (model.getAppClips() != null) {
                jiaoyouClip = model.getAppClips().getJiaoYouClip();
            }
            // With no clip list or no such clip, an empty id is passed instead of null, so the
            // activity still starts.
            String clipId = (jiaoyouClip == null ? "" : jiaoyouClip.getId());
            JiaoYouInfoActivity.start(activity, clipId);
        }

    }

}
