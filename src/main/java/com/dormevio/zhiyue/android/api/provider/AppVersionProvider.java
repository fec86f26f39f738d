package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Loads and keeps the app version data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class AppVersionProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "AppVersionProvider";

    public AppVersionProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    public AppVersion getAppVersion(ContentProviderTemplateMethod.ExcuteType type) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(type, null, "AppVersion", AppVersion.class, () -> api.fetch(ApiEndpoints.versionUrl(), false));
    }
}
