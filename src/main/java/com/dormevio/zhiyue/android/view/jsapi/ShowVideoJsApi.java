/*
 * Opens the video preview screen for a URL passed by a web page as parameter 0, and does nothing
 * when that URL is blank.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityFrame;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;

/**
 * show视频API接口
 *
 */
public class ShowVideoJsApi extends JsApiBase {
	public Activity activity;
	
	public static int defaultParamCount = 1;
	
	public ShowVideoJsApi(Activity activity) {
		super("showVideo", defaultParamCount);
		this.activity = activity;
	}
	
	@Override
	public void doJsApi() {
        String mVideoUrl = getVideoUrl();
        if (StringUtils.isNotBlank(mVideoUrl)) {
            Logger.verbose("devuser", "doJsApi " + mVideoUrl);
            // Inside an article screen the preview receives that screen's clip and article ids
            // with category NORMAL; from any other host it receives empty ids and category UNKNOW.
            if (activity instanceof ArticleActivityFrame) {
                String mClipId    = ((ArticleActivityFrame) activity).getClipId();
                String mArticleId = ((ArticleActivityFrame) activity).getArticleId();
                VideoPreviewActivity.start(activity, mVideoUrl, mClipId, mArticleId, ViewArticleCommiter.CatType.NORMAL);
            } else {
                VideoPreviewActivity.start(activity, mVideoUrl, "", "", ViewArticleCommiter.CatType.UNKNOW);
            }
        }
	}

	public String getVideoUrl() {
		return getApiParam(0);
	}
}
