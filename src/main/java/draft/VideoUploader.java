/*
 * Starts posting a draft by checking the network, then routing the draft to a poster chosen by the
 * intent's "type" extra. Being offline, a missing draft or type, or an unrecognized type each stop
 * the video draft upload service instead of posting. Otherwise the chosen poster receives the
 * intent and the draft.
 */
package draft;

import android.content.Context;
import android.content.Intent;

import app.util.DeviceInfo;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils2;

public class VideoUploader {
	public Draft draft;
	public Context context;
	public DraftManager listener;
	public boolean retryEnabled;
	public DeviceInfo network;
	public Intent intent;
	public String type;
	public ZhiyueModel model;

	public VideoUploader(ZhiyueModel model, Draft draft, Context context, DraftManager listener,
			boolean retryEnabled, DeviceInfo network, Intent intent) {
		Logger.debug("VideoUploader", "VideoUploader ");
		this.model = model;
		this.draft = draft;
		this.context = context;
		this.listener = listener;
		this.retryEnabled = retryEnabled;
		this.network = network;
		this.intent = intent;
		if (intent != null) {
			// Without an intent the type stays null, and dispatch then stops the service.
			type = intent.getStringExtra("type");
		}
	}

	public void uploadIfOnline() {
		if (!network.isNetworkAvailable()) {
			// Records the reason on the draft and shows the same text in a toast before stopping
			// the service.
			draft.setReason("无法连接到网络，请检查网络配置");
			ToastUtils2.show(context, "无法连接到网络，请检查网络配置");
			VideoDraftUploadService.stopUploadService(context);
		} else {
			dispatchByType();
		}
	}

	public final void dispatchByType() {
		if (draft == null || type == null) {
			VideoDraftUploadService.stopUploadService(context);
			return;
		}
		Logger.debug("VideoUploader","doPost type:"+type);
		// Types are matched exactly and case-sensitively: "Subject", "SecondHand", "Help" and
		// "Article".
		if (type.equals("Subject")) {// 发主题
			new ArticleDraftPoster(context, intent).upload(draft);
		} else if (type.equals("SecondHand")) {// 二手物品
			new SecondHandDraftPoster(context, intent).upload(draft);
		} else if (type.equals("Help")) {// 求助
			new DraftPostTask(context, intent).upload(draft);
		} else if (type.equals("Article")) {// 普通文章
			new VideoTougaoPreviewAction(context, intent).upload(draft);
		} else {
			VideoDraftUploadService.stopUploadService(context);
		}
	}



}
