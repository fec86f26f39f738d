/*
 * Opens the search screen from a web page, with the keyword taken from the first API parameter and
 * the search type from the second. A blank keyword opens nothing, and errors are logged.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.search.NewSearchActivity;

/**
 * 搜索功能插件
 */
public class SearchJsApi extends JsApiBase {

    /**
     * 该插件的调用id
     */
    public static int apiId = 1;

    public Activity activity;

    public SearchJsApi(Activity activity) {
        super("searchClip", apiId);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        try {
            String keyword = getKeyword();
            // Only the keyword is checked; the search type is passed on exactly as getApiParam
            // returns it.
            if (StringUtils.isNotBlank(keyword)) {
                NewSearchActivity.start(activity, keyword, getSearchType());
            }
        } catch (Exception e) {
            Logger.error("SearchJsApi", "doJsApi error ", e);
        }
    }

    /**
     * 获取关键字
     */
    public String getKeyword() {
        return getApiParam(0);
    }

    /**
     * 获取搜索类型
     */
    public String getSearchType() {
        return getApiParam(1);
    }
}
