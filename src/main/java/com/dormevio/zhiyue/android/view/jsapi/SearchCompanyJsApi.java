/*
 * Opens a company-name picker for the page and returns the chosen name to script. doJsApi starts
 * CorporateNameSelectActivity with the request code given at construction. onActivityResult
 * answers only a result that carries that same code with RESULT_OK.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.corporate.CorporateNameSelectActivity;
import com.google.gson.Gson;

public class SearchCompanyJsApi extends JsApiBase {
    /**
     * Has no initializer, so Java gives it 0.
     */
    public static int typeId;
    public Activity activity;
    public WebView webView;
    public int requestCode10;

    public SearchCompanyJsApi(Activity activity, WebView webView, int requestCode) {
        super("searchCompany", SearchCompanyJsApi.typeId);
        this.activity = activity;
        this.webView = webView;
        this.requestCode10 = requestCode;
    }

    @Override
    public void doJsApi() {
        try {
            Logger.debug("SearchCompanyJsApi", "doJsApi");
            CorporateNameSelectActivity.startForResult(activity, requestCode10);
        } catch (Exception e) {
            Logger.error("SearchCompanyJsApi", "doJsApi error ", e);
        }

    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        try {
            if (reqCode == requestCode10 && resultCode == Activity.RESULT_OK) {

                String name = data.getStringExtra("result_code_select_item");
                Logger.debug("SearchCompanyJsApi", "onActivityResult  name:" + name);
                // A missing extra becomes "", so script always receives a JSON string; abc is sent
                // as "abc" and null as "".
                if (name == null) {
                    name = "";
                }
                callBackToJs(webView, new Gson().toJson(name));
            }
        } catch (Exception e) {
            Logger.warn("SearchCompanyJsApi", "onActivityResult error ", e);
        }
    }
}
