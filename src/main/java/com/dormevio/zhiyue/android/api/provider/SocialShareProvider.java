package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;

public class SocialShareProvider {
    public SocialShareProvider(Object arg0, ApiService arg1) {
    }

    public SocialShare b(Object arg0) {
        return null;
    }
}
