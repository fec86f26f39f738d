/*
 * Builds form parameters for each account action and posts them off the main thread through
 * AsyncQuery and ApiRequest. The shared send() turns a non-zero "code" into an IOException for the
 * callback. Otherwise it parses the answer with Gson into the requested class. removeShopLike
 * instead reads the whole answer as an ActionMessage and passes it to an
 * ActionMessageTask.Callback.
 */
package com.dormevio.zhiyue.android.view.ayncio;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import app.api.ApiEndpoints;

/**
 * The user's account actions that answer asynchronously: liking a comment, removing a liked shop,
 * sending an SMS code and applying for a withdrawal. Each runs off the main thread and hands the
 * server's answer (its data, parsed) to the callback on the main thread.
 */
public class AccountApiTask {

    /**
     * A single static Gson parses the answers for every send.
     */
    private static final Gson GSON = new Gson();

    /**
     * Used only for its fetcher, whose withSession wraps the SMS and withdrawal parameters.
     */
    private final ZhiyueModel model;

    public AccountApiTask(ZhiyueModel model) {
        this.model = model;
    }

    /** action 0 likes the comment, 1 takes the like back. */
    public void likeComment(String commentId, int action, String articleId, AsyncQuery.QueryCallback<LikeCommentMeta> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("commentId", commentId);
        // The action goes as text, for example 1 becomes "1".
        params.put("action", String.valueOf(action));
        params.put("articleId", articleId);
        send(ApiEndpoints.articleLikeCommentUrl(), params, LikeCommentMeta.class, callback);
    }

    public void sendSmsVerifyCode(String type, AsyncQuery.QueryCallback<VoSendSmsResult> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", type);
        // Only this request and applyWithdraw pass their parameters through withSession;
        // likeComment sends its own as they are.
        send(ApiEndpoints.accountSmsUrl(), model.zhiyueApi.api.fetcher.withSession(params), VoSendSmsResult.class, callback);
    }

    public void applyWithdraw(String smsCode, String channel, float cash, String account, AsyncQuery.QueryCallback<AccountInfoMeta> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("code", smsCode);
        params.put("channel", channel);
        // String.valueOf on a float gives text such as 12.5f becoming "12.5" and 10f becoming
        // "10.0".
        params.put("cash", String.valueOf(cash));
        params.put("account", account);
        send(ApiEndpoints.withdrawApplyUrl(), model.zhiyueApi.api.fetcher.withSession(params), AccountInfoMeta.class, callback);
    }

    public void removeShopLike(final String itemId, final ActionMessageTask.Callback callback) {
        new AsyncQuery<ActionMessage>() {
            @Override
            public void query(Result result) throws Exception {
                Map<String, String> params = new LinkedHashMap<>();
                params.put("itemId", itemId);
                params.put("action", "remove");
                // The whole answer is read as an ActionMessage (its code and message), without
                // send()'s check on the code.
                result.result = ApiRequest.postAction(ApiEndpoints.spLikeUrl(), params);
            }
        }.setCallback(new AsyncQuery.QueryCallback<ActionMessage>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, ActionMessage message, int count) {
                // The callback may be null, in which case the answer is dropped.
                if (callback != null) {
                    callback.handle(error, message);
                }
            }
        }).execute();
    }

    private static <T> void send(final String url, final Map<String, String> params, final Class<T> type,
                                 AsyncQuery.QueryCallback<T> callback) {
        new AsyncQuery<T>() {
            @Override
            public void query(Result result) throws Exception {
                JSONObject answer = ApiRequest.post(url, params);
                // an answer with an error code of its own (code) is the callback's error
                if (answer.optInt("code", 0) != 0) {
                    throw new java.io.IOException(answer.optString("message"));
                }
                Object data = answer.opt("data");
                // With {"code":0,"data":{...}} only the data object is parsed. When data is an
                // array or is missing, the whole answer is parsed into the requested class
                // instead.
                result.result = GSON.fromJson(data instanceof JSONObject ? data.toString() : answer.toString(), type);
            }
        }.setCallback(callback).execute();
    }
}
