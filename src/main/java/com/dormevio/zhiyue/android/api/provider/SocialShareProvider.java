package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Loads and keeps the social share data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class SocialShareProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "SocialShareProvider";

    public SocialShareProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    public SocialShare loadShareApp(ContentProviderTemplateMethod.ExcuteType excuteType) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "SocialShare", SocialShare.class, () -> api.fetch(ApiEndpoints.shareAppUrl(), false));
    }
}
