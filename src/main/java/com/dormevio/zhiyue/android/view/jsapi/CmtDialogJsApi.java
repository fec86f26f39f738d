/*
 * Opens the native comment input screen for a web page and returns the typed text, plus any
 * uploaded images or videos, to a JavaScript callback as JSON. doJsApi turns the page's parameters
 * into input mode flags and media limits, then starts the input screen with request code 434.
 * onActivityResult picks up that result and chooses one of three paths: send the text alone,
 * upload images with uploadImages, or upload videos with uploadVideos. The two upload paths share
 * the progressDialog field. uploadVideos also collects per-file results in uploadResults and sends
 * the callback once every file has reported success.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.CmtDialogResultBean;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.input.CommentNativeInputActivity;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import draft.ImageBatchUploader;
import draft.VideoDraftUploader;

/**
 * js调用评论弹窗
 */
public class CmtDialogJsApi extends JsApiBase {
    public Activity activity;
    public ZhiyueModel model;
    public WebView webView;
    public static String apiName = "cmtDialog";
    public static int apiLevel = 1;
    /**
     * Created on first use and then reused by both upload paths, so the image and video flows show
     * and dismiss the same loading dialog.
     */
    public Dialog progressDialog;
    public String logTag = "CmtDialogJsApi";
    /**
     * Holds one "result|filePath" entry for each video that has finished uploading. uploadVideos
     * replaces it at the start of each batch.
     */
    public List<String> uploadResults;
    public int uploadCount = 0;

