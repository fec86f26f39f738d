/*
 * Reads the sp categories, sp item lists, a string map and a string list through the inherited
 * load or readLocal. Each key is a type name followed by the call's arguments. The savers write
 * under keys of the same form, so a later load with the same key can find what a caller stored.
 * The string-list reader and writer log their failures and go on, while every other method throws.
 */
package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.JsonFormaterException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.utils.Logger;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import org.apache.http.HttpException;

/**
 * Loads and keeps the sp item data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class SpItemProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "SpItemProvider";

    public SpItemProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    public SpCatList loadSpCategories(ContentProviderTemplateMethod.ExcuteType excuteType) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "SpCatList", SpCatList.class, () -> api.fetch(ApiEndpoints.spListUrl(), false));
    }

    public SpItemList getSpItems(ContentProviderTemplateMethod.ExcuteType excuteType, ContentProviderTemplateMethod.LoadResult loadResult, String s1, String s2) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        // The key joins both arguments, so s1 "a" and s2 "b" give "SpItemList_a_b". loadResult is
        // handed on to load untouched.
        return load(excuteType, loadResult, "SpItemList" + "_" + s1 + "_" + s2, SpItemList.class, () -> api.fetch(ApiEndpoints.spListUrl(), false, "s1", s1, "s2", s2));
    }

    public SpItemList getSpItems(ContentProviderTemplateMethod.ExcuteType excuteType, String s1) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        // Keyed "SpItemList_" plus s1 alone, which is the same key saveSpItemList writes for that
        // s1.
        return load(excuteType, null, "SpItemList" + "_" + s1, SpItemList.class, () -> api.fetch(ApiEndpoints.spListUrl(), false, "s1", s1));
    }

    public Map<String,String> e(ContentProviderTemplateMethod.ExcuteType excuteType, String s1, List<String> list) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        // The anonymous TypeToken subclass keeps Map<String,String> as the generic type for
        // parsing. Only s1 enters the key: list is sent to the server but not keyed, so calls with
        // one s1 and different lists share one local copy.
        return load(excuteType, null, "MapStringString" + "_" + s1, new TypeToken<Map<String,String>>() {
        }.getType(), () -> api.fetch(ApiEndpoints.spListUrl(), false, "s1", s1, "list", list));
    }

    public List<String> f() {
        try {
            // A failed read or parse is logged and turns into null, so callers must check for null
            // instead of catching.
            return readLocal("ListString", listOf(String.class));
        } catch (DataParserException | IOException e) {
            Logger.error(TAG, "no local " + "ListString", e);
            return null;
        }
    }

    public void g(List<String> list) {
        try {
            // A failed save is only logged, and the caller is not told.
            save("ListString", list);
        } catch (JsonFormaterException | IOException e) {
            Logger.error(TAG, "could not keep " + "ListString", e);
        }
    }

    public void saveSpItemList(String s1, SpItemList list) throws JsonFormaterException, IOException {
        save("SpItemList" + "_" + s1, list);
    }

    public void i(SpItemList list) throws JsonFormaterException, IOException {
        // Writes the bare key "SpItemList", with no suffix.
        save("SpItemList", list);
    }

    public void saveSpItemMap(String s1, Map<String, String> map) throws JsonFormaterException, IOException {
        save("MapStringString" + "_" + s1, map);
    }
}
