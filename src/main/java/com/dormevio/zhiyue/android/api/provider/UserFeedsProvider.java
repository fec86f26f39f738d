package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.api.model.meta.VoUserFeeds;

public class UserFeedsProvider {
    public UserFeedsProvider(Object arg0, ApiService arg1) {
    }

    public VoUserFeeds b(String arg0, Object arg1, Object arg2) {
        return null;
    }

    public void c(String arg0) {

    }
}
