/*
 * Handles "talentRank" by opening MasterRankActivity with the first three call parameters as rank
 * type, sub type and scope.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.vip.master.MasterRankActivity;

public class TalentRankJsApi extends JsApiBase {
	public static int jsApiId = 3;

	public Activity activity;

	public TalentRankJsApi(Activity activity) {
		super("talentRank", jsApiId);
		this.activity = activity;
	}

	@Override
	public void doJsApi() {
		// The arguments are passed in the order of parameters 0, 1 and 2, not in the order the
		// getters are declared.
		MasterRankActivity.start(activity, getRankType(), getSubType(),
				getRankScope());
	}

	public String getSubType() {
		return getApiParam(1);
	}

	public String getRankType() {
		return getApiParam(0);
	}

	public String getRankScope() {
		return getApiParam(2);
	}

}
