/*
 * Sends anonymous users to the login screen. Signed-in users go to their home-page service list,
 * with the current user passed as the "user" extra.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.homepage.HomePageServiceListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

public class MyLocalServiceJsApi extends JsApiBase {

    public Activity activity;
    public static int apiLevel = 0;

    public MyLocalServiceJsApi(Activity activity) {
        super("myLocalService", apiLevel);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // The model is fetched fresh on each call, so the check reflects the current login state.
        if (model.isUserAnonymous()) {
            VipLoginActivity.start(activity);
        } else {
            User user = model.getUser();
            Intent intent = new Intent(activity, HomePageServiceListActivity.class);
            intent.putExtra("user", user);
            activity.startActivity(intent);
        }
    }

}
