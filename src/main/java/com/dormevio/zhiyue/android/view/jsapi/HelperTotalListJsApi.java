/*
 * Opens the mutual-help ranking screen on its total ranking for the app's mutual clip. The clip
 * comes from the shared ZhiyueModel; when the app has no mutual clip, an empty id is passed
 * instead.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualRankingActivity;

public class HelperTotalListJsApi extends JsApiBase {
    public static int code = 0;

    public Activity activity;

    public HelperTotalListJsApi(Activity activity) {
        super("helperTotalList", code);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        ClipMeta mutualClip = model.getAppClips().getMutualClip();
        MutualRankingActivity.start(activity, mutualClip == null ? "" : mutualClip.getId(), MutualRankingActivity.RANKING_TYPE_TOTAL);
    }
}
