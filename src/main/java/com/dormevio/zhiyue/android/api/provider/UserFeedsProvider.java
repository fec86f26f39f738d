/*
 * Loads a user's feeds through the inherited load with one key per user argument, and can also
 * store raw feed text directly.
 */
package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.api.model.meta.VoUserFeeds;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Loads and keeps the user feeds data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class UserFeedsProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "UserFeedsProvider";

    public UserFeedsProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    public VoUserFeeds loadUserFeeds(String s1, ContentProviderTemplateMethod.ExcuteType excuteType, ContentProviderTemplateMethod.LoadResult loadResult) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        // The key is "VoUserFeeds_" plus s1, so s1 "42" gives "VoUserFeeds_42". The same s1 is the
        // request's parameter, and loadResult goes on to load unchanged.
        return load(excuteType, loadResult, "VoUserFeeds" + "_" + s1, VoUserFeeds.class, () -> api.fetch(ApiEndpoints.userFeedsUrl(), false, "s1", s1));
    }

    public void c(String data) throws IOException {
        // Stores the text unparsed under the bare key "VoUserFeeds", with no s1 suffix.
        saveText("VoUserFeeds", data);
    }
}
