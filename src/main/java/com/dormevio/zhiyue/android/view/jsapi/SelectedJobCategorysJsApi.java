/*
 * Returns to a web page the job categories already chosen. They are read from the static
 * selectedItems of JobListSelectActivity for the current user id and the category type in
 * parameter 0, then serialized with Gson.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.view.activity.welvivo.JobListSelectActivity;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * 用于web 获取已选的 职位类目
 */

public class SelectedJobCategorysJsApi extends JsApiBase {

    public static int apiCode = 1;

    public WebView webView;

    public SelectedJobCategorysJsApi(WebView webbook) {
        super("getSelectedJobCategorys", apiCode);
        this.webView = webbook;
    }

    @Override
    public void doJsApi() {
        String categoryType = getCategoryId();

        JobListSelectActivity.SelectedItems selectedItems = JobListSelectActivity.selectedItems;

        if (selectedItems != null) {
            try {
                // A non-numeric type makes parseInt throw, which lands in the catch below.
                List<CategoryItemBean> categoryItems = selectedItems.getCategories(ZhiyueApplication.getInstance().getZhiyueModel().getUserId(), Integer.parseInt(categoryType));
                String json = new Gson().toJson(categoryItems);
                callBackToJs(webView, json);
            } catch (Exception e) {
                e.printStackTrace();
                // Every failure, like a missing selection, answers with an empty JSON object
                // rather than an empty list.
                callBackToJs(webView, new JSONObject().toString());
            }
        } else {
            callBackToJs(webView, new JSONObject().toString());
        }
    }

    public String getCategoryId() {
        return getApiParamWithoutQuery(0);
    }
}
