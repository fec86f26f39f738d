package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;

public class ArticlesProvider {
    public ArticlesProvider(Object arg0, ApiService arg1) {
    }

    public VoArticles b(String arg0, String arg1, Object arg2, String arg3) {
        return null;
    }

    public VoArticles c(String arg0, String arg1, String arg2, Object arg3, String arg4) {
        return null;
    }
}
