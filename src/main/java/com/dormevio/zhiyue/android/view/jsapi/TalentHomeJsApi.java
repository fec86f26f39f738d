/*
 * Handles "talentHome": anonymous users are sent to VipLoginActivity. Logged-in users get
 * MasterListActivity for their own user id, with empty strings for the remaining arguments.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.master.MasterListActivity;

public class TalentHomeJsApi extends JsApiBase {
	/**
	 * This field is never assigned here, so it stays 0.
	 */
	public static int jsApiId;

	public Activity activity;

	public TalentHomeJsApi(Activity activity) {
		super("talentHome", jsApiId);
		this.activity = activity;
	}

	@Override
	public void doJsApi() {
		final ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
		if (model.isUserAnonymous()) {
			VipLoginActivity.start(activity);
			return;
		}
		String userId = model.getUserId();
		MasterListActivity.start(activity, userId, "", "", "");
	}

	@Override
	public boolean isAsync() {
		return true;
	}
}
