package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.api.model.meta.AppVersion;

public class AppVersionProvider {
    public AppVersionProvider(Object arg0, ApiService arg1) {
    }

    public AppVersion b(Object arg0) {
        return null;
    }
}
