package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import java.util.List;
import java.util.Map;

public class SpItemProvider {
    public SpItemProvider(Object arg0, ApiService arg1) {
    }

    public SpCatList b(Object arg0) {
        return null;
    }

    public SpItemList c(Object arg0, Object arg1, String arg2, String arg3) {
        return null;
    }

    public SpItemList d(Object arg0, String arg1) {
        return null;
    }

    public Map<String,String> e(Object arg0, String arg1, List<String> arg2) {
        return null;
    }

    public List<String> f() {
        return null;
    }

    public void g(List<String> arg0) {

    }

    public void h(String arg0, SpItemList arg1) {

    }

    public void i(SpItemList arg0) {

    }

    public void j(String arg0, Map<String,String> arg1) {

    }
}
