/*
 * Handles "myHelperWaitingReply": anonymous users are sent to login, and users whose warm-user
 * flag is "1" get HelpWaitMeReplyActivity for the mutual clip. Every other user is sent to the
 * application page.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.help.HelpWaitMeReplyActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;

public class MyHelperWaitingReplyJsApi extends JsApiBase {
	/**
	 * This field is never assigned here, so it stays 0 when passed to the base constructor.
	 */
	public static int jsApiId;

	public Activity activity;

	public MyHelperWaitingReplyJsApi(Activity activity) {
		super("myHelperWaitingReply", jsApiId);
		this.activity = activity;
	}

	@Override
	public void doJsApi() {
		final ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
		if (model.isUserAnonymous()) {
			VipLoginActivity.start(activity);
			return;
		}
		// Only the exact string "1" counts as a warm user; any other value, including null, falls
		// through to the application page.
		boolean isWarmUser = "1".equals(model.getUser().getIsWarmUser());
		if (isWarmUser) {
			ClipMeta clip = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips()
					.getMutualClip();
			HelpWaitMeReplyActivity.start(activity,
					clip != null ? clip.getId() : "");
		} else {
			// 跳转到暖房团申请页面
			WhatICanDoActivity.startForWarmUserResult(activity, 52, "");
		}
	}

	@Override
	public boolean isAsync() {
		return true;
	}
}
