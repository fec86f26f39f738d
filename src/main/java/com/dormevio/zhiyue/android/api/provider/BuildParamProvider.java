package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;

public class BuildParamProvider {
    public BuildParamProvider(Object arg0, Object arg1, ApiService arg2) {
    }

    public BuildParam b(Object arg0, String arg1) {
        return null;
    }

    public AppResourceBvo c(Object arg0, String arg1) {
        return null;
    }

    public void d(BuildParam arg0) {

    }

    public void f(String arg0, AppResourceBvo arg1) {

    }
}
