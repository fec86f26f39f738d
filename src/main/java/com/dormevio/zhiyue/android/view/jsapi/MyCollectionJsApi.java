/*
 * Opens the favorites screen from a web page and sends users without a logged-in account to the
 * login screen. All the work sits inside one try block, so failures are logged under the
 * MyCollectionJsApi tag instead of reaching the caller.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.vip.MyCollectionActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * 跳转到我的收藏 页面
 */
public class MyCollectionJsApi extends JsApiBase {

	public static int defaultParamCount = 0;

	public Activity activity;

	public MyCollectionJsApi(Activity activity) {
		super("myCollection", defaultParamCount);
		this.activity = activity;
	}

	@Override
	public void doJsApi() {
		Logger.debug("MyCollectionJsApi", "doJsApi");
		try{
			ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();

			// 如果用户没有登录
			if (model.getUser() == null || model.getUser().isAnonymous()) {
			    VipLoginActivity.start(activity);
			    return;
			}

			MyCollectionActivity.start(activity);
		}catch (Exception e){
			Logger.error("MyCollectionJsApi", "doJsApi error ", e);
		}
	}

	@Override
	public boolean isAsync() {
		return true;
	}
}
