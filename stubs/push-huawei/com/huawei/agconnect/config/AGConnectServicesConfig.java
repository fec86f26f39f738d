// Stand-in for the Huawei push SDK, which cannot be had here: a plain stand-in; no push ever arrives. It reads no agconnect-services.json.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
