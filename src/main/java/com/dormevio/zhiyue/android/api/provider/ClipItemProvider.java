/*
 * Three loaders request the clip-items endpoint and cache each answer in a file whose name joins
 * the type name with the call's string arguments.
 */
package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Loads and keeps the clip item data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class ClipItemProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "ClipItemProvider";

    public ClipItemProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    /**
     * Key example: s1 a, s2 b gives ClipItemPage_a_b.json.
     */
    public ClipItemPage loadClipItems(String s1, String s2, ContentProviderTemplateMethod.ExcuteType excuteType) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "ClipItemPage" + "_" + s1 + "_" + s2, ClipItemPage.class, () -> api.fetch(ApiEndpoints.clipItemsUrl(), false, "s1", s1, "s2", s2));
    }

    /**
     * Adds s3 to both the request and the key, so s3 c gives ClipItemPage_a_b_c.json, separate
     * from the two-argument file.
     */
    public ClipItemPage c(String s1, String s2, ContentProviderTemplateMethod.ExcuteType excuteType, String s3) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "ClipItemPage" + "_" + s1 + "_" + s2 + "_" + s3, ClipItemPage.class, () -> api.fetch(ApiEndpoints.clipItemsUrl(), false, "s1", s1, "s2", s2, "s3", s3));
    }

    /**
     * Builds the same key and request as c, so for equal arguments both methods read and replace
     * one file.
     */
    public ClipItemPage d(String s1, String s2, ContentProviderTemplateMethod.ExcuteType excuteType, String s3) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "ClipItemPage" + "_" + s1 + "_" + s2 + "_" + s3, ClipItemPage.class, () -> api.fetch(ApiEndpoints.clipItemsUrl(), false, "s1", s1, "s2", s2, "s3", s3));
    }
}
