package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.model.meta.message.Messages;

public class MessagesProvider {
    public MessagesProvider(Object arg0, ApiService arg1) {
    }

    public Messages a(Object arg0, String arg1, String arg2, String arg3, String arg4) {
        return null;
    }
}
