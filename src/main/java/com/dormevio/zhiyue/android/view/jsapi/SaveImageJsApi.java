/*
 * Saves a web image to the device gallery and reports the outcome to a page callback. doJsApi
 * reads the image address from parameter 0, turns it into a full URL with ApiEndpoints.toImageUrl,
 * and starts ImageDownloadTask on a new thread. The task downloads and decodes the bitmap, stores
 * it in the shared image field, saves it with GalleryUtils, and posts a SaveResultNotifier to the
 * UI thread. The notifier calls the JS function named by the "callback" parameter with "0" for
 * success or "-1" for failure.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.webkit.WebView;

import app.api.ApiEndpoints;
import com.dormevio.zhiyue.android.utils.GalleryUtils;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class SaveImageJsApi extends JsApiBase {

    public Activity activity;
    public WebView webView;
    /**
     * Last decoded bitmap, written from the download thread and kept after saving.
     */
    public Bitmap image;
    public static int apiVersion = 1;

    public SaveImageJsApi(Activity activity, WebView webView) {
        super("saveImage",apiVersion);
        this.activity = activity;
        this.webView = webView;
    }

    public String getImageUrl() {
        return getApiParamWithoutQuery(0);
    }

    @Override
    public void doJsApi() {

        HashMap<String, String> stringStringHashMap = getOtherParams();
        // Without a WebView, nothing happens: no download and no callback.
        if (stringStringHashMap == null || this.webView == null) {

        } else {
            // Name of the JS function that receives the result; null if the page sent none, and
            // passed on as is.
            String strCallBack = stringStringHashMap.get("callback");
            Logger.debug("SaveImageJsApi", "callback=" + strCallBack);
            Logger.debug("SaveImageJsApi", "getImage()=" + getImageUrl());
            String imgUrl = "";
            // An empty address, or an empty converted URL, stops here with no thread and no
            // callback.
            if (!TextUtils.isEmpty(getImageUrl())) {
                imgUrl = ApiEndpoints.toImageUrl(getImageUrl());
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                // The download and decoding block, so they run on their own thread; results come
                // back to the UI thread through runOnUiThread.
                new Thread(new ImageDownloadTask(this, imgUrl, strCallBack)).start();
            }
        }
    }

    /**
     * Holds the owning api, the URL and the callback name, so both the download thread and the
     * notifier can reach the activity and the WebView.
     */
    public class ImageDownloadTask implements Runnable {
        public final SaveImageJsApi outer;

        public final String imageUrl;
        public final String callback;

        @Override
        public void run() {
            //定义URL链接
            URL imageurl = null;
            try {
                imageurl = new URL(imageUrl);
                Logger.debug("SaveImageJsApi","imageurl=" + imageurl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // A malformed URL is reported as failure ("-1") right away, without opening a
                // connection.
                outer.activity.runOnUiThread(new SaveResultNotifier(this, false));
                return;
            }

            try {
                //开始链接网络，获取传过来的数据
                HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                Logger.debug("SaveImageJsApi","conn=" + conn);
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                // decodeStream returns null for data it cannot decode. That null bitmap still
                // reaches saveBitmap, whose return value decides the reported result.
                outer.image = BitmapFactory.decodeStream(is);
                Logger.debug("SaveImageJsApi","bitmap=" + outer.image);
                boolean result = GalleryUtils.saveBitmap(outer.activity, outer.image);
                is.close();//关闭输入流
                outer.activity.runOnUiThread(new SaveResultNotifier(this, result));
            } catch (IOException e) {
                e.printStackTrace();
                // Any IOException from connecting, reading or closing is reported as failure.
                outer.activity.runOnUiThread(new SaveResultNotifier(this, false));
            }

        }

        public ImageDownloadTask(SaveImageJsApi outer, String imageUrl, String callback) {

            this.outer = outer;

            this.imageUrl = imageUrl;
            this.callback = callback;
        }

        /**
         * Runs on the UI thread so executeToJsWithValue touches the WebView there. It maps the
         * saved flag to "0" or "-1" for the page callback.
         */
        public class SaveResultNotifier implements Runnable {

            public SaveResultNotifier(ImageDownloadTask downloadTask, boolean result) {
                this.downloadTask = downloadTask;
                this.success = result;
            }

            public final ImageDownloadTask downloadTask;

            public final boolean success;

            @Override
            public void run() {
                if (success) {
                    downloadTask.outer.executeToJsWithValue(downloadTask.outer.webView,downloadTask.callback, "0");
                    Logger.debug("SaveImageJsApi", "保存成功！");
                } else {
                    downloadTask.outer.executeToJsWithValue(downloadTask.outer.webView,downloadTask.callback, "-1");
                    Logger.debug("SaveImageJsApi", "保存失败！");
                }
            }

        }


    }


}
