package com.dormevio.zhiyue.android.model.meta.region;

public class PortalRegion {
    private Object appId;
    private String name;

    public Object getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }
}
