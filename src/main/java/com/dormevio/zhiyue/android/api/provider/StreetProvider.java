package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;

public class StreetProvider {
    public StreetProvider(Object arg0, ApiService arg1) {
    }

    public StreetMeta a(String arg0, String arg1, String arg2, String arg3, Object arg4, Object arg5, boolean arg6) {
        return null;
    }
}
