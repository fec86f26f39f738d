/*
 * Handles "dismiss": it finishes up to N activities from the top of ActivityStack, where N is the
 * first call parameter. It then optionally opens the URL-decoded "target" query parameter as a url
 * link, starting from whatever activity the stack reports as last. Any error, including a
 * non-numeric count, is caught and logged.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;

import activitystack.ActivityStack;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 关闭 Api // 关闭 dismiss/flag dismiss/2 代表 关闭两级 如果遇到Fix Activity则停 需要open target
 * 
 * query 参数 下个页面 第三方 link /dismiss/4?target<url>
 */
public class DismissJsApi extends JsApiBase {

	public static int jsApiId = 1;
	public Activity activity;

	private static final String TAG = "DismissJsApi";

	public DismissJsApi(Activity activity) {
		super("dismiss", jsApiId);
		this.activity = activity;
	}

	@Override
	public void doJsApi() {
		try {

			Logger.debug(TAG, "doJsApi  Count: " + getCount());
			if (StringUtils.isBlank(getCount())) {
				return;
			}
			// A non-numeric count throws NumberFormatException here, and the outer catch logs it.
			int c = Integer.valueOf(getCount());
			List<Activity> activityList = ActivityStack.getInstance().getActivities();
			// The walk stops at index 1, so the bottom activity is never finished, and it stops at
			// a FixNavActivity without finishing it. With five activities and a count of 2,
			// indexes 4 and 3 are finished.
			for (int i = activityList.size() - 1; i >= 1; i--) {
				Activity activity1 = activityList.get(i);
				if (activity1 instanceof FixNavActivity) {
					// 处于小玩法栈底
					Logger.debug(TAG,
							"doJsApi  activity1 is FixNavActivity break ");
					break;
				}
				if (c <= 0) {
					break;
				}
				activity1.finish();
				c--;
			}

			HashMap<String, String> otherParams = getOtherParams();
			// Without query parameters the dismissal still happens and only the navigation is
			// skipped.
			if (otherParams == null) {
				Logger.debug(TAG, "doJsApi  params is null");
				return;
			}
			String target = otherParams.get("target");
			if (StringUtils.isNotBlank(target)) {
				Logger.debug(TAG, "doJsApi 1 target : " + target);
				target = URLDecoder.decode(target);
				Logger.debug(TAG, "doJsApi 2 target : " + target);
				LinkBvo link = new LinkBvo("url", target);
				Activity activity1 = ActivityStack.getInstance().getLastActivity();
				LinkNavigator.openLink(activity1, link);
			}
		} catch (Exception e) {
			Logger.error(TAG, "doJsApi error ", e);
		}

	}

	public String getCount() {
		return getApiParamWithoutQuery(0);
	}
}
