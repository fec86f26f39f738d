package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTasksWithDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.Sticker;

public class MpMessageProvider {
    public MpMessageProvider(Object arg0, ApiService arg1) {
    }

    public MpMessageListBvo a(Object arg0, String arg1, String arg2, int arg3, String arg4, String arg5) {
        return null;
    }

    public ChattingTasksWithDiscover b(String arg0) {
        return null;
    }

    public void c(String arg0, String arg1) {

    }

    public void d(String arg0, MpMessageListBvo arg1, String arg2) {

    }

    public MpMessageBvo e(String arg0, int arg1, String arg2, String arg3) {
        return null;
    }

    public MpMessageBvo f(String arg0, String arg1, Sticker arg2) {
        return null;
    }

    public MpMessageBvo g(String arg0, String arg1, String arg2) {
        return null;
    }
}
