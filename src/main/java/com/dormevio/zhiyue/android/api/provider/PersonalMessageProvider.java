package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.Message2MeListBvo;

public class PersonalMessageProvider {
    public PersonalMessageProvider(Object arg0, ApiService arg1) {
    }

    public CommentMessageListBvo a(Object arg0, String arg1, int arg2, String arg3) {
        return null;
    }

    public Message2MeListBvo b(Object arg0, String arg1, int arg2, String arg3) {
        return null;
    }
}
