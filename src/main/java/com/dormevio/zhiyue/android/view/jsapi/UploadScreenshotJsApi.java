/*
 * Uploads a feedback screenshot for a web page. doJsApi takes the file path from the sticky
 * LabelHolder event on the event bus and wraps it as one local image draft with its EXIF rotation
 * before handing it to uploadImages. With no path it answers the page at once with '-1','-1',''.
 * uploadImages runs the batch upload in the background. On success with a non-empty joined picture
 * list it calls back to the page and clears the sticky event and the stored preview entry, so
 * later calls find no screenshot until a new one is posted.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import draft.ImageBatchUploader;
import app.live.model.LabelHolder;
import localdata.LocalDataManager;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * web 意见反馈 图片截屏上传
 */
public class UploadScreenshotJsApi extends JsApiBase {
    public Activity activity;
    public WebView webView;
    public ZhiyueModel model;

    public static int apiCode = 0;
    public static String apiName = "uploadScreenshot";

    public UploadScreenshotJsApi(Activity activity, WebView webView) {
        super(apiName, apiCode);
        this.activity = activity;
        this.webView = webView;
        this.model = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    @Override
    public void doJsApi() {
        LabelHolder holder = EventBus.getDefault().getStickyEvent(LabelHolder.class);
        // An absent holder leaves the label empty, which leads to the -1 reply below.
        String label = "";
        if (holder != null) {
            label = holder.getLabel();
        }
        if (!TextUtils.isEmpty(label)) {
            List<ImageDraftImpl> imageDraftImpls = new ArrayList<>();
            ImageDraftImpl imageDraft = new ImageDraftImpl();
            imageDraft.setPath(label);
            imageDraft.setType(ImageDraftImpl.TYPE.IMAGE);
            imageDraft.setRotate(getImageRotation(label));
            imageDraft.setLocal(true);
            imageDraftImpls.add(imageDraft);
            uploadImages(imageDraftImpls);
        } else {
            callBackToJs(webView, "'-1','-1',''");
        }
    }

    //获取图片真实的方向
    public final int getImageRotation(String filePath) {
        // Stays 0 when the path is empty, the file or its EXIF cannot be read, or the orientation
        // is anything other than the three rotations handled, such as a flip.
        int degree = 0;
        try {
            if (StringUtils.isEmpty(filePath))
                return degree;

            ExifInterface exif = new ExifInterface(filePath);

            int rotation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (rotation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (Throwable e) {
            Logger.warn("UploadScreenshotJsApi", "getImageRotation error ", e);
        }
        return degree;
    }

    public void uploadImages(List<ImageDraftImpl> images) {
        Logger.info("UploadScreenshotJsApi", "uploadImage start ");
        if (images == null || images.size() == 0) {
            return;
        }
        new AsyncQuery<ActionMessage>() {

            @Override
            public void query(AsyncQuery<ActionMessage>.QueryResult result) throws Exception {
                ImageBatchUploader imageUploader = new ImageBatchUploader();
                // A non-null message from the uploader is kept as the result; a null one is
                // treated as success and turned into code 0 with the uploader's joinedMessages.
                ActionMessage message = imageUploader.uploadImagesSemicolon(UploadScreenshotJsApi.this.model, images);
                if (message != null) {
                    result.value = message;
                } else {
                    result.value = new ActionMessage(0, imageUploader.joinedMessages);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<ActionMessage>() {

            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, ActionMessage message, int totalTime) {
                Logger.info("UploadScreenshotJsApi", "uploadImage handle");
                // A non-zero code is shown to the user as a toast, and the page gets no callback.
                if (message != null && message.getCode() != 0) {
                    ToastUtils2.show(UploadScreenshotJsApi.this.activity, message.getMessage());
                } else {
                    // A null message ends here with neither a toast nor a callback.
                    if (message == null) {
                        return;
                    }

                    String joinedPictures = message.getMessage();
                    Logger.info("UploadScreenshotJsApi", "uploadImage handle  message: " + joinedPictures);

                    if (TextUtils.isEmpty(joinedPictures)) {
                        return;
                    }
                    Activity activity = UploadScreenshotJsApi.this.activity;
                    // The page is only called back while the activity is not finishing and the web
                    // view exists; otherwise the sticky event and stored preview stay in place.
                    if (activity != null && !activity.isFinishing()) {
                        if (UploadScreenshotJsApi.this.webView != null) {
                            Logger.info("UploadScreenshotJsApi", "截图上传成功了");
                            // The reply holds the code, which is 0 in this branch, then '1', then
                            // the joined picture list, each single-quoted.
                            UploadScreenshotJsApi.this.callBackToJs(UploadScreenshotJsApi.this.webView, "'" + message.getCode() + "','1','" + joinedPictures + "'");
                            // Removing the sticky event after the callback means the next call
                            // finds no label and answers '-1','-1',''.
                            EventBus.getDefault().removeStickyEvent(LabelHolder.class);
                            boolean flag = new LocalDataManager(UploadScreenshotJsApi.this.activity).remove("feedbackScreenshotPreviewKey");
                            if (!flag) {
                                Logger.warn("UploadScreenshotJsApi", "DBLocalDataManager  key:feedbackScreenshotPreviewKey 清除失败");
                            }
                        }
                    }
                }
            }
        }).execute();
    }
}
