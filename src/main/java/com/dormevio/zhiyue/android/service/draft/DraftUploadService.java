package com.dormevio.zhiyue.android.service.draft;

import android.content.Context;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;

/**
 * Starts and stops the draft upload; the upload itself runs in VideoDraftUploadService.
 */
public class DraftUploadService {

	public static void start(Context ctx, Draft draft, boolean isRetry) {
		VideoDraftUploadService.startUpload(ctx, draft, null, isRetry);
	}

	public static void stop(Context ctx) {
		VideoDraftUploadService.stopUploadService(ctx);
	}
}
