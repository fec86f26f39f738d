/*
 * Lets a web page pick images or videos and upload them, returning the result to the page. doJsApi
 * configures the shared ImagePicker from the page's parameters and starts it for a result with
 * requestCode7; the result must reach onActivityResult for anything to upload. There each selected
 * path becomes an ImageDraftImpl, video or image, and the list goes to uploadVideos or
 * uploadImages. Both share one lazily created, non-cancelable loading dialog. They hand their
 * result to the Java callback if set, else to the page's getUpload function, with 1 marking images
 * and 2 a video.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.imagepicker.ImagePicker;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;

import draft.ImageBatchUploader;
import draft.VideoDraftUploader;
import com.dormevio.zhiyue.android.utils.FileUtils2;

import java.util.ArrayList;
import java.util.List;

public class UploadJsApi extends JsApiBase {
    public static int code = 0;
    /**
     * Name under which the page calls this API; it is also passed to the base constructor.
     */
    public static String jsApiName = "upload";

    /**
     * Loading dialog shared by both upload paths, created on first use and dismissed when an
     * upload ends.
     */
    public Dialog progressDialog;
    /**
     * Request code the picker is started with; onActivityResult ignores results that carry any
     * other code.
     */
    public int requestCode7;
    public WebView webView;
    public Activity activity;
    public ZhiyueModel model;
    public ImagePicker picker;

    public int mode;

    public UploadJsApi(Activity activity, WebView webView,
                       int requestCode7, int mode) {
        super(jsApiName, code);
        this.activity = activity;
        this.webView = webView;
        this.requestCode7 = requestCode7;
        this.mode = mode;

        model = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    public void uploadVideos(final List<ImageDraftImpl> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(activity);
        }
        // The user cannot dismiss the dialog, so it stays up until the uploader reports success or
        // failure.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Only the first draft is uploaded; any further entries in the list are not sent.
        VideoDraftUploader videoDraftUploader = new VideoDraftUploader(activity, list.get(0), new VideoDraftUploader.UploadCallback() {
            @Override
            public void progress(String s, double v) {

            }

            @Override
            public void success(String keys, String thumbVideoUrl, String maxVideoUrl) {
                if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
                    progressDialog.dismiss();
                }
                // The page receives the thumbnail URL and keys joined by "#", so thumb URL T and
                // keys K give "T#K"; maxVideoUrl is not passed on. If either part is empty nothing
                // is delivered, though the dialog has already been dismissed.
                if (!TextUtils.isEmpty(keys) && !TextUtils.isEmpty(thumbVideoUrl)) {
                    if (activity != null && !activity.isFinishing() && webView != null) {
                        if (callback == null) {
                            webView.loadUrl("javascript:getUpload(2,'" + thumbVideoUrl + "#" + keys + "')");
                        } else {
                            callback.onResult(thumbVideoUrl + "#" + keys);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A non-empty error shows a retry toast, while an empty one only dismisses the
                // dialog; both run on the UI thread through runOnUiThread.
                if (!TextUtils.isEmpty(errorMsg)) {
                    if (activity != null && !activity.isFinishing()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
                                    progressDialog.dismiss();
                                }
                                ToastUtils2.showAt(activity, "提交失败，请重试", Gravity.CENTER, 0, 0);
                            }
                        });
                    }
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
        videoDraftUploader.upload();
    }

    @Override
    public void doJsApi() {
        try {
            int maxSize = 9;
            // The count defaults to 9 items. A positive count string such as "3" overrides it,
            // while "0", a negative or a blank count keeps 9. A non-numeric count throws
            // NumberFormatException, which is caught below, and then the picker is not opened.
            if (StringUtils.isNotBlank(getMaxCount()) && Integer.valueOf(getMaxCount()) > 0) {
                maxSize = Integer.valueOf(getMaxCount());
            }
            picker = ImagePicker.getInstance()
                    .setTitle("全部")
                    .setShowCamera(true)
                    .setShowImage(true)
                    .setMaxCount(maxSize);
            // Media type "0" shows images and videos, "2" shows videos only, and anything else,
            // blank included, shows images only.
            if (StringUtils.isNotBlank(getMediaType()) && "0".equals(getMediaType())) {
                picker.setShowImage(true);
                picker.setShowVideo(true);
            } else if (StringUtils.isNotBlank(getMediaType()) && "2".equals(getMediaType())) {
                picker.setShowImage(false);
                picker.setShowVideo(true);
            } else {
                picker.setShowImage(true);
                picker.setShowVideo(false);
            }
            picker.startForResult(activity, requestCode7);
        } catch (Exception e) {
            Logger.warn("NewUploadJsApi","");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("NewUploadJsApi", "onActivityResult requestCode: " + requestCode + "    resultCode: " + resultCode);
        // Results for other request codes, and cancelled picks, are ignored.
        if (requestCode != requestCode7 || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<ImageDraftImpl> paths = new ArrayList<>();

        ImageDraftImpl image;
        for (String path : data.getStringArrayListExtra("selectItems")) {
            image = new ImageDraftImpl();
            // A video gets its path on both fields plus width, height and duration read through
            // PLMediaFile, which is released once read; an image gets only its path and EXIF
            // rotation.
            if (FileUtils2.isVideo(path)) {                                   // 视频
                image.setVideoPath(path);
                image.setPath(path);
                PLMediaFile mp = new PLMediaFile(path);
                int width = mp.getVideoWidth();
                int height = mp.getVideoHeight();
                image.setDuration(mp.getDurationMs());
                mp.release();
                image.setWidth(width);
                image.setHeight(height);
                image.setType(ImageDraftImpl.TYPE.VIDEO);
            } else {                                                  // 图片
                image.setPath(path);
                image.setType(ImageDraftImpl.TYPE.IMAGE);
                image.setRotate(getImageRotation(path));
            }
            image.setLocal(true);
            paths.add(image);
        }
        // The route depends on the first draft alone. A video there sends the list to
        // uploadVideos, which uploads just that one; otherwise every draft, whatever its type,
        // goes to uploadImages, which returns at once on an empty list.
        if(paths.size()!= 0 && paths.get(0).getType() != ImageDraftImpl.TYPE.IMAGE) {
            uploadVideos(paths);
        }else{
            uploadImages(paths);
        }
    }

    /**
     * Maps the EXIF orientation tag to degrees: ROTATE_90 gives 90, ROTATE_180 gives 180 and
     * ROTATE_270 gives 270. A blank path, a missing tag, any other orientation value or any read
     * error gives 0, and errors are logged.
     */
    public final int getImageRotation(String path) {
        int rotate = 0;
        try {
            if (StringUtils.isBlank(path)) {
                return 0;
            }
            ExifInterface localExifInterface = new ExifInterface(path);
            int orentation = localExifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orentation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    rotate = 0;
            }
        } catch (Throwable t) {
            Logger.error("NewUploadJsApi", "getImageRotation error ", t);
        }
        return rotate;
    }

    public void uploadImages(final List<ImageDraftImpl> list) {
        Logger.debug("NewUploadJsApi", "uploadImage start ");
        if (list == null || list.size() == 0) {
            return;
        }
        new AsyncQuery<ActionMessage>() {

            @Override
            public void query(AsyncQuery<ActionMessage>.Result result) throws Exception {
                ImageBatchUploader uploader = new ImageBatchUploader();
                // A null result is replaced by a code 0 message carrying the uploader's joined
                // messages, so it reaches the handler below like a success reply.
                ActionMessage data = uploader.uploadImagesSemicolon(model, list);
                if (data != null) {
                    result.data = data;
                } else {
                    result.data = new ActionMessage(0, uploader.joinedMessages);
                }
            }

        }.setCallback(new AsyncQuery.QueryCallback<ActionMessage>() {
            @Override
            public void handle(Exception e, ActionMessage actionMessage, int flags) {
                Logger.debug("NewUploadJsApi", "uploadImage handle");
                if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing())
                    progressDialog.dismiss();
                // The exception argument is not examined; outcomes are read from actionMessage
                // alone. A non-zero code is shown as a toast and nothing reaches the page.
                if (actionMessage != null && actionMessage.getCode() != 0) {
                    ToastUtils2.show(activity, actionMessage.getMessage());
                    return;
                }
                if (actionMessage == null) {
                    return;
                }
                String message = actionMessage.getMessage();
                Logger.debug("NewUploadJsApi", "uploadImage handle  message: " + message);
                // An empty message ends here, so the page is called only with non-empty content.
                if (TextUtils.isEmpty(message))
                    return;
                if (activity != null && !activity.isFinishing() && webView != null) {
                    if (callback == null) {
                        // Type 1 tells the page's getUpload these are images; the message is
                        // placed inside single quotes as a JS string.
                        webView.loadUrl("javascript:getUpload(1,'" + message + "')");
                    } else {
                        callback.onResult(message);
                    }
                }
            }

            @Override
            public void onBegin() {
                // Shows the shared dialog, creating it on first use, and makes it non-cancelable
                // like the video path does.
                if (progressDialog == null) {
                    progressDialog = DialogUtils.createLoadingDialog(activity);
                }
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }).execute();
    }

    /**
     * Parameter 1 is the maximum item count string that doJsApi reads; parameter 0, below, is the
     * media type.
     */
    public String getMaxCount() {
        return getApiParam(1);
    }

    public String getMediaType() {
        return getApiParam(0);
    }
}
