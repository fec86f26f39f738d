/*
 * Handles the "pinche" bridge call by starting the carpool helper screen with the first parameter
 * handed over unchanged.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.carpool.CarpoolHelperActivity;

// 拼车
public class PincheJsApi extends JsApiBase {
	public Activity activity;
	public static int apiId = 1;
	public ZhiyueModel zhiyueModel;
    public PincheJsApi(Activity activity) {
        super("pinche", apiId);
        this.activity = activity;
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
	}
    /**
     * Overridden to return false, marking this handler as not asynchronous.
     */
    @Override
    public boolean isAsync() {
        return false;
    }

	@Override
	public void doJsApi() {
        // No emptiness check is made here, so any rules about the parameter's format are left to
        // the carpool screen.
        String carpoolParam = getCarpoolParam();
        CarpoolHelperActivity.start(activity, carpoolParam);
	}

	public String getCarpoolParam() {
		return getApiParam(0);
	}

}
