/*
 * Handles the "post" page call, where parameter 0 is a clip id and parameter 1 an optional topic
 * id. It returns quietly when the id is blank, the app has no clips, or the clip is unknown. With
 * no topic, or topic "0", it opens the publish screen for that clip; otherwise it fetches the
 * topic detail and opens the topic post screen. Both paths replace the sticky FeedTabState on the
 * EventBus with one carrying the clip id and, for topics, the topic id.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivityFactory;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;

import callback.JsonResponseCallback;
import app.live.model.FeedTabState;
import io.rong.eventbus.EventBus;
import http.HttpResponse;

import java.io.IOException;

public class PostTopicJsApi extends JsApiBase {

	public static int apiType = 2;
	/**
	 * Captured once in the constructor, so later calls use the model that existed when this object
	 * was made.
	 */
	public ZhiyueModel model;
	public Activity activity;

	public PostTopicJsApi(Activity activity) {
		super("post", apiType);
		this.activity = activity;
		this.model = ZhiyueApplication.getApplication().getZhiyueModel();
	}

	@Override
	public void doJsApi() {
		String appId = getFirstArg();
		if (StringUtils.isBlank(appId)) {
			return;
		}

		ClipMetaList appClips = model.getAppClips();
		if (appClips == null || appClips.size() == 0) {
			return;
		}

		ClipMeta clipMeta = appClips.getClip(appId);
		if (clipMeta == null) {
			return;
		}

		String topicId = getSecondArg();
		if (StringUtils.isBlank(topicId) || StringUtils.equals(topicId, "0")) {
			// 打开发帖界面
			openPublishActivity(clipMeta, appId);
		} else {
			openSubjectPost(appId, topicId);

		}
	}

	public void openPublishActivity(final ClipMeta clipMeta, String appId) {
		PublishActivityFactory.startPublish(activity, appId, clipMeta);
		// Removing first drops any earlier sticky FeedTabState before the new one is posted.
		EventBus.getDefault().removeStickyEvent(FeedTabState.class);
		EventBus.getDefault().postSticky(
				new FeedTabState(3,
						5, -1, appId, ""));
	}

	@Override
	public boolean isAsync() {
		return false;
	}

	public String getFirstArg() {
		return getApiParam(0);
	}
	
	public String getSecondArg(){
		return getApiParam(1);
	}
	
	public void openSubjectPost(final String appId, final String topicId) {
		model.subjectDetail(activity, topicId, new JsonResponseCallback() {
			@Override
			public void onResponse(HttpResponse response) throws IOException {
				super.onResponse(response);
				// Only a successful response carrying a TopicListHeadMainBean opens a screen. Any
				// other response leaves the page call with no visible effect.
				if (response.isSuccess() && response.getData() != null && response.getData() instanceof TopicListHeadMainBean) {
					TopicListHeadMainBean detailMain = (TopicListHeadMainBean) response.getData();	
					if (detailMain == null) {
						SubjectPostActivity.start(activity, null, null, appId, true, 300,
								false, null, false, "20004", PublishActivityFactory.publishSource, null);
						return;
					}
					// A blank title opens the screen without a preset tag or topic id. Otherwise
					// the title is wrapped as #title#, so Food becomes #Food#, and the topic id is
					// passed along. A mustHaveImage of 1 sets the image-required flag.
					if (StringUtils.isBlank(detailMain.getTitle())) {
						SubjectPostActivity.start(activity, null, null, appId, true, 300,
								detailMain.getMustHaveImage() == 1, null, false, "20004", PublishActivityFactory.publishSource, null);
					} else {
						SubjectPostActivity.start(activity, "#" + detailMain.getTitle() + "#", topicId, appId, true, 300,
								detailMain.getMustHaveImage() == 1, null, false, "20004", PublishActivityFactory.publishSource, null);
					}

					EventBus.getDefault().removeStickyEvent(FeedTabState.class);
					EventBus.getDefault().postSticky(
							new FeedTabState(3,
									5, -1, appId, topicId));
				}
			}

			@Override
			public Class parserResultBean() {
				return TopicListHeadMainBean.class;
			}
		});
	}

}
