package com.dormevio.zhiyue.android.service.draft;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;

import draft.DraftJson;

/**
 * Starts and stops the draft upload; the upload itself runs in VideoDraftUploadService, reached
 * by its component name with the extras that its onStartCommand reads.
 */
public class DraftUploadService {
	public static final String UPLOAD_SERVICE = "com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService";

	public static void start(Context ctx, Draft draft, boolean isRetry) {
		Intent serviceIntent = new Intent().setClassName(ctx, UPLOAD_SERVICE);
		if (draft != null) {
			serviceIntent.putExtra("draft", DraftJson.toJson(draft));
			serviceIntent.putExtra("clazz", draft.getClass().getName());
			serviceIntent.putExtra("retry", isRetry);
		}
		ctx.startService(serviceIntent);
	}

	public static void stop(Context ctx) {
		ctx.stopService(new Intent().setClassName(ctx, UPLOAD_SERVICE));
	}
}
