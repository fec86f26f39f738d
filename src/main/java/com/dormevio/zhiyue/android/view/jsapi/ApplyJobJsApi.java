/*
 * Handles a web page's request to apply for a job. An anonymous user is sent to the login screen.
 * A user whose resume flag equals 1 gets an apply event reported, the apply request started in the
 * background and a chat screen opened. Any other user gets a dialog keyed by the job id instead.
 * Job id, title and company name come from positional parameters 0, 1 and 2, and the background
 * apply outcome is only logged, never returned to the page.
 */
package com.dormevio.zhiyue.android.view.jsapi;

import android.app.Activity;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.JobActionResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.chatting.ChatActivityLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

public class ApplyJobJsApi extends JsApiBase {
    public Activity activity;
    public ZhiyueModel model;
    public WebView webView;

    /**
     * Static and public, so it can be reassigned; each constructor call reads its current value
     * and hands it to the base class together with the name "applyJob".
     */
    public static int apiCode = 3;

    public ApplyJobJsApi(Activity activity, WebView webView) {
        super("applyJob", apiCode);
        this.activity = activity;
        this.webView = webView;
        // The model is fetched once at construction, so every later call on this object uses that
        // same instance.
        this.model = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    @Override
    public void doJsApi() {
        // Any exception from the model, the launchers or the parameter reads is caught and logged
        // here, so the page gets no error back.
        try {
            // 重定向到登录注册页面
            if (this.model.isUserAnonymous()) {
                VipLoginActivity.start(activity);
                return;
            }
            // A null user or a resume flag other than 1 both fall through to the dialog branch.
            if (model.getUser() != null && model.getUser().getResume() == 1) {
                reportJobApply();
                applyForJob(getJobId());
                // Runs as soon as applyForJob returns, without waiting for the background request,
                // so the chat opens whether or not the apply succeeds; the first argument is an
                // empty string.
                ChatActivityLauncher.start(activity, "", getCompanyName(), getJobTitle());
            } else {
                DialogUtils.show(activity, getJobId(), 1);
            }
        } catch (Exception e) {
            Logger.error("ApplyJobJsApi", "doJsApi error ", e);
        }
    }

    public String getJobId() {
        return this.getApiParam(0);
    }

    public String getJobTitle() {
        return this.getApiParam(1);
    }

    public String getCompanyName() {
        return this.getApiParam(2);
    }

    public final void applyForJob(final String jobId) {
        Logger.info("ApplyJobJsApi", " JobApply  jobId : " + jobId);
        new AsyncQuery<JobActionResult> () {

            @Override
            public void query(AsyncQuery<JobActionResult>.QueryResult result) throws Exception {
                try {
                    result.value = ApplyJobJsApi.this.model.welvivoJobApply(jobId);
                } catch (Exception e) {
                    result.error = e;
                    Logger.warn("ApplyJobJsApi", "JobApply error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<JobActionResult>() {

            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, JobActionResult result, int totalTime) {
                if (e == null && result != null) {
                    // A result code of 0 counts as success; any other code, a thrown error or a
                    // null result is logged as a failure.
                    if (result.getResult() == 0) {
                        Logger.info("ApplyJobJsApi", "JobApply 职位申请成功");
                    } else {
                        Logger.info("ApplyJobJsApi", "JobApply 职位申请失败");
                    }
                } else {
                    Logger.info("ApplyJobJsApi", "JobApply 职位申请失败");
                }
            }
        }).execute();
    }

    public final void reportJobApply() {
        new EventReporter().report(EventReporter.ActionPageType.JSAPI, "jsapi", EventReporter.ActionLabels.JOB_APPLY, EventReporter.ActionCodes.APPLY, getJobId(), EventReporter.ActionTarget.JOB, EventReporter.ActionSource.PROGRAM, getJobId());
    }
}
