/*
 * Opens the inform screen for an item named by the page: param 0 gives the kind of item and param
 * 1 its id.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.InformActivity;

public class ReportJsApi extends JsApiBase {
    public static int code = 2;

    public Activity activity;

    public ReportJsApi(Activity activity) {
        super("report", code);
        this.activity = activity;
    }

    @Override
    public void doJsApi() {
        try {
            String typeS = getReportType();
            String id = getReportId();
            Logger.debug("ReportJsApi", "doJsApi  typeS: " + typeS + "   id: " + id);
            // Kinds map to type codes: comment 2, article 3, user 4. Any other kind, such as
            // "post" or null, leaves -1, so the type > 0 check below opens nothing.
            int type = -1;
            if ("comment".equals(typeS)) {
                type = 2;
            } else if ("article".equals(typeS)) {
                type = 3;
            } else if ("user".equals(typeS)) {
                type = 4;
            }
            if (type > 0) {
                InformActivity.start(activity, id, type);
            }
        } catch (Exception e) {
            Logger.error("ReportJsApi", "doJsApi error ", e);
        }
    }

    public String getReportType() {
        return getApiParam(0);
    }

    public String getReportId() {
        return getApiParam(1);
    }
}
