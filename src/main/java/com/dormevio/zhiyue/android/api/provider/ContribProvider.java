package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.BlockedUserList;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageListBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;

public class ContribProvider {
    public enum ContribType {
        ALL
    }

    public ContribProvider(Object arg0, ApiService arg1) {
    }

    public BlockedUserList d(Object arg0, String arg1, String arg2) {
        return null;
    }

    public ContribWithUserBvo e(String arg0, Object arg1, String arg2, String arg3, ContribProvider.ContribType arg4, String arg5, String arg6) {
        return null;
    }

    public ContribMessageListBvo f(Object arg0, String arg1, String arg2, String arg3, String arg4) {
        return null;
    }

    public ActionMessage i(String arg0) {
        return null;
    }

    public void k(String arg0, ContribWithUserBvo arg1, ContribProvider.ContribType arg2, Object arg3) {

    }
}
