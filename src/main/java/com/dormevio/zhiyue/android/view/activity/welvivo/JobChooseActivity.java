/*
 * Lets the user pick one of two options and reports the choice to the server. A tap logs a click
 * event, then postChooseJobOrResume sends type 1 or 2 on a background query. On success the user's
 * occupation is updated, and the returned menu list goes back to the caller as JSON under "data"
 * with RESULT_OK. Failures show a toast or nothing and keep the screen open, so the user can
 * choose again.
 */
package com.dormevio.zhiyue.android.view.activity.welvivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.InitMenuBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;

import java.util.List;

import json.JsonSerializer;

import activitystack.ActivityStack;

public class JobChooseActivity extends ZhiyueSlideActivity implements View.OnClickListener {

    private static final String TAG = "JobChooseActivity";
    /**
     * Request code callers may pass to startForResult. The class itself never reads it.
     */
    public static final int REQUEST_CODE_JOB_CHOOSE = 10087;

    private LinearLayout ljc_ll_want_job;
    private LinearLayout ljc_ll_find_work;
    private ZhiyueApplication application;
    private ZhiyueModel zhiyueModel;


    private void initView() {
        // Any failure while wiring views is only logged, leaving the screen up with whatever was
        // set before the error.
        try {
            findViewById(R.id.ljc_header).setVisibility(View.VISIBLE);
            findViewById(R.id.ljc_btn_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            ljc_ll_want_job = findViewById(R.id.ljc_ll_want_job);
            ljc_ll_find_work = findViewById(R.id.ljc_ll_find_work);
            ljc_ll_find_work.setOnClickListener(this);
            ljc_ll_want_job.setOnClickListener(this);
        } catch (Exception e) {
            Logger.error(TAG, "initView error : ", e);
        }
    }


    @Override
    public void onClick(View v) {
        // The want-job row reports the resume-switch event and posts type 1. The find-work row
        // reports the job-switch event and posts type 2.
        if (v.getId() == R.id.ljc_ll_want_job) {
            resumeSwitchClickCommiter("choosePage");
            postChooseJobOrResume(1);
        } else if (v.getId() == R.id.ljc_ll_find_work) {
            jobSwitchClickCommiter("choosePage");
            postChooseJobOrResume(2);
        }

    }

    public static void startForResult(Activity context, int code) {
        Intent intent = new Intent(context, JobChooseActivity.class);
        context.startActivityForResult(intent, code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a JobChooseActivity is already on top of the stack, this instance finishes at once.
        // super.onCreate still runs because an Activity must call it before returning.
        if (ActivityStack.getInstance().getTopActivity() instanceof JobChooseActivity){
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_job_choose);

        application = (ZhiyueApplication) getApplication();
        // The model both sends the request and holds the user whose occupation is updated on
        // success.
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        initView();


    }

    /**
     * 选择职位反馈
     *
     * @param type 1求职 2招聘
     */
    private void postChooseJobOrResume(final int type) {


        new AsyncQuery<CommonResponseWrapper<List<InitMenuBvo>>>() {

            @Override
            public void query(AsyncQuery<CommonResponseWrapper<List<InitMenuBvo>>>.QueryResult result) throws Exception {
                // Exceptions are stored in result.error rather than rethrown, so handle receives
                // them as its error argument.
                try {
                    result.result = zhiyueModel.welvivoInit(type + "");
                } catch (Exception e) {
                    result.error = e;
                    Logger.error(TAG, "postChooseJobOrResume error ", e);
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<List<InitMenuBvo>>>() {
            @Override
            public void onBegin() {

            }

            @Override
            public void handle(Exception error, CommonResponseWrapper<List<InitMenuBvo>> wrapper, int from) {
                try {
                    // A thrown error and a null response both count as failure. The toast appends
                    // the error message when there is one.
                    if (error != null || wrapper == null) {
                        ToastUtils2.show(getActivity(), "选择失败 " + (error != null ? error.getMessage() : ""));
                    } else {
                        // Result 0 is success. The occupation is set only if a user is loaded,
                        // then the menu list is serialized and the screen closes; for example, two
                        // entries become a two-element JSON array.
                        if (wrapper.getResult() == 0) {
                            if (zhiyueModel.getUser() != null) {
                                zhiyueModel.getUser().setOccupation(type);
                                Logger.debug(TAG, "postChooseJobOrResume setOccupation  type: " + type);
                            }

                            List<InitMenuBvo> menuBvoList = wrapper.getData();

                            setResult(RESULT_OK, new Intent().putExtra("data", JsonSerializer.toJson(menuBvoList)));
                            finish();
                        } else {
                            if (StringUtils.isNotEmpty(wrapper.getMessage()))
                                ToastUtils2.show(getActivity(), wrapper.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Stops a failure while applying the result from escaping the callback; it is
                    // only logged.
                    Logger.error(TAG, "postChooseJobOrResume  handle error ", e);
                }
            }
        }).execute();
    }


    /**
     * The two reporters differ only in action code. Both log a button click with an empty value
     * and the page name passed in.
     */
    private void jobSwitchClickCommiter(String page) {
        new EventReporter().report(EventReporter.ActionPageType.PAGE, EventReporter.EventAction.CLICK, EventReporter.ActionLabels.JOB_CHOOSE, EventReporter.ActionCodes.JOB_SWITCH,
                "", EventReporter.ActionTarget.BUTTON, EventReporter.ActionSource.PAGE, page);
    }

    private void resumeSwitchClickCommiter(String page) {
        new EventReporter().report(EventReporter.ActionPageType.PAGE, EventReporter.EventAction.CLICK, EventReporter.ActionLabels.JOB_CHOOSE, EventReporter.ActionCodes.RESUME_SWITCH,
                "", EventReporter.ActionTarget.BUTTON, EventReporter.ActionSource.PAGE, page);
    }

}