    public CmtDialogJsApi(Activity activity, WebView webView) {
        super(apiName, apiLevel);
        this.activity = activity;
        this.webView = webView;
        this.model = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    /**
     * The first positional parameter selects the input mode; doJsApi reads it as a number from 0
     * to 3.
     */
    public String getInputMode() {
        return getApiParamWithoutQuery(0);
    }

    /**
     * matches() requires the whole string to consist of digits, so "12" passes and "1a" fails; the
     * pattern also accepts the empty string.
     */
    public static boolean isDigits(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    public void doJsApi() {
        HashMap<String, String> otherParams = getOtherParams();
        // Without the extra parameter map or a WebView there is nowhere to read limits from or
        // send a result to, so the call ends quietly.
        if (otherParams == null) {
            return;
        }
        if (webView == null) {
            return;
        }
        String callback = otherParams.get("callback");
        String videoStr = "";
        if (!TextUtils.isEmpty(otherParams.get("maxVideo"))) {
            videoStr = otherParams.get("maxVideo");
        }
        String imageStr = "";
        if (!TextUtils.isEmpty(otherParams.get("maxImage"))) {
            imageStr = otherParams.get("maxImage");
        }
        boolean isImage = false;
        boolean isVideo = false;
        boolean only_text = false;
        // Mode 0 is text only; 1 turns images and video off without setting only_text; 2 allows
        // images and video; 3 allows images only.
        if (isDigits(getInputMode()) && Integer.parseInt(getInputMode()) <= 3) {
            int i = Integer.parseInt(getInputMode());
            switch (i) {
                case 0:
                    only_text = true;
                    isImage = false;
                    isVideo = false;
                    break;
                case 1:
                    isImage = false;
                    isVideo = false;
                    break;
                case 2:
                    isImage = true;
                    isVideo = true;
                    break;
                case 3:
                    isImage = true;
                    isVideo = false;
                    break;
            }
        } else {
            // A mode that is not a digit string, or is greater than 3, falls back to images only.
            isImage = true;
            isVideo = false;
        }

        // Up to one video by default; a positive maxVideo value replaces it, and "0" keeps the
        // default.
        int video = 1;
        if (!TextUtils.isEmpty(videoStr) && isDigits(videoStr) && Integer.parseInt(videoStr) > 0) {
            video = Integer.parseInt(videoStr);
        }

        // Up to nine images by default. For example, maxImage "4" gives 4, while "0" or "abc"
        // leaves 9.
        int image = 9;
        if (!TextUtils.isEmpty(imageStr) && isDigits(imageStr) && Integer.parseInt(imageStr) > 0) {
            image = Integer.parseInt(imageStr);
        }

        // The request code 434 must match the case in onActivityResult, or the result will never
        // be handled.
        CommentNativeInputActivity.startForResult(activity, 434, true, isImage, isVideo, only_text, video, image);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the result carries no data, for example when the screen is closed without sending, no
        // callback is made.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 434:
                // Results other than RESULT_OK, such as a cancel, fall through without notifying
                // JavaScript.
                if (requestCode == 434 && resultCode == Activity.RESULT_OK) {
                    //评论文字
                    String result = data.getStringExtra("text");

                    Gson gson = new Gson();
                    CmtDialogResultBean twentyFourBean = new CmtDialogResultBean();

                    twentyFourBean.setText(result);

                    List<ImageDraftImpl> imgList = (List<ImageDraftImpl>) data.getSerializableExtra("myImageList");
                    List<ImageDraftImpl> videoList = (List<ImageDraftImpl>) data.getSerializableExtra("myVideoList");
                    // When both lists are present, images take precedence and the video list is
                    // ignored.
                    if (imgList != null && imgList.size() > 0) {
                        uploadImages(imgList, gson, twentyFourBean);
                    } else if (videoList != null && videoList.size() > 0) {
                        uploadVideos(videoList, gson, twentyFourBean);
                    } else {
                        // With no media, the JSON holds only the text and is sent straight away.
                        String joinResultData = gson.toJson(twentyFourBean);
                        callBackToJs(webView, joinResultData);
                    }
                }
                break;
        }
    }

    public final void uploadImages(final List<ImageDraftImpl> imgList, final Gson gson, final CmtDialogResultBean twentyFourBean) {
        new AsyncQuery<ActionMessage>() {
            @Override
            public void query(AsyncQuery<ActionMessage>.QueryResult qr) throws Exception {
                ImageBatchUploader uploader = new ImageBatchUploader();
                // A non-null message from the uploader is passed on unchanged as the result.
                ActionMessage msg = uploader.uploadImagesSemicolon(model, imgList);
                if (msg != null) {
                    qr.result = msg;
                } else {
                    // When the uploader returns null, a code-0 message carrying its joined
                    // messages is built, so handle treats the upload as a success with that string
                    // as the image list.
                    qr.result = new ActionMessage(0, uploader.joinedMessages);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<ActionMessage>() {
            @Override
            public void onBegin() {
                if (progressDialog == null) {
                    progressDialog = DialogUtils.createLoadingDialog(activity);
                }
                // The dialog cannot be dismissed by touch or the back key, so the user cannot
                // interact while the upload runs.
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            public void handle(Exception ex, ActionMessage msg, int flag) {
                // The dialog is dismissed only if it is still showing and the activity is not
                // finishing.
                if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
                    progressDialog.dismiss();
                }
                if (msg == null) {
                    return;
                }
                // Code 0 means success. An empty image string sends nothing back to the page.
                if (msg.getCode() == 0) {
                    String imgStr = msg.getMessage();
                    if (TextUtils.isEmpty(imgStr)) {
                        return;
                    }
                    // The page is notified only while the activity is alive and the WebView
                    // exists; otherwise the result is dropped.
                    if(activity != null && !activity.isFinishing() && webView != null) {
                        twentyFourBean.setImages(imgStr);
                        String joinResultData = gson.toJson(twentyFourBean);
                        Logger.debug(logTag, "拼接后的val是:" + joinResultData);
                        callBackToJs(webView, joinResultData);
                        Logger.debug(logTag, "js回调成功");
                    }
                } else {
                    // On any non-zero code the server message is shown as a toast and JavaScript
                    // gets no callback.
                    ToastUtils2.show(activity, msg.getMessage());
                }
            }
        }).execute();
    }

    public final void uploadVideos(final List<ImageDraftImpl> videoList, final Gson gson, final CmtDialogResultBean twentyFourBean) {
        // Clears results left over from an earlier batch so that the completion count starts at
        // zero.
        uploadResults = null;
        uploadResults = new ArrayList<>();
        uploadCount = 0;
        if (videoList == null || videoList.size() == 0) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = DialogUtils.createLoadingDialog(activity);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // All uploads start together, one uploader per video, and each uploader reports back
        // through its own callback.
        for (int i = 0; i < videoList.size(); i++) {
            final int total = videoList.size();
            VideoDraftUploader uploader = new VideoDraftUploader(activity, videoList.get(i), new VideoDraftUploader.UploadCallback() {
                @Override
                public void progress(String filePath, double progress) {

                }

                @Override
                public void success(String filePath, String result, String cover) {
                    // Only successes with a path and a result, while the activity and WebView are
                    // alive, are added and counted toward the total.
                    if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(result) && activity != null && !activity.isFinishing() && webView != null) {
                        uploadResults.add(result + "|" + filePath);
                        // The last success to arrive completes the batch; entries are in the order
                        // their callbacks arrived, not the order of the list.
                        if(uploadResults.size() == total) {
                            if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
                                progressDialog.dismiss();
                            }
                            // join all uploaded entries with ';'
                            String videoStr = "";
                            // Entries are joined with ';'. For example, results a and b for paths
                            // p1 and p2 give "a|p1;b|p2".
                            for (int j = 0; j < uploadResults.size(); j++) {
                                if (j == 0) {
                                    videoStr += uploadResults.get(0);
                                } else {
                                    videoStr = videoStr + ";" + uploadResults.get(j);
                                }
                            }
                            twentyFourBean.setVideoIds(videoStr);
                            String joinResultData = gson.toJson(twentyFourBean);
                            Logger.debug(logTag, "拼接后的val是222:" + joinResultData);
                            callBackToJs(webView, joinResultData);
                            Logger.debug(logTag, "js回调成功2");
                        }
                    }
                }

                @Override
                public void onFailure(String filePath) {
                    Logger.debug(logTag, "fail");
                    // A failure for a known file dismisses the dialog and shows a centred retry
                    // toast. Both run on the UI thread because they touch views.
                    if (!TextUtils.isEmpty(filePath)) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
                                    progressDialog.dismiss();
                                }
                                ToastUtils2.showWithGravity(activity, "上传失败，请重试", Gravity.CENTER, 0, 0);
                            }
                        });
                    } else {
                    // A failure with no file path only dismisses the dialog and shows no message.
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
            uploader.upload();
        }
    }
}
