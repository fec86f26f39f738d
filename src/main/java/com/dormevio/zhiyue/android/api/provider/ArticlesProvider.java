/*
 * Both methods request the area-articles endpoint with their string arguments as parameters and
 * cache each answer in a file named from those same arguments.
 */
package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Loads and keeps the articles data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class ArticlesProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "ArticlesProvider";

    public ArticlesProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    /**
     * Arguments join the key with underscores: s1 a, s2 b, s3 c gives VoArticles_a_b_c.json, and a
     * null argument appears as the word null.
     */
    public VoArticles getAreaArticles(String s1, String s2, ContentProviderTemplateMethod.ExcuteType excuteType, String s3) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "VoArticles" + "_" + s1 + "_" + s2 + "_" + s3, VoArticles.class, () -> api.fetch(ApiEndpoints.areaArticlesUrl(), false, "s1", s1, "s2", s2, "s3", s3));
    }

    /**
     * The extra s4 adds a fourth key part, so s4 d gives VoArticles_a_b_c_d.json alongside the
     * three-argument file.
     */
    public VoArticles getAreaArticles(String s1, String s2, String s3, ContentProviderTemplateMethod.ExcuteType excuteType, String s4) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "VoArticles" + "_" + s1 + "_" + s2 + "_" + s3 + "_" + s4, VoArticles.class, () -> api.fetch(ApiEndpoints.areaArticlesUrl(), false, "s1", s1, "s2", s2, "s3", s3, "s4", s4));
    }
}
