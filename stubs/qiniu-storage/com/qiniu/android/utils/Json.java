// Stand-in for the storage SDK's com.qiniu.android.utils.Json (the SDK isn't served): writes an
// object as JSON, handing on to Gson.
package com.qiniu.android.utils;

import com.google.gson.Gson;

public final class Json {
    private static final Gson GSON = new Gson();

    public static String object2Json(Object object) {
        return GSON.toJson(object);
    }
}
