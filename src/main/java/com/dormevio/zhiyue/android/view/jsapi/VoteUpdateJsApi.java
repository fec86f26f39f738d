/*
 * Registers the voteUpdate bridge command with one expected parameter; its handler performs no
 * action.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

/**
 * 投票系统，更新投票
 */
public class VoteUpdateJsApi extends JsApiBase {
	public static int defaultParamCount = 1;

	public Activity activity;

	public VoteUpdateJsApi(Activity activity) {
		super("voteUpdate", defaultParamCount);
		this.activity = activity;
	}

	@Override
	public void doJsApi() {
	}
}
