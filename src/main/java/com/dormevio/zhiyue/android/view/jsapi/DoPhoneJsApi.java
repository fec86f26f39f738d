/*
 * Handles "doPhone": it reads a phone number from the call parameter at index 1 and hands it to
 * CallUtils, which places the call from the host activity. A blank number does nothing.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.CallUtils;

public class DoPhoneJsApi extends JsApiBase {

	public static int jsApiId = 2;
	public Activity activity;

	public DoPhoneJsApi(Activity activity) {
		super("doPhone", jsApiId);
		this.activity = activity;
	}

	@Override
	public void doJsApi() {
		try {
			String telephone = getTelephone();
			Logger.debug("DoPhoneJsApi",
					"DoPhoneJsApi doJsApi  telephone: " + telephone);
			if (StringUtils.isNotBlank(telephone)) {
				callPhone(telephone);
			}
		} catch (Throwable e) {
			Logger.error("DoPhoneJsApi", "DoPhoneJsApi error ", e);
		}
	}

	/**
	 * 同步执行
	 */
	@Override
	public boolean isAsync() {
		return false;
	}

	public final void callPhone(String phone) {
		// The call is tagged with "jsapi" as its source, and the remaining arguments are empty
		// strings.
		CallUtils.callPhone(ZhiyueApplication.getInstance().getZhiyueModel(), activity, phone, "",
				"jsapi", "", "", "", "");
	}

	public String getTelephone() {
		return getApiParam(1);
	}
}
