/*
 * A version description: the version string, a minimum version minVer, change notes and a url, all
 * strings with getters only.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class AppVersion {
    private String changes;
    private String minVer;
    private String url;
    private String version;

    public String getChanges() {
        return changes;
    }

    public String getMinVer() {
        return minVer;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
