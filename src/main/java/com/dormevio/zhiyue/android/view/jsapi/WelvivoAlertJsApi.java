/*
 * Shows a dialog described by JSON a web page passes as the first call parameter. The JSON is
 * parsed into a ConfirmBvo; type "basic" shows a basic alert at once, while type "jobs" first
 * loads the user's job posts asynchronously and shows a jobs alert with the filtered list. Other
 * types, blank input and parse failures show nothing. The model is captured at construction and
 * used by the job query.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.ConfirmBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.JobBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import app.json.GsonUtils2;

import java.util.ArrayList;
import java.util.List;

public class WelvivoAlertJsApi extends JsApiBase {

    public static int typeId = 1;
    public Activity activity;

    /**
     * Taken from the application when the api is built, not refreshed per call.
     */
    public ZhiyueModel model;

    public WelvivoAlertJsApi(Activity activity) {
        super("welvivoAlert", typeId);
        this.activity = activity;
        this.model = ZhiyueApplication.getInstance().getZhiyueModel();
    }


    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public void doJsApi() {
        try {
            String json = getJsonArg();
            Logger.verbose("WelvivoAlertJsApi", "doJsApi"+"  json : " + json);
            if (StringUtils.isBlank(json)) {
                return;
            }
            // Exceptions raised while parsing or showing are caught below and logged as warnings.
            ConfirmBvo bvo = GsonUtils2.fromJson(json, ConfirmBvo.class);
            if (bvo != null) {
                if("basic".equals(bvo.getType())){
                    DialogUtils.showBasicAlert(activity,bvo);
                }else if("jobs".equals(bvo.getType())){
                    showJobAlert(bvo);
                }
            }
        } catch (Exception e) {
            Logger.warn("WelvivoAlertJsApi", "doJsApi" + " error ", e);
        }
    }

    // Loads the user's job posts and shows only those with status 0
    public final void showJobAlert(final ConfirmBvo confirm){
        new AsyncQuery<CommonResponseWrapper<List<JobBvo>>>() {

            @Override
            public void query(Result result) throws Exception {
                try {
                    // Fetches the current user's job posts; a thrown exception is stored in
                    // result.error so the callback sees it as e.
                    result.data = model.welvivoJobPosts(model.getUserId(),"0");
                } catch (Exception e) {
                    result.error = e;
                    Logger.warn("WelvivoAlertJsApi","loadUserJob"+ " error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<List<JobBvo>>>() {

            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, CommonResponseWrapper<List<JobBvo>> result, int source) {
                // A failed or empty response shows nothing.
                if (e == null && result != null) {
                    List<JobBvo> list = result.getData();
                    if(list != null && list.size() > 0){
                        List<JobBvo> showData = new ArrayList<>();
                        for(JobBvo d : list){
                            if(d.getStatus() == 0){
                                showData.add(d);
                            }
                        }
                        // If every post has a nonzero status the filtered list is empty and no
                        // dialog appears, for example statuses 0, 1, 0 give two entries while 1, 2
                        // give none.
                        if(showData.size()> 0){
                            DialogUtils.showJobsAlert(activity,confirm,showData);
                        }
                    }
                }

            }
        }).execute();
    }

    /**
     * Raw JSON describing the dialog.
     */
    public String getJsonArg() {
        return getApiParam(0);
    }
}
