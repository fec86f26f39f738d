/*
 * Refreshes the Welvivo main screen when a web page reports a status change. doJsApi looks through
 * the activity stack for the first WelvivoMainActivity and takes its controller, stopping if none
 * is open. Otherwise it starts a home data load into that controller, broadcasts the
 * Welvivo_Refresh_Status_Url intent, and asks the controller for a home refresh when the first
 * parameter is "1". The model field is set in doJsApi and read by the query and its callback, so
 * loadHomeData expects doJsApi to have run first.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.HomeBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoMainActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoMainController;
import activitystack.ActivityStack;

public class RefreshWelvivoStatusJsApi extends JsApiBase {

    public static int typeId = 0;
    /**
     * Assigned on each doJsApi call and read later by the home data load.
     */
    public ZhiyueModel model;
    public Activity activity;

    public RefreshWelvivoStatusJsApi(Activity activity) {
        super("refreshWelvivoStatus", typeId);
        this.activity = activity;
    }


    @Override
    public void doJsApi() {
        try {
            Logger.debug("RefreshWelvivoStatusJsApi", "doJsApi");
            model = ZhiyueApplication.getInstance().getZhiyueModel();
            String status = getJsonArg();
            WelvivoMainController controller = null;
            // The loop variable shadows the activity field; the broadcast below still uses the
            // field.
            for (Activity activity : ActivityStack.getInstance().getActivities()) {
                if (activity instanceof WelvivoMainActivity) {
                    WelvivoMainActivity aFA = (WelvivoMainActivity) activity;
                    controller = aFA.getWelvivoManController();
                    break;
                }
            }
            if (controller == null) {
                return;
            }
            loadHomeData(controller);
            Intent intent = new Intent("Welvivo_Refresh_Status_Url");
            activity.sendBroadcast(intent);
            if ("1".equals(status)) {
                controller.requestHomeRefresh();
            }
        } catch (Exception e) {
            Logger.error("RefreshWelvivoStatusJsApi", "doJsApi" + " error ", e);
        }

    }

    public final void loadHomeData(final WelvivoMainController controller) {
        new AsyncQuery<CommonResponseWrapper<HomeBvo>>() {

            @Override
            public void query(Result result) throws Exception {
                try {
                    result.data = model.welvivoHome("");
                } catch (Exception e) {
                    result.error = e;
                    Logger.warn("RefreshWelvivoStatusJsApi", "loadData" + " error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<HomeBvo>>() {

            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, CommonResponseWrapper<HomeBvo> result, int source) {
                // Errors are dropped here; the query has already logged them.
                if (e != null) {
                    return;
                }
                try {
                    // Only a result code of 0 with data updates anything; other codes leave the
                    // controller unchanged.
                    if (result != null && result.getResult() == 0) {
                        if (result.getData() != null) {
                            // A logged-in user with a resume gets the resume flag set
                            if (model != null && model.getUser() != null && !model.getUser().isAnonymous()) {
                                if (result.getData().getResume() != null) {
                                    // A non-null resume on the response sets the user's resume
                                    // flag to 1, but a null one never clears it.
                                    model.getUser().setResume(1);
                                }
                            }
                            controller.setHomeBvo(result.getData());
                        }
                    }
                } catch (Exception e1) {
                    Logger.warn("RefreshWelvivoStatusJsApi", "loadHomeData" + " handle error  ", e1);
                }
            }
        }).execute();
    }

    /**
     * Status string; only "1" triggers the extra home refresh.
     */
    public String getJsonArg() {
        return getApiParam(0);
    }

}
