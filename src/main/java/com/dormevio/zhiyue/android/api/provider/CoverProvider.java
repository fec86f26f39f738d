package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.api.model.meta.CoverBvo;
import java.util.List;

public class CoverProvider {
    public CoverProvider(Object arg0, ApiService arg1) {
    }

    public CoverBvo b() {
        return null;
    }

    public List<CoverBvo> c() {
        return null;
    }
}
