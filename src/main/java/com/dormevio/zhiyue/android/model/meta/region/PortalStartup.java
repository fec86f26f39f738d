/*
 * Bundles a BuildParam, a changeDomain string, an int loadXbridLocal and a PortalRegion; all are
 * read-only here, so each stays null or 0 unless filled from outside.
 */
package com.dormevio.zhiyue.android.model.meta.region;

import com.dormevio.zhiyue.android.api.model.meta.BuildParam;

public class PortalStartup {
    private BuildParam buildParam;
    private String changeDomain;
    private int loadXbridLocal;
    private PortalRegion region;

    public BuildParam getBuildParam() {
        return buildParam;
    }

    public String getChangeDomain() {
        return changeDomain;
    }

    public int getLoadXbridLocal() {
        return loadXbridLocal;
    }

    public PortalRegion getRegion() {
        return region;
    }
}
