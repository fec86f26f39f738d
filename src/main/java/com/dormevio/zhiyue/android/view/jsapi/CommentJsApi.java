/*
 * Opens the comment input screen for an article or reply. The screen's result code and message are
 * then passed back to the web page's callback. doJsApi reads three positional values and the reply
 * fields and starts the screen with request code 433, and onActivityResult handles that code.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputActivity;

import java.util.Map;

/**
 * js调用评论页面
 */
public class CommentJsApi extends JsApiBase {

    public Activity activity;
    public ZhiyueModel model;
    public WebView webView;
    public static int apiLevel = 2;
    public String logTag = "CommentJsApi";

    public CommentJsApi(Activity activity, WebView webView) {
        super("comment", apiLevel);
        this.activity = activity;
        this.webView = webView;
        this.model = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    /**
     * Positional parameters are read in order: 0 is the article id, 1 the item id, and 2 the
     * author's user id.
     */
    public String getArticleId() {
        return getApiParamWithoutQuery(0);
    }

    public String getItemId() {
        return getApiParamWithoutQuery(1);
    }

    public String getAuthorUserId() {
        return getApiParamWithoutQuery(2);
    }

    public Map<String, String> getParams() {
        return getOtherParams();
    }

    @Override
    public void doJsApi() {
        String articleId = getArticleId();
        String itemId = getItemId();
        String authorUserId = getAuthorUserId();
        Map<String, String> params = getParams();
        // callback is read here only for the debug log; the reply fields may be null when the
        // comment is not a reply.
        String callback = params.get("callback");
        String replyCommentId = params.get("replyCommentId");
        String replyCommentUserName = params.get("replyCommentUserName");
        String replyCommentUserId = params.get("replyCommentUserId");
        Logger.debug("CommentJsApi", "articleId=" + articleId + " itemId=" + itemId + " authorUserId=" + authorUserId
                + " callback=" + callback + " replyCommentId=" + replyCommentId + " replyCommentUserName=" + replyCommentUserName);
        // The request code 433 must match the case in onActivityResult.
        CommentInputActivity.startForResult(activity, 433, articleId, itemId, authorUserId, replyCommentId,
                replyCommentUserName, replyCommentUserId,
                true, true, false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 433:
                {
                    // resultCode is not checked, so any returned data is forwarded. The code is -1
                    // when the extra is missing.
                    int code = data.getIntExtra("code", -1);
                    String message = data.getStringExtra("message");
                    // Produces a two-argument JavaScript list. For example, code 0 with message ok
                    // gives 0,'ok'. String.valueOf turns a null message into the text "null".
                    String result = code + "," + "'" + StringUtils.escapeForJs(String.valueOf(message)) + "'";
                    Logger.debug(logTag, "拼接后的val是:" + result);
                    callBackToJs(webView, result);
                    Logger.debug(logTag, "js回调成功咯");
                    break;
                }
        }
    }

}
