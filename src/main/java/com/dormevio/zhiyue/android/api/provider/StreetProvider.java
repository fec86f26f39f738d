/*
 * Loads street data for four strings and a flag through the inherited load; all five values form
 * both the key and the request.
 */
package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Loads and keeps the street data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class StreetProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "StreetProvider";

    public StreetProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    public StreetMeta loadStreet(String s1, String s2, String s3, String s4, ContentProviderTemplateMethod.ExcuteType excuteType, ContentProviderTemplateMethod.LoadResult loadResult, boolean z) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        // Every argument enters the key, so "a","b","c","d" with z true give
        // "StreetMeta_a_b_c_d_true", and changing any one of them makes a separate local copy.
        // loadResult passes through to load unchanged.
        return load(excuteType, loadResult, "StreetMeta" + "_" + s1 + "_" + s2 + "_" + s3 + "_" + s4 + "_" + z, StreetMeta.class, () -> api.fetch(ApiEndpoints.appStreetUrl(), false, "s1", s1, "s2", s2, "s3", s3, "s4", s4, "z", z));
    }
}
