/*
 * Shares content from the web page to a social target and reports the outcome back to the page.
 * doJsApi reads seven positional parameters and builds either an article share object or a text
 * share object, depending on the share type. It then attaches a thumbnail URL and calls one
 * ShareToSNSAction method chosen by the target string. The share object is kept in a field so that
 * onActivityResult can hand it, together with the three flags, to ShareAction when a result
 * reaches the activity.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.webkit.WebView;

import app.share.ShareToSNSAction;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareInfo;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.activity.community.TextShareInfo;

import java.util.List;

/**
 * 跳到朋友圈、微信，空间……
 *
 */
public class ShareToJsApi extends JsApiBase {
    public Activity activity;
    public WebView webView;
    public static int apiId = 6;
    public ImageLoader imageLoader;
    public ZhiyueModel zhiyueModel;
    public ArticleContentTransform articleTransform;
    public LayoutInflater layoutInflater;
    /**
     * Rebuilt on every call. It stays null when the share type is neither "0" nor "1", and in that
     * case onActivityResult also does nothing.
     */
    public ShareInfo shareInfo = null;

    /**
     * Only shareFlagA is used when starting a share; all three flags are forwarded when an
     * activity result is handled.
     */
    public int shareFlagA;
    public int shareFlagB;
    public int shareFlagC;

    public ShareToJsApi(Activity activity, WebView webView, ImageLoader imageLoader, ZhiyueModel zhiyueModel, ArticleContentTransform articleTransform,
                        LayoutInflater layoutInflater, int shareFlagA, int shareFlagB, int shareFlagC) {
        super("shareTo", apiId);
        this.activity = activity;
        this.webView = webView;
        this.imageLoader = imageLoader;
        this.zhiyueModel = zhiyueModel;
        this.articleTransform = articleTransform;
        this.layoutInflater = layoutInflater;

        this.shareFlagA = shareFlagA;
        this.shareFlagB = shareFlagB;
        this.shareFlagC = shareFlagC;
    }

    @Override
    public void doJsApi() {

        String title = getTitle();// 分享标题
        String description = getDescription();// 分享内容
        String url = getUrl();// 链接
        // The URL is appended inside corner brackets; for example, description "Hi" and url "u"
        // give "Hi【u】".
        String shareContent = description + "【" + url + "】";
        String entityId = getEntityId();
        String imageId = getImageId();
        String shareTo = getShareType();

        String thumbUrl = (imageId.contains("http://") || imageId.contains("https://"))
                ? imageId : articleTransform.getImageUrl(imageId, null);
        Logger.debug("ShareToJsApi", "target : " + getTarget());
        Logger.debug("ShareToJsApi", "tilte : " + title);
        Logger.debug("ShareToJsApi", "description : " + description);
        Logger.debug("ShareToJsApi", "entityId : " + entityId);
        Logger.debug("ShareToJsApi", "type : " + shareTo);
        Logger.debug("ShareToJsApi", "url : " + url);
        Logger.debug("ShareToJsApi", "imageId : " + imageId);
        Logger.debug("ShareToJsApi", "imageUrl : " + thumbUrl);

        // The image list is parsed only when the image id is non-empty; otherwise the share object
        // gets null.
        List<ImageInfo> imageInfos = StringUtils.isNotEmpty(imageId) ? ShareInfo.parseImageList(imageId) : null;
        // Cleared first so that a share object from an earlier call cannot carry over when this
        // call's type is unrecognised.
        shareInfo = null;
        // Type "1" builds an article share and type "0" builds a text share. Both get identical
        // arguments, including the app name from the application config.
        if (StringUtils.isEqual("1", shareTo)) {
            shareInfo = new ArticleShareInfo(title,
                    entityId,
                    shareContent,
                    0,
                    url,
                    imageInfos,
                    ((ZhiyueApplication) activity.getApplication()).getAppConfig().getAppName(), description, shareContent);
        } else if (StringUtils.isEqual("0", shareTo)) {
            shareInfo = new TextShareInfo(title,
                    entityId,
                    shareContent,
                    0,
                    url,
                    imageInfos,
                    ((ZhiyueApplication) activity.getApplication()).getAppConfig().getAppName(), description, shareContent);
        }


        // When the share type is unrecognised, everything below is skipped, so the page receives
        // no callback at all.
        if (shareInfo != null) {
            shareInfo.setImageUrl(thumbUrl);
            ShareToSNSAction shareToSNSAction = new ShareToSNSAction(activity, ZhiyueApplication.getInstance(), shareInfo,
                    0, null, null, shareFlagA, null);
            // When the share action reports its result, "true" or "false" is sent back to the page
            // through callBackToJs.
            shareToSNSAction.setShareListener(new ShareToSNSAction.ShareListener() {
                @Override
                public void onShareResult(boolean flag) {
                    callBackToJs(webView, flag ? "true" : "false");
                }
            });
            // Each target name maps to one channel; for example, "wxpyq" calls shareWechat(true)
            // while "wx" calls shareWechat(false). An unrecognised target answers "false" right
            // away.
            switch (getTarget()) {
                case "wx":
                    shareToSNSAction.shareWechat(false);
                    break;
                case "wxpyq":
                    shareToSNSAction.shareWechat(true);
                    break;
                case "qq":
                    shareToSNSAction.shareQq();
                    break;
                case "qzone":
                    shareToSNSAction.shareQqZone();
                    break;
                case "sinawb":
                    shareToSNSAction.shareWeibo();
                    break;
                case "copy":
                    shareToSNSAction.shareClipboard();
                    break;
                case "browser":
                    shareToSNSAction.shareBrowser();
                    break;
                default:
                    callBackToJs(webView, "false");
                    break;
            }
        }
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data) {
        // Does nothing when the most recent doJsApi call built no share object.
        if (shareInfo != null) {
            ShareAction.handleActivityResult(requestCode, resultCode, data, activity, shareInfo, shareFlagA,
                    shareFlagB, shareFlagC);
        }
    }

    public String getTitle() {
        return getApiParam(3);
    }

    public String getShareType() {
        return getApiParam(1);
    }

    public String getUrl() {
        return getApiParam(5);
    }

    public String getEntityId() {
        return getApiParam(2);
    }

    public String getImageId() {
        return getApiParam(6);
    }

    public String getTarget() {
        return getApiParam(0);
    }

    public String getDescription() {
        return getApiParam(4);
    }

}
