package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;

public class MixFeedProvider {
    public MixFeedProvider(Object arg0, ApiService arg1) {
    }

    public MixFeedBvo b(Object arg0, String arg1, boolean arg2, boolean arg3, String arg4, String arg5) {
        return null;
    }

    public void c(String arg0) {

    }
}
