/*
 * The loaders fetch clip lists and mixed feeds and cache each answer under a key built from the
 * arguments. saveTalkPost and g store caller-supplied text straight to a file without parsing it.
 */
package com.dormevio.zhiyue.android.api.provider;

import app.api.ApiEndpoints;
import app.api.ApiService;
import app.util.DeviceInfo;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.io.exception.NetworkUnusableException;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import java.io.IOException;
import org.apache.http.HttpException;

/**
 * Loads and keeps the column data: from its local copy, from the server or both, as the ExcuteType of
 * each call asks.
 */
public class ColumnProvider extends ContentProviderTemplateMethod {
    public static final String TAG = "ColumnProvider";

    public ColumnProvider(DeviceInfo deviceInfo, ApiService api) {
        super(deviceInfo, api);
    }

    /**
     * Booleans print as true or false in the key, so z true, z1 false gives
     * ClipMetaList_true_false.json.
     */
    public ClipMetaList loadClipMetaList(ContentProviderTemplateMethod.ExcuteType excuteType, boolean z, boolean z1) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, null, "ClipMetaList" + "_" + z + "_" + z1, ClipMetaList.class, () -> api.fetch(ApiEndpoints.clipItemsUrl(), false, "z", z, "z1", z1));
    }

    /**
     * loadResult is passed through so the caller learns whether the page came from the file. type
     * is sent to the server but is not in the key, so pages that differ only by type share one
     * file.
     */
    public ClipItemPage loadClipItemPage(String s1, ClipItemPage.ClipType type, String s2, String s3, boolean z, ContentProviderTemplateMethod.ExcuteType excuteType, ContentProviderTemplateMethod.LoadResult loadResult, String s4, String s5) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, loadResult, "ClipItemPage" + "_" + s1 + "_" + s2 + "_" + s3 + "_" + z + "_" + s4 + "_" + s5, ClipItemPage.class, () -> api.fetch(ApiEndpoints.clipItemsUrl(), false, "s1", s1, "type", type, "s2", s2, "s3", s3, "z", z, "s4", s4, "s5", s5));
    }

    /**
     * Same pattern against the dating-feed endpoint, with four extra strings in both the request
     * and the key; type again stays out of the key.
     */
    public MixFeedBvo loadClipMixFeed(String s1, ClipItemPage.ClipType type, String s2, String s3, boolean z, ContentProviderTemplateMethod.ExcuteType excuteType, ContentProviderTemplateMethod.LoadResult loadResult, String s4, String s5, String s6, String s7) throws HttpException, DataParserException, NetworkUnusableException, IOException {
        return load(excuteType, loadResult, "MixFeedBvo" + "_" + s1 + "_" + s2 + "_" + s3 + "_" + z + "_" + s4 + "_" + s5 + "_" + s6 + "_" + s7, MixFeedBvo.class, () -> api.fetch(ApiEndpoints.datingFeedUrl(), false, "s1", s1, "type", type, "s2", s2, "s3", s3, "z", z, "s4", s4, "s5", s5, "s6", s6, "s7", s7));
    }

    /**
     * s4 is written verbatim under f_s1_s2_s3, replacing any earlier text for those three values.
     */
    public void saveTalkPost(String s1, String s2, String s3, String s4) throws IOException {
        saveText("f" + "_" + s1 + "_" + s2 + "_" + s3, s4);
    }

    /**
     * Replaces columns.json with data exactly as given.
     */
    public void g(String data) throws IOException {
        saveText("columns", data);
    }
}
