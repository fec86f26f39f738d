/*
 * Read-only app id string and name for one region.
 */
package com.dormevio.zhiyue.android.model.meta.region;

public class PortalRegion {
    private String appId;
    private String name;

    public String getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }
}
