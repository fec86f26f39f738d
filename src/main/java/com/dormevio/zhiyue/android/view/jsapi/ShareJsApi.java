/*
 * Opens the app's share dialog for a link described by a web page. It builds an article or text
 * share object from the positional parameters: 0 is the article flag, 1 the link, 2 the title, 3
 * the description, and 5 the image. It sets a listener on the model's shared share manager that
 * records successful shares with ArticleShareCommiter. The built share object is kept so
 * onActivityResult can pass activity results to ShareAction along with the three share options
 * given at construction.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareInfo;
import com.dormevio.zhiyue.android.view.activity.community.ShareAction;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.activity.community.TextShareInfo;
import com.dormevio.zhiyue.android.view.ayncio.ArticleShareCommiter;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

import app.share.ShareChannel;
import app.share.ShareInfo2;
import app.share.ShareTargetList;
import app.share.ShareTaskManager;

import java.util.List;

public class ShareJsApi extends JsApiBase {

    public static int apiVersion = 6;

    public Activity activity;
    public ImageLoader bitmapLoader;
    public ZhiyueModel model;
    public ArticleContentTransform contentTransform;
    /**
     * Cleared at the start of each doJsApi. Between calls it holds the last share built, which
     * onActivityResult needs.
     */
    public ShareInfo shareInfo = null;
    public LayoutInflater inflater;
    /**
     * Created on the first call that builds a share, then reused by later calls.
     */
    public ShareTargetList shareChannelProvider;
    public ShareTaskManager shareSNSManager;
    /**
     * Option A goes to the share dialog. All three go to ShareAction.handleActivityResult.
     */
    public int shareOptionA;
    public int shareOptionB;
    public int shareOptionC;

    public ShareJsApi(Activity activity, ImageLoader bitmapLoader, ZhiyueModel model, ArticleContentTransform contentTransform, LayoutInflater inflater, int shareOptionA, int shareOptionB, int shareOptionC) {
        super("share", apiVersion);
        this.activity = activity;
        this.bitmapLoader = bitmapLoader;
        this.model = model;
        this.contentTransform = contentTransform;
        this.inflater = inflater;
        this.shareOptionA = shareOptionA;
        this.shareOptionB = shareOptionB;
        this.shareOptionC = shareOptionC;
    }

    @Override
    public void doJsApi() {
        final String title = getTitle();
        final String description = getDescription();
        final String type = getShareType();
        // The share text is the description followed by the link in corner brackets. For example,
        // description "Hi" and link "u" give "Hi【u】".
        final String fullTitle = description + "【" + getLink() + "】";

        final String link = getLink();
        final String imageUrl = getImageUrl();

        String resultImageUrl;
        // A relative image path is resolved through the content transform. This resolved URL is
        // applied to the share object further down.
        if (imageUrl.contains("http://") || imageUrl.contains("https://")) {
            resultImageUrl = imageUrl;
        } else {
            resultImageUrl = contentTransform.getImageUrl(imageUrl, null);
        }

        List<ImageInfo> images = null;
        // The image list is built from the raw parameter, not from resultImageUrl.
        if (StringUtils.isNotBlank(imageUrl)) {
            images = ShareInfo.buildImageList(imageUrl);
        }
        shareInfo = null;
        String articleFlag = getArticleFlag();
        // Only "1" builds an article share and only "0" builds a text share. Any other flag leaves
        // shareInfo null, so no dialog opens and onActivityResult does nothing.
        if (StringUtils.isEqual("1", articleFlag)) {
            shareInfo = new ArticleShareInfo(title, link, fullTitle, 0, link, images, ((ZhiyueApplication) activity.getApplication()).getAppConfig().getShareSource(), description, fullTitle);
        } else if (StringUtils.isEqual("0", articleFlag)) {
            shareInfo = new TextShareInfo(title, link, fullTitle, 0, link, images, ((ZhiyueApplication) activity.getApplication()).getAppConfig().getShareSource(), description, fullTitle);
        }
        shareSNSManager = model.getShareSNSManager();
        if(shareSNSManager != null){
            // Replaces any listener that another JS API set on the shared manager.
            shareSNSManager.setListener(new ShareTaskManager.StateListener() {
                @Override
                public void onSuccess(ShareInfo2 shareInfo) {
                    // On success it records the share using the manager's share ID, title and
                    // link, with the raw image parameter. The content type is 1 for an article
                    // flag of "1" and 0 otherwise, and the source is "web".
                    new ArticleShareCommiter(model).commitShare(
                            shareInfo.getId(),
                            "",
                            shareInfo.getTitle(),
                            shareInfo.getLink(),
                            imageUrl,
                            StringUtils.isEqual("1", articleFlag) ? 1 : 0, "web", new AsyncQuery.QueryCallback<ActionMessage>() {

                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void handle(Exception exception, ActionMessage obj, int flag) {

                        }
                    }, "");
                }

                @Override
                public void onError(ShareInfo2 shareInfo) {

                }

                @Override
                public void onCancelled(ShareInfo2 shareInfo) {

                }
            });
        }
        if (shareInfo != null) {
            shareInfo.setImageUrl(resultImageUrl);

            if (shareChannelProvider == null) {
                shareChannelProvider = new ShareTargetList(activity);
            }
            List<ShareChannel> shareChannels = shareChannelProvider.getUxShareTargets();
            // Shows the channels from ShareTargetList.getUxShareTargets, using the application
            // instance, the stored inflater and option A.
            DialogUtils.showShareDialog(ZhiyueApplication.getInstance(), activity, inflater, shareChannels, shareInfo, 0, null, null, shareOptionA, false, null, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arriving before any share was built, or after a call with an unknown flag, are
        // ignored.
        if (shareInfo != null) {
            ShareAction.handleActivityResult(requestCode, resultCode, data, activity, shareInfo, shareOptionA, shareOptionB, shareOptionC);
        }
    }


    public String getArticleFlag() {
        return getApiParam(0);
    }

    public String getTitle() {
        return getApiParam(2);
    }

    public String getDescription() {
        return getApiParam(3);
    }

    public String getShareType() {
        return getApiParam(4);
    }

    public String getLink() {
        return getApiParam(1);
    }

    public String getImageUrl() {
        return getApiParam(5);
    }
}
