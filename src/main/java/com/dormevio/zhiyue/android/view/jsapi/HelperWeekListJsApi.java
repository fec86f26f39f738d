/*
 * Opens MutualRankingActivity on its weekly ranking type for the app's mutual clip, with no login
 * check, so anonymous users can open it too.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualRankingActivity;

public class HelperWeekListJsApi extends JsApiBase {

    public static int apiVersion = 0;
    public Activity activity;

    public HelperWeekListJsApi(Activity activity) {
        super("helperWeekList", apiVersion);
        this.activity = activity;
    }


    @Override
    public void doJsApi() {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        ClipMeta helperClip = model.getAppClips().getMutualClip();
        // A missing mutual clip yields an empty id instead of null.
        String clipId = (helperClip == null ? "" : helperClip.getId());
        MutualRankingActivity.start(activity, clipId, MutualRankingActivity.RANKING_TYPE_WEEK);
    }

}
