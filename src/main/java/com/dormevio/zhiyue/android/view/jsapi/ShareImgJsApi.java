/*
 * Shows the share dialog for an image URL given as parameter 0, and routes activity results to the
 * Tencent SDK with the QQ listener created in doJsApi.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;

import app.share.QqShareListener;
import app.share.SnsShareHelper;

public class ShareImgJsApi extends JsApiBase{
	public static int apiType = 1;
	public Activity activity;
	public QqShareListener listener;

	public ShareImgJsApi(Activity activity){
		super("shareImg", apiType);
		this.activity = activity;
	}


	@Override
	public void doJsApi() {
		String getUrlArg = getImageUrlArg();
		if(TextUtils.isEmpty(getUrlArg)) {
			return;
		}
		// The listener is kept in a field because onActivityResult later hands it to the Tencent
		// SDK.
		listener = new QqShareListener(activity);
		SnsShareHelper sharehelper = new SnsShareHelper(activity, getUrlArg);
		sharehelper.showShareDialog();
	}
	public String getImageUrlArg() {
		return getApiParam(0);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		Tencent.onActivityResultData(requestCode, resultCode, data, listener);
		// Within request codes 10100 to 10107, results 10103, 10104 and 11103 are also passed to
		// handleResultData.
		if (requestCode >= 10100
				&& requestCode <= 10107){
			if (resultCode == 10103
					|| resultCode == 10104
					|| resultCode == 11103){
				Tencent.handleResultData(data, listener);
			}
		}
	}
}
