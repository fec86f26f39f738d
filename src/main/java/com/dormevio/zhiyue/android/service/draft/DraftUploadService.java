package com.dormevio.zhiyue.android.service.draft;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.utils.Logger;

import draft.DraftJson;
import draft.DraftUploadTask;
import json.JsonParser;

/**
 * Uploads a plain draft (a comment, a post, a contribution) in the background: the draft travels
 * as JSON with its class name, and a DraftUploadTask posts it, with the app's draft manager and
 * network check. A retry does not log the upload's start again. Video posts go to
 * VideoDraftUploadService instead.
 */
public class DraftUploadService extends Service {

	public static void start(Context ctx, Draft draft, boolean isRetry) {
		Intent serviceIntent = new Intent(ctx, DraftUploadService.class);
		if (draft != null) {
			serviceIntent.putExtra("draft", DraftJson.toJson(draft));
			serviceIntent.putExtra("clazz", draft.getClass().getName());
			serviceIntent.putExtra("retry", isRetry);
		}
		ctx.startService(serviceIntent);
	}

	public static void stop(Context ctx) {
		ctx.stopService(new Intent(ctx, DraftUploadService.class));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		String postJson = intent == null ? null : intent.getStringExtra("draft");
		String className = intent == null ? null : intent.getStringExtra("clazz");
		if (postJson == null || className == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		try {
			Draft draft = (Draft) new JsonParser().fromJson(postJson, Class.forName(className));
			ZhiyueApplication app = (ZhiyueApplication) getApplication();
			final DraftUploadTask task = new DraftUploadTask(app.getZhiyueModel(), draft, this, app.getDraftManager(),
					(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE),
					!intent.getBooleanExtra("retry", false), app.getDeviceInfo());
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						task.run();
					} finally {
						stopSelf(startId);
					}
				}
			}, "DraftUploadService").start();
		} catch (Exception e) {
			Logger.error("DraftUploadService", "draft not readable", e);
			stopSelf(startId);
		}
		// If the process is killed, the system restarts the service with the last intent, so an
		// interrupted upload is attempted again.
		return START_REDELIVER_INTENT;
	}
}
