package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiService;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.model.meta.app.BookmarkApps;
import com.dormevio.zhiyue.android.model.meta.app.PortalAll;
import com.dormevio.zhiyue.android.model.meta.app.PortalApps;
import java.util.List;

public class PortalAppsProvider {
    public PortalAppsProvider(Object arg0, ApiService arg1) {
    }

    public BookmarkApps b(Object arg0) {
        return null;
    }

    public PortalAll c(Object arg0) {
        return null;
    }

    public PortalApps d(Object arg0, String arg1, String arg2) {
        return null;
    }

    public List<AppInfo> e(String arg0, String arg1) {
        return null;
    }

    public void f(String arg0) {

    }
}
