/*
 * Lets a web page pick job categories through JobListSelectActivity and returns the choice to the
 * page as JSON. doJsApi reads the type from parameter 0, stores it in categoryType and starts the
 * picker for a result. onActivityResult later uses that same stored type to decide whether one
 * item or a list comes back. The two calls therefore need to run in that order on the same
 * instance.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.welvivo.JobListSelectActivity;
import com.google.gson.Gson;

import java.util.List;

public class JobCategoryJsApi extends JsApiBase {

    public static int apiVersion = 1;
    public Activity activity;
    public WebView webView;
    /**
     * Request code supplied by the host; only a result carrying this code and RESULT_OK is
     * handled.
     */
    public int requestCode9;
    /**
     * Type string from the last doJsApi call, kept so onActivityResult knows which extra to read.
     */
    public String categoryType;

    public JobCategoryJsApi(Activity activity, WebView webView, int requestCode9) {
        super("jobCategory", apiVersion);
        this.activity = activity;
        this.webView = webView;
        this.requestCode9 = requestCode9;
    }

    @Override
    public void doJsApi() {
        try {
            Logger.debug("JobCategoryJsApi","doJsApi" );
            categoryType = getCategoryType();
            if (StringUtils.isBlank(categoryType)) {
                Logger.info("JobCategoryJsApi","doJsApi type is blank" );
                return;
            }
            // Only "1", "2" and "5" (after trimming) start the picker, each passing the same
            // number as its mode; any other value does nothing and the page gets no callback.
            if ("1".equals(categoryType.trim())) {
                JobListSelectActivity.startForResult(activity, 1, requestCode9);
            } else if ("2".equals(categoryType.trim())) {
                JobListSelectActivity.startForResult(activity, 2, requestCode9);
            } else if ("5".equals(categoryType.trim())) {
                JobListSelectActivity.startForResult(activity, 5,requestCode9);
            }
        } catch (Exception ex) {
            Logger.warn("JobCategoryJsApi","doJsApi error " , ex );
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == requestCode9 && resultCode == Activity.RESULT_OK){
                Gson gson = new Gson();
                // Type "1" expects a single CategoryItemBean under "result_code_select_item",
                // while "2" and "5" expect a list under "result_code_select_items". Either is
                // serialized with Gson and passed to callBackToJs; a null extra sends nothing.
                if ("1".equals(categoryType.trim())) {
                    CategoryItemBean resultItem = (CategoryItemBean) data.getSerializableExtra("result_code_select_item");
                    if (null!=resultItem) {
                        String resultString = gson.toJson(resultItem);
                        callBackToJs(webView, resultString);
                    }
                } else {
                    List<CategoryItemBean> resultItems = (List<CategoryItemBean>)data.getSerializableExtra("result_code_select_items");
                    if (null!=resultItems) {
                        String resultString = gson.toJson(resultItems);
                        callBackToJs(webView, resultString);
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception here, including one from a null data intent, is logged and the page
            // gets no callback.
            Logger.error("JobCategoryJsApi","onActivityResult error ", ex);
        }
    }

    public String getCategoryType() {
        return getApiParamWithoutQuery(0);
    }

}
