/*
 * Handles "subject": it opens TopicListActivity for the subject id in the first call parameter.
 * The call also passes an optional "clipId" from the query parameters, the source "other" and 0 as
 * the last argument.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;

import java.util.HashMap;

public class SubjectJsApi extends JsApiBase {

	public static int jsApiId = 1;
	public Activity activity;
	public WebView webView;

	private static final String TAG = "SubjectJsApi";

	public SubjectJsApi(Activity activity, WebView webView) {
		super("subject", jsApiId);
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public void doJsApi() {
		try {
			String subjectId = getSubjectId();
			Logger.debug(TAG, "doJsApi  subjectId: " + subjectId);
			// A blank id ends the call without opening anything.
			if (StringUtils.isBlank(subjectId)) {
				Logger.debug(TAG, "getSubjectId is blank ");
				return;
			}

			// clipId is null when the params lack "clipId", and is passed through as is.
			String clipId = "";
			// With no query parameters at all, clipId stays the empty string rather than null.
			HashMap<String, String> otherParams = getOtherParams();
			if (otherParams != null) {
				clipId = otherParams.get("clipId");
			}
			TopicListActivity.start(activity, subjectId, clipId, "other", 0);
		} catch (Exception e) {
			Logger.error(TAG, "doJsApi error ", e);
		}
	}

	public String getSubjectId() {
		return getApiParamWithoutQuery(0);
	}
}
