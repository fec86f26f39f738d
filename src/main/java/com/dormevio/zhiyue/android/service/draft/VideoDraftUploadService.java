/*
 * Uploads a video draft from an Android Service. startUpload and enqueueUpload serialise the draft
 * with DraftJson and put its class name into the service intent, along with extras copied from the
 * caller's intent. onStartCommand rebuilds the Draft by reflection from those two strings, and
 * runUpload hands it to a VideoUploader together with the model, device info and draft manager
 * fetched from the application in onCreate. The static fields uploadInProgress and uploadStartTime
 * track the upload process-wide, and isUploading treats an upload older than five minutes as
 * finished.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.utils.Logger;

import app.util.DeviceInfo;

import json.JsonParser;

import draft.VideoUploader;
import draft.DraftManager;
import draft.DraftJson;

public class VideoDraftUploadService extends Service {


	public ZhiyueModel model;
	public DeviceInfo uploader;
	public DraftManager draftStore;

	public JsonParser jsonParser;

	// 上传的过期时间, 5分钟
	private static final long DOWNLOAD_TIMEOUT = 300000l;
	/**
	 * Static, so it is shared across the process. runUpload sets it; onDestroy clears it, and so
	 * does isUploading once the timeout has passed.
	 */
	public static boolean uploadInProgress;
	public static long uploadStartTime = 0;

	public static boolean isUploading() {
		if (!uploadInProgress) {
			return false;
		}

		// Example: an upload started at time t and queried at t+300001 ms exceeds 300000, so both
		// fields reset and false is returned.
		if ((System.currentTimeMillis() - uploadStartTime) > DOWNLOAD_TIMEOUT) {
			// uploading expired
			uploadStartTime = 0;
			uploadInProgress = false;
		}

		return uploadInProgress;
	}

	/**
	 * When draft is null, no draft or clazz extra is written, so onStartCommand stops that start
	 * request without uploading.
	 */
	public static void startUpload(final Context ctx, Draft draft, Intent intent, boolean isRetry) {
		Intent serviceIntent = new Intent(ctx, VideoDraftUploadService.class);
		if (draft != null) {
			String postJson = DraftJson.toJson(draft);
			serviceIntent.putExtra("draft", postJson);// PostJson
			serviceIntent.putExtra("clazz", draft.getClass().getName());// Class
			serviceIntent.putExtra("retry", isRetry);// 是否重试
		}
		if (intent != null) {
			serviceIntent.putExtra("postStr", intent.getStringExtra("postStr"));// PostJson
			serviceIntent.putExtra("targetId", intent.getStringExtra("targetId"));// targetId
			serviceIntent.putExtra("pics", intent.getSerializableExtra("pics"));// pics
			serviceIntent.putExtra("clipId", intent.getSerializableExtra("clipId"));// clipId
			serviceIntent.putExtra("lbs", intent.getStringExtra("lbs"));// lbs
			// If the caller's intent has no locationType, -1 is forwarded.
			serviceIntent.putExtra("locationType", intent.getIntExtra("locationType", -1));// locationType
			serviceIntent.putExtra("address", intent.getStringExtra("address"));// address
			serviceIntent.putExtra("type", intent.getStringExtra("type"));// type
		}
		ctx.startService(serviceIntent);
	}

	public static void enqueueUpload(final Context ctx, Draft draft, Intent intent, boolean isRetry) {
		startUpload(ctx, draft, intent, isRetry);
	}

	public static void stopUploadService(Context ctx) {
		// Inside the service, stopSelf is used; from any other context an explicit stop intent is
		// sent.
		if (ctx instanceof VideoDraftUploadService) {
			((VideoDraftUploadService) ctx).stopSelf();
		} else {
			Intent stopIntent = new Intent(ctx, VideoDraftUploadService.class);
			ctx.stopService(stopIntent);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound, so onBind returns null.
		return null;
	}

	public final void runUpload(Draft draft, boolean isRetry, Intent intent) {
		uploadInProgress = true;
		uploadStartTime = System.currentTimeMillis();
		// The service instance itself is passed to the uploader along with the intent that started
		// it.
		new VideoUploader(model, draft, this, draftStore, isRetry, uploader, intent).uploadIfOnline();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		jsonParser = new JsonParser();

		ZhiyueApplication application = (ZhiyueApplication) getApplication();
		this.model = application.getZhiyueModel();
		this.uploader = application.getDeviceInfo();
		this.draftStore = application.getDraftManager();
	}

	@Override
	public void onDestroy() {
		uploadInProgress = false;
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.debug("VideoDraftUploadService", "onStartCommand");
		if (intent != null && intent.getExtras() != null) {
			String postJson = intent.getStringExtra("draft");
			String className = intent.getStringExtra("clazz");
			boolean isRetry = intent.getBooleanExtra("retry", false);
			if (postJson != null && className != null) {
				try {
					Logger.debug("VideoDraftUploadService", "onStartCommand startUpload postJson:" + postJson);
					// The class name comes from the intent, so Class.forName, parsing or the cast
					// can fail; any exception stops only this start id.
					Draft post = (Draft) jsonParser.fromJson(postJson, Class.forName(className));
					runUpload(post, isRetry, intent);
				} catch (Exception e) {
					Logger.debug("VideoDraftUploadService", "onStartCommand draft not restored: " + e);
					stopSelf(startId);
				}
			} else {
				Logger.debug("VideoDraftUploadService", "onStartCommand stopSelf startId:" + startId);
				stopSelf(startId);
			}
		}
		// START_REDELIVER_INTENT asks the system to redeliver the last intent if the process is
		// killed before stopSelf is called for it, so an interrupted upload restarts from the same
		// extras.
		return android.app.Service.START_REDELIVER_INTENT;
	}
}
