/*
 * Lets page script pick one image by camera or album, crop it, upload it and receive the result.
 * doJsApi shows the picker. onActivityResult first receives the picked image and starts the
 * cropper, which writes to a fixed temporary file, and then, on the crop result, uploads that file
 * in the background. Replies go through callBackToJs as "0,'message'" on success or "-1,'reason'"
 * on failure. The three constructor request codes tell these steps apart, so they must differ from
 * each other.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.ImageCropUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.ImagePicker2;
import com.dormevio.zhiyue.android.view.activity.ImagePickerDialog;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

import app.shared.BitmapTransformUtils;
import draft.ImageBatchUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadSquareImgJsApi extends JsApiBase {

	public static int apiType = 0;

	public Activity activity;
	public WebView webView;
	public ZhiyueModel model;
	public int cameraRequestCode;
	public int albumRequestCode;
	public int cropRequestCode;
	/**
	 * Created on the first upload and reused by later uploads.
	 */
	public Dialog progressDialog;
	public ImagePicker2 picker;
	public CharSequence[] choices = { "拍摄", "从相册中选" };
	public ImagePickerDialog pickerDialog;

	public UploadSquareImgJsApi(Activity activity, WebView webView, int cameraRequestCode, int albumRequestCode, int cropRequestCode) {
		super("uploadSquareImg", apiType);
		this.activity = activity;
		this.webView = webView;
		this.cameraRequestCode = cameraRequestCode;
		this.albumRequestCode = albumRequestCode;
		this.cropRequestCode = cropRequestCode;
		model = ZhiyueApplication.getApplication().getZhiyueModel();
	}

	@Override
	public void doJsApi() {
		try {
			picker = new ImagePicker2(activity, ZhiyueApplication.getApplication().getFileManager(), cameraRequestCode, albumRequestCode);
			pickerDialog = new ImagePickerDialog(activity, picker);
			pickerDialog.showPicker(false, 1, new ArrayList<>(0));
		} catch (Exception e) {
			Logger.error("UploadSquareImgJsApi", "");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == cameraRequestCode || requestCode == albumRequestCode) {
			if (resultCode == Activity.RESULT_OK) {
				// picker is set only in doJsApi, so this branch relies on doJsApi having run on
				// the same instance.
				List<ImageDraftImpl> result = picker.getResultImages(requestCode, resultCode, data);
				if (result != null) {
					for (ImageDraftImpl draft : result) {
						if (draft != null) {
							BitmapFactory.Options bitmapOptions = BitmapTransformUtils.getOptions(draft.getPath());
							// The crop output here and the upload source below share one fixed
							// file name in the image directory, so each new pick overwrites the
							// last.
							String filePath = ZhiyueApplication.getApplication().getFileManager().getImageDir().getAbsolutePath() + File.separator + "upload_square_img_temporary";
							// The source width read through the BitmapFactory options is passed
							// for both output dimensions, and the crop result comes back under
							// cropRequestCode.
							ImageCropUtils.cropImage(activity, new File(draft.getPath()), new File(filePath), bitmapOptions.outWidth, bitmapOptions.outWidth, 1, 1, cropRequestCode);
						} else {
							callBackToJs(webView, "-1,'选择图片失败'");
						}
					}
				}
			}
		} else if (requestCode == cropRequestCode) {
			if (resultCode == Activity.RESULT_OK) {
				// The cropped image is read from the fixed file, not from the returned intent,
				// which only has to be non-null.
				if (data != null) {
					String filePath = ZhiyueApplication.getApplication().getFileManager().getImageDir().getAbsolutePath() + File.separator + "upload_square_img_temporary";
					List<ImageDraftImpl> images = new ArrayList<ImageDraftImpl>();
					images.add(new ImageDraftImpl(filePath, 0, true, 0, 0));
					uploadImages(images);
				} else {
					callBackToJs(webView, "-1,'截取图片失败'");
				}
			}
		}
	}

	public void uploadImages(final List<ImageDraftImpl> images) {
		if (images == null || images.size() == 0)
			return;
		new AsyncQuery<ActionMessage>() {
			@Override
			public void query(AsyncQuery<ActionMessage>.QueryResult result) throws Exception {
				ImageBatchUploader uploader = new ImageBatchUploader();
				ActionMessage message = uploader.uploadImagesSemicolon(model, images);
				// When the uploader returns no message, a code-0 message is built from
				// uploader.joinedMessages, so the handler treats it as success if that text is
				// non-empty.
				result.result = (null != message) ? message : new ActionMessage(0, uploader.joinedMessages);
			}
		}.setCallback(new AsyncQuery.QueryCallback<ActionMessage>() {

			@Override
			public void handle(Exception error, ActionMessage message, int from) {
				// The dialog is dismissed before any reply, but only while the activity is not
				// finishing.
				if (null != progressDialog && progressDialog.isShowing() && !activity.isFinishing()) {
					progressDialog.dismiss();
				}

				// A null message, a non-zero code, or an empty message string all produce the same
				// failure reply.
				if (null == message || message.getCode() != 0) {
					callBackToJs(webView, "-1,'上传失败'");
					return;
				}

				String messageString = message.getMessage();
				if (TextUtils.isEmpty(messageString)) {
					callBackToJs(webView, "-1,'上传失败'");
					return;
				}

				// The success reply puts the message unescaped inside single quotes. It is skipped
				// if the activity is finishing or the WebView is gone.
				if (activity != null && !activity.isFinishing() && webView != null) {
					callBackToJs(webView, "0,'" + messageString + "'");
				}
			}

			@Override
			public void onBegin() {
				// The dialog is made non-cancelable, so the user waits for the upload to finish.
				if (progressDialog == null) {
					progressDialog = DialogUtils.createLoadingDialog(activity);
				}
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setCancelable(false);
				progressDialog.show();
			}
		}).execute();
	}
}
