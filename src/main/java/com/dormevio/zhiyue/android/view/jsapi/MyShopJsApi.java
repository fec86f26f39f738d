/*
 * Opens the current user's shop list from a web page, passing the model's user object as the
 * "user" intent extra.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.homepage.HomePageShopListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

public class MyShopJsApi extends JsApiBase {
    public static int typeId = 0;
    public Activity activity;

    public MyShopJsApi(Activity activity) {
        super("myShop", typeId);
        this.activity = activity;
    }


    @Override
    public void doJsApi() {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // Anonymous users are sent to login instead and the shop list is not opened; the page gets
        // no reply in either case.
        if (model.isUserAnonymous()) {
            VipLoginActivity.start(activity);
            return;
        }
        User user = model.getUser();
        Intent intent = new Intent(activity, HomePageShopListActivity.class);
        intent.putExtra("user", user);
        activity.startActivity(intent);
    }

}
