/*
 * loadMixFeed caches the dating-feed answer per argument set, and c writes raw text to a separate
 * fixed file.
 */
package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Loads and keeps the mix feed data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class MixFeedProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "MixFeedProvider";

    public MixFeedProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    /**
     * Key example: s1 a, z true, z1 false, s2 b, s3 c gives MixFeedBvo_a_true_false_b_c.json; the
     * same arguments are sent as request parameters in the same order.
     */
    public MixFeedBvo loadMixFeed(ContentProviderTemplateMethod.ExcuteType excuteType, String s1, boolean z, boolean z1, String s2, String s3) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "MixFeedBvo" + "_" + s1 + "_" + z + "_" + z1 + "_" + s2 + "_" + s3, MixFeedBvo.class, () -> api.fetch(ApiEndpoints.datingFeedUrl(), false, "s1", s1, "z", z, "z1", z1, "s2", s2, "s3", s3));
    }

    /**
     * data is stored verbatim with no parsing, replacing MixFeedBvo.json.
     */
    public void c(String data) throws IOException {
        saveText("MixFeedBvo", data);
    }
}
