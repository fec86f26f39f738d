package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.model.meta.message.Messages;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Loads and keeps the messages data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class MessagesProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "MessagesProvider";

    public MessagesProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    public Messages loadMessages(ContentProviderTemplateMethod.ExcuteType excuteType, String s1, String s2, String s3, String s4) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "Messages" + "_" + s1 + "_" + s2 + "_" + s3 + "_" + s4, Messages.class, () -> api.fetch(ApiEndpoints.userMessagesUrl(), false, "s1", s1, "s2", s2, "s3", s3, "s4", s4));
    }
}
