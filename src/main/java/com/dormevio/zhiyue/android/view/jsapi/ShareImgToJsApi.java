/*
 * Shares one image from a web page to a channel named in parameter 0: WeChat chat, WeChat moments,
 * QQ or Qzone. The image path in parameter 1 is turned into a full URL if it is not one already.
 * The page is told "true" or "false" through callBackToJs. Three sources can report the outcome: a
 * QQ listener, a listener set on the model's shared share manager, and the share helper's own
 * callback. So a single share may send more than one callback to the page.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;
import com.tencent.tauth.UiError;

import app.share.QqShareListener;
import app.share.ShareTaskManager;
import app.share.ShareInfo2;
import app.share.SnsShareHelper;

/**
 * 渠道分享
 */
public class ShareImgToJsApi extends JsApiBase {

    public static int apiVersion = 2;

    public Activity activity;
    public WebView webView;
    public ImageLoader bitmapLoader;
    public ZhiyueModel model;
    /**
     * Both listener fields are replaced on every doJsApi call, and the manager's listener is set
     * again each time. Only the latest call's webView gets the results.
     */
    public QqShareListener shareQQListener;
    public ArticleContentTransform contentTransform;
    public ShareTaskManager shareSNSManager;

    public ShareImgToJsApi(Activity activity, WebView webView, ImageLoader bitmapLoader, ZhiyueModel model, ArticleContentTransform contentTransform) {
        super("shareImageTo", apiVersion);
        this.activity = activity;
        this.webView = webView;
        this.bitmapLoader = bitmapLoader;
        this.model = model;
        this.contentTransform = contentTransform;
    }

    @Override
    public void doJsApi() {
        try {
            Logger.debug("ShareImgToJsApi", "doJsApi");
            String imageUrl = getImagePath();
            if (!imageUrl.contains("http://") && !imageUrl.contains("https://")) {
                imageUrl = contentTransform.getImageUrl(imageUrl, null);
            }
            Logger.debug("ShareImgToJsApi", "imageUrl : " + imageUrl);
            // The blank check runs after the path is resolved, so it also catches a transform that
            // returns nothing.
            if (!StringUtils.isNotBlank(imageUrl)) {
                return;
            }

            shareQQListener = new QqShareListener(activity) {

                @Override
                public void onCancel() {
                    callBackToJs(webView, "false");
                    Logger.debug("ShareImgToJsApi", "shareQQListener  onCancel");
                }

                @Override
                public void onError(UiError e) {
                    callBackToJs(webView, "false");
                    Logger.debug("ShareImgToJsApi", "shareQQListener  onError");
                }

                @Override
                public void onComplete(Object response) {
                    callBackToJs(webView, "true");
                    Logger.debug("ShareImgToJsApi", "shareQQListener  onComplete");
                }
            };
            shareSNSManager = model.getShareSNSManager();
            if(shareSNSManager != null){
                // Setting the listener on the model's shared manager replaces whatever listener
                // another JS API left there. Share results from this point go to this page.
                shareSNSManager.setListener(new ShareTaskManager.StateListener() {

                    @Override
                    public void onSuccess(ShareInfo2 shareInfo) {
                        callBackToJs(webView, "true");
                        Logger.info("ShareImgToJsApi", "ShareImgToJsApi shareSNSManager  onShareSucceed");
                    }

                    @Override
                    public void onError(ShareInfo2 shareInfo) {
                        callBackToJs(webView, "false");
                        Logger.info("ShareImgToJsApi", "ShareImgToJsApi shareSNSManager  onShareError");
                    }

                    @Override
                    public void onCancelled(ShareInfo2 shareInfo) {
                        callBackToJs(webView, "false");
                        Logger.info("ShareImgToJsApi", "ShareImgToJsApi shareSNSManager  onShareCancel");
                    }
                });
            }

            SnsShareHelper shareOne = new SnsShareHelper(activity, imageUrl);
            shareOne.setCallback(new SnsShareHelper.ShareCallback() {

                @Override
                public void onResult(boolean success, String message) {
                    Logger.debug("ShareImgToJsApi", "onShareComplete  success:" + success + "   message:" + message);
                    // The helper's outcome goes straight to the page as the string "true" or
                    // "false".
                    callBackToJs(webView, success ? "true" : "false");
                }
            });

            Logger.debug("ShareImgToJsApi", "onShareComplete  getParamTarget():" + getShareTarget());
            // The boolean chooses the second variant of each network. "wxpyq" passes true to the
            // WeChat share and "qzone" passes true to the QQ share.
            switch (getShareTarget()) {
                case "wx":
                    shareOne.shareToWeixin(false);
                    break;

                case "wxpyq":
                    shareOne.shareToWeixin(true);
                    break;

                case "qq":
                    shareOne.shareToQq(false);
                    break;

                case "qzone":
                    shareOne.shareToQq(true);
                    break;

                // 不认识
                default:
                    // An unknown target starts no share and reports "false" right away, so the
                    // page always gets an answer.
                    callBackToJs(webView, "false");
                    break;
            }
        } catch (Exception e) {
            Logger.error("ShareImgToJsApi", "doJsApi error ", e);
        }
    }

    // 分享目标
    public String getShareTarget() {
        return getApiParam(0);
    }

    public String getImagePath() {
        return getApiParam(1);
    }


}
