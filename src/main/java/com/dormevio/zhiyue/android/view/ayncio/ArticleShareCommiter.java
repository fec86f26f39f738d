/*
 * Reports shares to the server. params() builds the common fields (id, channel, text, image,
 * type), each method adds its own extras, and send() posts the form off the main thread with
 * ApiRequest.postAction. Every method uses the share-article endpoint except commitAppShare, which
 * has its own. An instance holds no state.
 */
package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.util.LinkedHashMap;
import java.util.Map;

import app.api.ApiEndpoints;

/**
 * Tells the server that something was shared (an article, the app, a coupon, a user, a ranking) and
 * to which channel; the type says what was shared. A callback, when given, gets the server's answer
 * on the main thread.
 */
public class ArticleShareCommiter {

    public ArticleShareCommiter(ZhiyueApplication application) {
    }

    public ArticleShareCommiter(ZhiyueModel model) {
    }

    /**
     * The article id is sent under "id", next to the separate "itemId".
     */
    public void commitShare(String articleId, String itemId, String channel, String text, String image, int type, String extraId,
                            AsyncQuery.QueryCallback<ActionMessage> callback, String entry) {
        Map<String, String> params = params(articleId, channel, text, image, type);
        params.put("itemId", itemId);
        params.put("extraId", extraId);
        params.put("entry", entry);
        send(ApiEndpoints.shareArticleUrl(), params, callback);
    }

    public void commit(String contentId, String itemId, String channel, String text, String image, int type, String entry,
                       AsyncQuery.QueryCallback<ActionMessage> callback) {
        // Sends an empty extraId.
        commitShare(contentId, itemId, channel, text, image, type, "", callback, entry);
    }

    /**
     * The title goes in the "id" field. No callback is passed, so nothing receives the server's
     * answer.
     */
    public void commit(String title, String channel, String text, String url, String image, int type, String extraId) {
        Map<String, String> params = params(title, channel, text, image, type);
        params.put("url", url);
        params.put("extraId", extraId);
        send(ApiEndpoints.shareArticleUrl(), params, null);
    }

    public void commitAppShare(String text, String channel, AsyncQuery.QueryCallback<ActionMessage> callback) {
        // The app share sends an empty id and image, with type 0.
        send(ApiEndpoints.shareAppUrl(), params("", channel, text, "", 0), callback);
    }

    public void commitCouponShare(String couponId, String channel, String text, String image, int type,
                                  AsyncQuery.QueryCallback<ActionMessage> callback) {
        send(ApiEndpoints.shareArticleUrl(), params(couponId, channel, text, image, type), callback);
    }

    public void commitUserShare(String text, String userId, String imageId, String channel, AsyncQuery.QueryCallback<ActionMessage> callback) {
        // A user share always uses type 99, and the image id is sent as "image".
        send(ApiEndpoints.shareArticleUrl(), params(userId, channel, text, imageId, 99), callback);
    }

    /**
     * LinkedHashMap keeps the fields in the order they are put. Null values go out as empty
     * strings, because ApiRequest.post replaces them.
     */
    private static Map<String, String> params(String id, String channel, String text, String image, int type) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", id);
        params.put("channel", channel);
        params.put("text", text);
        params.put("image", image);
        params.put("type", String.valueOf(type));
        return params;
    }

    private static void send(final String url, final Map<String, String> params, AsyncQuery.QueryCallback<ActionMessage> callback) {
        new AsyncQuery<ActionMessage>() {
            @Override
            public void query(Result result) throws Exception {
                // A non-zero code reaches the callback as an ordinary ActionMessage rather than as
                // an error.
                result.result = ApiRequest.postAction(url, params);
            }
        }.setCallback(callback).execute();
    }
}
