package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.CoverBvo;
import java.util.List;
import org.apache.http.HttpException;

/**
 * Loads and keeps the cover data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class CoverProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "CoverProvider";

    public CoverProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    public CoverBvo getCover() throws HttpException, DataParserException {
        return api.call(ApiEndpoints.coverUrl(), false, CoverBvo.class);
    }

    public List<CoverBvo> getCovers() throws HttpException, DataParserException {
        return api.call(ApiEndpoints.coverUrl(), false, listOf(CoverBvo.class));
    }
}
