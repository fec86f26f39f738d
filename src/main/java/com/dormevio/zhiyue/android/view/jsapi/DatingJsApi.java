/*
 * Handles the "dating" JS call: it reads a user id from the first call parameter, asks the shared
 * ZhiyueModel for that user's dating profile and opens JiaoYouMainActivity with the result. The
 * network response is parsed into the class returned by parserResultBean. The screen opens only
 * when the response succeeds and the parsed bean is non-null.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouPersonalBean;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouMainActivity;

import java.io.IOException;

import http.HttpResponse;
import callback.JsonResponseCallback;

public class DatingJsApi extends JsApiBase {

	public Activity activity;

	public static int jsApiId = 1;

	public DatingJsApi(Activity activity) {
		super("dating", jsApiId);
		this.activity = activity;
	}

	@Override
	public void doJsApi() {
		String userId = getUserId();
		// An empty or missing id ends the call with no request and no reply to the page.
		if (TextUtils.isEmpty(userId))
			return;

		final ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();

		model.datingUser(activity, userId, new JsonResponseCallback() {
			@Override
			public void onResponse(HttpResponse res) throws IOException {
				super.onResponse(res);
				// Failed responses are dropped without any feedback to the page.
				if (res.isSuccess()) {
					JiaoYouPersonalBean personalBean = (JiaoYouPersonalBean) res
							.getResult();
					if (personalBean != null) {
						// If the app has no clip configuration, null is passed as the clip instead
						// of failing.
						ClipMeta clip = model.getAppClips() == null ? null
								: model.getAppClips().getJiaoYouClip();
						JiaoYouMainActivity.start(activity, clip,
								personalBean.getData());
					}
				}
			}

			@Override
			public Class parserResultBean() {
				return JiaoYouPersonalBean.class;
			}
		});
	}

	public String getUserId() {
		return getApiParam(0);
	}
}
