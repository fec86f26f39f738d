/*
 * Gives portal data three ways through the inherited load, each with a cache key and a lambda that
 * fetches the JSON text from the server. It also fetches an app list straight from the server, and
 * can store a piece of text. getBookmarkApps and getPortalApps both call portalAppsUrl but use
 * different keys, so their local copies stay apart.
 */
package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.model.meta.app.BookmarkApps;
import com.dormevio.zhiyue.android.model.meta.app.PortalAll;
import com.dormevio.zhiyue.android.model.meta.app.PortalApps;
import java.io.IOException;
import java.util.List;
import org.apache.http.HttpException;

/**
 * Loads and keeps the portal apps data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class PortalAppsProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "PortalAppsProvider";

    public PortalAppsProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    public BookmarkApps getBookmarkApps(ContentProviderTemplateMethod.ExcuteType excuteType) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "BookmarkApps", BookmarkApps.class, () -> api.fetch(ApiEndpoints.portalAppsUrl(), false));
    }

    public PortalAll loadPortalAll(ContentProviderTemplateMethod.ExcuteType excuteType) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "PortalAll", PortalAll.class, () -> api.fetch(ApiEndpoints.portalAllUrl(), false));
    }

    public PortalApps getPortalApps(ContentProviderTemplateMethod.ExcuteType excuteType, String s1, String s2) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        // The key carries both arguments, so s1 "a" and s2 "b" give "PortalApps_a_b", and each
        // pair gets its own local copy. The same pair is also sent as the request's parameters.
        return load(excuteType, null, "PortalApps" + "_" + s1 + "_" + s2, PortalApps.class, () -> api.fetch(ApiEndpoints.portalAppsUrl(), false, "s1", s1, "s2", s2));
    }

    public List<AppInfo> getPortalAppList(String s1, String s2) throws HttpException, DataParserException {
        // Skips load: the answer comes straight from the server as a list of AppInfo, and nothing
        // is kept locally.
        return api.call(ApiEndpoints.portalAppsUrl(), false, listOf(AppInfo.class), "s1", s1, "s2", s2);
    }

    /**
     * Keeps the given text, unparsed, under the key "f".
     */
    public void f(String s1) throws IOException {
        saveText("f", s1);
    }
}
