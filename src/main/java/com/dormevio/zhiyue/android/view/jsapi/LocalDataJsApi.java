/*
 * Gives page script a key-value store backed by LocalDataManager. Parameter 0 names the operation
 * ("set", "get" or "del"), and the key, value and callback come from the named parameters. Each
 * branch replies by calling the callback with a status code and a single-quoted, JS-escaped
 * string. Nothing is sent when the named parameters or the WebView are missing, when the key is
 * blank, or when the operation name matches none of the three. Any exception is logged and
 * swallowed.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.sqlite.model.DBLocalData;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import localdata.LocalDataManager;

import java.util.HashMap;

//localdata('set'|'get'|'del', key, callback)

public class LocalDataJsApi extends JsApiBase{
    public static int apiType = 1;
    public Activity activity;
    public WebView webView;

    public LocalDataJsApi(Activity activity, WebView webView) {
        super("localData", apiType);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void doJsApi() {
        try {
            Logger.debug("LocalDataJsApi", " doJsApi Type: "+getTypeArg());
            HashMap<String, String> otherParams = getOtherParams();
            if (otherParams != null && webView != null) {
                String callback = otherParams.get("callback");
                String key = otherParams.get("key");
                if (StringUtils.isBlank(key)) {
                    Logger.debug("LocalDataJsApi", " doJsApi key is blank ");
                    return;
                }
                LocalDataManager localDataManager = new LocalDataManager(activity);
                if ("set".equals(getTypeArg())) {
                    String value = otherParams.get("value");
                    // The old value is read before saving so the reply can tell a fresh insert
                    // from an overwrite.
                    String oldValue = "";
                    DBLocalData dbLocalDataOld = localDataManager.find(key);
                    if (dbLocalDataOld != null) {
                        oldValue = dbLocalDataOld.getValue();
                    }
                    boolean result = localDataManager.save(new DBLocalData(key, value));
                    Logger.debug("LocalDataJsApi", "doJsApi set key:" + key + "    value:" + value + "   oldValue:" + oldValue + "   result:" + result);
                    // Set replies "1,'old'" when a non-blank previous value was replaced, "0,''"
                    // for a new or previously blank entry, and "-1,''" when the save fails. For
                    // example, setting key a to 2 over an existing 1 replies 1,'1'.
                    if (result) {
                        if (StringUtils.isNotBlank(oldValue)) {
                            executeToJsWithValue(webView, callback, "1,'" + StringUtils.escapeJs(oldValue) + "'");
                        } else {
                            executeToJsWithValue(webView, callback, "0,''");
                        }
                    } else {
                        executeToJsWithValue(webView, callback, "-1,''");
                    }
                } else if ("get".equals(getTypeArg())) {
                    // Get replies "0,'value'" when a row exists and "-1,''" when none does.
                    DBLocalData result = localDataManager.find(key);
                    if (result != null) {
                        Logger.debug("LocalDataJsApi", "doJsApi get key:" + result.key + "    value:" + result.value);
                        executeToJsWithValue(webView, callback, "0,'" + StringUtils.escapeJs(result.getValue()) + "'");
                    } else {
                        Logger.debug("LocalDataJsApi", "doJsApi get resultDb is null");
                        executeToJsWithValue(webView, callback, "-1,''");
                    }
                } else if ("del".equals(getTypeArg())) {
                    // Delete also looks up the old value first so it can return it. If no row
                    // existed but delete still reports success, the reply is 0,'' because oldValue
                    // stays empty.
                    String oldValue = "";
                    DBLocalData dbLocalDataOld = localDataManager.find(key);
                    if (dbLocalDataOld != null) {
                        oldValue = dbLocalDataOld.getValue();
                    }
                    boolean result = localDataManager.delete(key);
                    Logger.debug("LocalDataJsApi", "doJsApi del key:" + key + "    result:" + result +"    oldValue: "+oldValue);
                    if (result) {
                        executeToJsWithValue(webView, callback, "0,'" + StringUtils.escapeJs(oldValue) + "'");
                    } else {
                        executeToJsWithValue(webView, callback, "-1,''");
                    }
                }
            }
        }catch (Exception e){
            Logger.error("LocalDataJsApi", "doJsApi error ", e);
        }
    }

    /**
     * The operation name comes from parameter 0 and is compared case-sensitively, so "SET" matches
     * no branch.
     */
    public String getTypeArg() {
        return getApiParamWithoutQuery(0);
    }
}
