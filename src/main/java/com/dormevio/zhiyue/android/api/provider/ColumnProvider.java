package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

public class ColumnProvider {
    public ColumnProvider(Object arg0, ApiService arg1) {
    }

    public ClipMetaList c(Object arg0, boolean arg1, boolean arg2) {
        return null;
    }

    public ClipItemPage d(String arg0, ClipItemPage.ClipType arg1, String arg2, String arg3, boolean arg4, Object arg5, Object arg6, String arg7, String arg8) {
        return null;
    }

    public MixFeedBvo e(String arg0, ClipItemPage.ClipType arg1, String arg2, String arg3, boolean arg4, Object arg5, Object arg6, String arg7, String arg8, String arg9, String arg10) {
        return null;
    }

    public void f(String arg0, String arg1, String arg2, String arg3) {

    }

    public void g(String arg0) {

    }
}
