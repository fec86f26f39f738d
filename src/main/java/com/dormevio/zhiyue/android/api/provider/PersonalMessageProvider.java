/*
 * Two loaders cache CommentMessageListBvo and Message2MeListBvo answers from the article-comment
 * and dating-me endpoints. Each uses its own key prefix, so the two never share a file.
 */
package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.Message2MeListBvo;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Loads and keeps the personal message data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class PersonalMessageProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "PersonalMessageProvider";

    public PersonalMessageProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    /**
     * The int i1 is printed into the key: s1 u, i1 2, s2 x gives CommentMessageListBvo_u_2_x.json.
     */
    public CommentMessageListBvo loadCommentMessages(ContentProviderTemplateMethod.ExcuteType excuteType, String s1, int i1, String s2) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "CommentMessageListBvo" + "_" + s1 + "_" + i1 + "_" + s2, CommentMessageListBvo.class, () -> api.fetch(ApiEndpoints.articleCommentUrl(), false, "s1", s1, "i1", i1, "s2", s2));
    }

    /**
     * Same argument order and key shape as loadCommentMessages, so equal arguments give
     * Message2MeListBvo_u_2_x.json here.
     */
    public Message2MeListBvo getMessagesToMe(ContentProviderTemplateMethod.ExcuteType excuteType, String s1, int i1, String s2) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "Message2MeListBvo" + "_" + s1 + "_" + i1 + "_" + s2, Message2MeListBvo.class, () -> api.fetch(ApiEndpoints.datingMeUrl(), false, "s1", s1, "i1", i1, "s2", s2));
    }
}
