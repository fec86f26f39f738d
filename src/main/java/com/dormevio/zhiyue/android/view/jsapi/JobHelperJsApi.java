/*
 * Opens the job helper flow from a web page. Anonymous users go straight to the resume summary
 * screen. Signed-in users first need a network; then requestJobResume asks the model for their
 * resume, and its callback chooses between the helper screen and the summary screen. Each branch
 * that opens a screen also reports an action through EventReporter, and only the last two string
 * arguments differ: "2","0" for anonymous users, then "1","1" for the helper screen and "2","1"
 * for the summary screen after the request.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.job.JobResumeBean;
import com.dormevio.zhiyue.android.model.meta.job.JobResumeData;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.job.JobHelperActivity;
import com.dormevio.zhiyue.android.view.activity.job.ModifyJobSummary;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import http.HttpResponse;
import callback.JsonResponseCallback;

import java.io.IOException;

/**
 * 求职助手
 */
public class JobHelperJsApi extends JsApiBase {

    /**
     * 该插件的调用id
     */
    public static int apiId;

    public Activity activity;

    public ZhiyueModel model;

    public JobHelperJsApi(Activity activity) {
        // The static apiId is read when the constructor runs, so changing it afterwards does not
        // affect instances already built.
        super("jobHelper", apiId);
        this.activity = activity;
        model = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    @Override
    public void doJsApi() {
        if (model.getUser().isAnonymous()) {
            ModifyJobSummary.start(activity, EventReporter.ActionCodes.JOB_HELPER);
            new EventReporter().reportAction(EventReporter.ActionLabels.JOB_HELPER, EventReporter.ActionCodes.JOB_HELPER, "", EventReporter.ActionCodes.JOB_HELPER, "2", "0", "");
        } else {
            // Signed-in path only: without a network a toast is shown and no request is made.
            if (!ZhiyueApplication.getInstance().getNetworkHelper().isNetworkAvailable()) {
                ToastUtils2.showToastRes(activity, R.string.error_network_disable);
                return;
            }
            requestJobResume();
        }
    }

    @Override
    public boolean isAsync() {
        // Returns false, where PopupJsApi returns true.
        return false;
    }

    public final void requestJobResume() {
        model.jobResume(this, new JsonResponseCallback() {

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                if (response.isSuccess()) {
                    // The cast relies on parserResultBean naming JobResumeBean as the type the
                    // response is parsed into.
                    JobResumeBean bean = (JobResumeBean) response.getData();
                    if (bean != null) {
                        // Only code 0 goes on to pick a screen. Any other code shows the bean's
                        // message as a toast when it is non-empty, and a failed response or a null
                        // bean does nothing at all.
                        if (bean.getCode() == 0) {
                            boolean isJobHelperSupport = false;
                            JobResumeData data = bean.getData();
                            if (data != null && data.getResume() != null) {
                                // The helper screen is chosen only when a resume exists and its
                                // status equals "1"; a missing data or resume object falls back to
                                // the summary screen.
                                if (StringUtils.isEqual(data.getResume().getStatus(), "1")) {
                                    isJobHelperSupport = true;
                                }
                            }

                            if (isJobHelperSupport) {
                                new EventReporter().reportAction(EventReporter.ActionLabels.JOB_HELPER, EventReporter.ActionCodes.JOB_HELPER, "", EventReporter.ActionCodes.JOB_HELPER, "1", "1", "");
                                // The helper screen gets the raw response content, not the parsed
                                // bean.
                                JobHelperActivity.start(activity, response.getContent());
                            } else {
                                ModifyJobSummary.start(activity, EventReporter.ActionCodes.JOB_HELPER);
                                new EventReporter().reportAction(EventReporter.ActionLabels.JOB_HELPER, EventReporter.ActionCodes.JOB_HELPER, "", EventReporter.ActionCodes.JOB_HELPER, "2", "1", "");
                            }
                        } else {
                            String message = bean.getMessage();

                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils2.showToast(activity, message);
                            }
                        }
                    }
                }
            }


            @Override
            public Class parserResultBean() {
                return JobResumeBean.class;
            }
        });
    }

}
