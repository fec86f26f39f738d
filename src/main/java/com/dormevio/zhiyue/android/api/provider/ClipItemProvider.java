package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;

public class ClipItemProvider {
    public ClipItemProvider(Object arg0, ApiService arg1) {
    }

    public ClipItemPage b(String arg0, String arg1, Object arg2) {
        return null;
    }

    public ClipItemPage c(String arg0, String arg1, Object arg2, String arg3) {
        return null;
    }

    public ClipItemPage d(String arg0, String arg1, Object arg2, String arg3) {
        return null;
    }
}
