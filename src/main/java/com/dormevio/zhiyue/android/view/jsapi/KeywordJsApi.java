/*
 * Opens a keyword feed screen from a web page, using parameter 0 as the keyword and parameter 1 as
 * its type.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.KeyWordFeedActivity;

public class KeywordJsApi extends JsApiBase {

    public Activity activity;

    public static int apiCode = 2;

    public KeywordJsApi(Activity activity) {
        super("keyword", apiCode);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        String keyword = getKeyword();
        String keywordType = getKeywordType();
        // Both must be non-null, though empty strings still pass; the keyword is passed twice and
        // the first argument is empty.
        if (keyword != null && keywordType != null) {
            KeyWordFeedActivity.start(activity, "", keyword, keyword, keywordType);
        }
    }

    public String getKeyword() {
        return getApiParam(0);
    }

    public String getKeywordType() {
        return getApiParam(1);
    }
}
