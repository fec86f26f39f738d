/*
 * Two loaders fetch the build parameters and the app resources, and d and f write those beans back
 * to the same files the loaders read. Both writers log a failed write and carry on, but let a
 * serialization failure reach the caller.
 */
package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.UserSettings;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Loads and keeps the build param data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class BuildParamProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "BuildParamProvider";

    public final UserSettings settings;

    public BuildParamProvider(DeviceInfo deviceInfo, UserSettings settings, ApiService api) {
        super(deviceInfo, api);
        this.settings = settings;
    }

    /**
     * The key leaves out s1, so every s1 value reads and replaces the single BuildParam.json.
     */
    public BuildParam loadBuildParam(ContentProviderTemplateMethod.ExcuteType excuteType, String s1) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "BuildParam", BuildParam.class, () -> api.fetch(ApiEndpoints.couponUpdateParamUrl(), false, "s1", s1));
    }

    /**
     * Here s1 is part of the key, so s1 x gives AppResourceBvo_x.json.
     */
    public AppResourceBvo loadAppResources(ContentProviderTemplateMethod.ExcuteType excuteType, String s1) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "AppResourceBvo" + "_" + s1, AppResourceBvo.class, () -> api.fetch(ApiEndpoints.appBaseUrl(), false, "s1", s1));
    }

    /**
     * Writes currentBuild as JSON to BuildParam.json, the file loadBuildParam reads; an
     * IOException is logged and dropped, while JsonFormaterException reaches the caller.
     */
    public void d(BuildParam currentBuild) throws JsonFormaterException {
        try {
            save("BuildParam", currentBuild);
        } catch (IOException e) {
            Logger.error(TAG, "could not keep " + "BuildParam", e);
        }
    }

    /**
     * Keyed like loadAppResources, so buildId x fills the file that loadAppResources reads for s1
     * x.
     */
    public void f(String buildId, AppResourceBvo resources) throws JsonFormaterException {
        try {
            save("AppResourceBvo" + "_" + buildId, resources);
        } catch (IOException e) {
            Logger.error(TAG, "could not keep " + "AppResourceBvo" + "_" + buildId, e);
        }
    }
}
