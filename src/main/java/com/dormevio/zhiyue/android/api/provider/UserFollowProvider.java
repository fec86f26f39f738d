package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;

public class UserFollowProvider {
    public UserFollowProvider(Object arg0, ApiService arg1) {
    }

    public UserFollowMetaList b(String arg0, String arg1, String arg2, int arg3, Object arg4) {
        return null;
    }

    public ActionMessage c(String arg0, String arg1) {
        return null;
    }

    public ActionMessage d(String arg0, String arg1) {
        return null;
    }
}
