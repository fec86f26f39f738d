// Stand-in for the Huawei push SDK, which cannot be had here: a plain stand-in; no push ever arrives. No token is issued.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws Exception {
        return "";
    }
}
