/*
 * loadMpMessageList goes through load, and loadChattingTasks only reads a file. c and
 * saveMpMessages only write one. e, sendStickerMessage and g call the server directly without
 * touching any file.
 */
package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTasksWithDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.Sticker;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Loads and keeps the mp message data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class MpMessageProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "MpMessageProvider";

    public MpMessageProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    /**
     * The int i1 is printed into the key: s1 a, s2 b, i1 2, s3 c, s4 d gives
     * MpMessageListBvo_a_b_2_c_d.json.
     */
    public MpMessageListBvo loadMpMessageList(ContentProviderTemplateMethod.ExcuteType excuteType, String s1, String s2, int i1, String s3, String s4) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "MpMessageListBvo" + "_" + s1 + "_" + s2 + "_" + i1 + "_" + s3 + "_" + s4, MpMessageListBvo.class, () -> api.fetch(ApiEndpoints.mpListUrl(), false, "s1", s1, "s2", s2, "i1", i1, "s3", s3, "s4", s4));
    }

    /**
     * Never contacts the server; returns null when no file exists for s1.
     */
    public ChattingTasksWithDiscover loadChattingTasks(String s1) throws DataParserException, IOException {
        return readLocal("ChattingTasksWithDiscover" + "_" + s1, ChattingTasksWithDiscover.class);
    }

    /**
     * Writes s2 verbatim under key c_ plus s1, so s1 x gives c_x.json.
     */
    public void c(String s1, String s2) throws IOException {
        saveText("c" + "_" + s1, s2);
    }

    /**
     * Serialises bvo under a key of s1 and s2 only; a serialization or write failure reaches the
     * caller.
     */
    public void saveMpMessages(String s1, MpMessageListBvo bvo, String s2) throws JsonFormaterException, IOException {
        save("MpMessageListBvo" + "_" + s1 + "_" + s2, bvo);
    }

    /**
     * No cache and no ExcuteType: HTTP and parse failures reach the caller.
     */
    public MpMessageBvo e(String s1, int i1, String s2, String s3) throws HttpException, DataParserException {
        return api.call(ApiEndpoints.mpListUrl(), false, MpMessageBvo.class, "s1", s1, "i1", i1, "s2", s2, "s3", s3);
    }

    /**
     * The sticker object is passed as a request parameter as it stands, and the reply is not
     * stored.
     */
    public MpMessageBvo sendStickerMessage(String s1, String s2, Sticker sticker) throws HttpException, DataParserException {
        return api.call(ApiEndpoints.mpListUrl(), false, MpMessageBvo.class, "s1", s1, "s2", s2, "sticker", sticker);
    }

    /**
     * A direct call like e, with three string parameters.
     */
    public MpMessageBvo g(String s1, String s2, String s3) throws HttpException, DataParserException {
        return api.call(ApiEndpoints.mpListUrl(), false, MpMessageBvo.class, "s1", s1, "s2", s2, "s3", s3);
    }
}
