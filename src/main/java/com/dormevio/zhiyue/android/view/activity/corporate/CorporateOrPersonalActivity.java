/*
 * Lets the user choose between upgrading the account to corporate and taking a personal path, then
 * finishes with a result code for the caller. The choice lives in isCorporateOrPersonal: 1 for
 * corporate, which is the starting value, and 2 for personal. Tapping a row updates the field and
 * the two selection images. Submitting with 1 runs uplevelCorporate off the main thread, and
 * submitting with 2 opens WhatICanDoActivity. onActivityResult turns the outcome of the screens
 * opened from here into this activity's own result codes.
 */
package com.dormevio.zhiyue.android.view.activity.corporate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;

/**
 * 升级为企业界面
 */
public class CorporateOrPersonalActivity extends FrameActivity implements View.OnClickListener {
    private static final String TAG = "CorporateOrPersonalActivity";

    public final static int REQUEST_ACTIVITY_CODE_CORPORATEORPERSONAL = 10083;

    /**
     * Result codes passed to setResult for the caller: FINISH after a finished upgrade, REFRESH
     * after returning from the job-add screen.
     */
    public final static int RESULT_ACTIVITY_FINISH = 10081;
    public final static int RESULT_ACTIVITY_REFRESH = 10082;
    /**
     * Request code for WhatICanDoActivity, matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_JOB_ADD = 4;
    private TextView tv_btn_submit;

    private ImageView iv_cop_is_corporate, iv_cop_is_personal;
    private LinearLayout ll_cop_is_corporate, ll_cop_is_personal;

    /**
     * Starts at 1, so submitting without tapping a row takes the corporate path.
     */
    private int isCorporateOrPersonal = 1;// 1, 2
    private ZhiyueApplication application;
    private ZhiyueModel zhiyueModel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CorporateOrPersonalActivity.class));
    }

    public static void startForResult(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, CorporateOrPersonalActivity.class), requestCode);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_corporate_or_personal);
        application = (ZhiyueApplication) getApplication();
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        initView();
    }

    private void initView() {
        try {
            View btnBack = findViewById(R.id.btn_back);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            tv_btn_submit = findViewById(R.id.tv_btn_submit);
            tv_btn_submit.setOnClickListener(this);

            iv_cop_is_corporate = findViewById(R.id.iv_cop_is_corporate);
            iv_cop_is_personal = findViewById(R.id.iv_cop_is_personal);

            ll_cop_is_corporate = findViewById(R.id.ll_cop_is_corporate);
            ll_cop_is_personal = findViewById(R.id.ll_cop_is_personal);
            ll_cop_is_corporate.setOnClickListener(this);
            ll_cop_is_personal.setOnClickListener(this);
        } catch (Exception e) {
            Logger.error(TAG, "initView error : ", e);
        }
    }

    /**
     * Only the values 1 and 2 change the images; any other value leaves them as they are.
     */
    private void setIvCorporateOrPersonalBtn() {
        if (isCorporateOrPersonal == 1) {
            iv_cop_is_corporate.setImageDrawable(getResources().getDrawable(R.drawable.corporate_or_personal_selected));
            iv_cop_is_personal.setImageDrawable(getResources().getDrawable(R.drawable.corporate_or_personal_unselected));
        } else if (isCorporateOrPersonal == 2) {
            iv_cop_is_corporate.setImageDrawable(getResources().getDrawable(R.drawable.corporate_or_personal_unselected));
            iv_cop_is_personal.setImageDrawable(getResources().getDrawable(R.drawable.corporate_or_personal_selected));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10086 is the request code uplevelCorporate uses to open the edit screen, and only
        // RESULT_OK from it finishes with FINISH. Any result from the job-add screen, cancel
        // included, finishes with REFRESH.
        if (requestCode == 10086
                && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_ACTIVITY_FINISH);
            finish();
        } else if (requestCode == REQUEST_CODE_JOB_ADD) {
            setResult(RESULT_ACTIVITY_REFRESH);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Submit acts on the current choice, and the two row clicks only change the choice and its
        // images.
        if (v.getId() == R.id.tv_btn_submit) {
            // 升级企业
            if (isCorporateOrPersonal == 1) {
                uplevelCorporate();
            } else if (isCorporateOrPersonal == 2) {
                WhatICanDoActivity.start(getActivity(), REQUEST_CODE_JOB_ADD, "", true);
            }
        } else if (v.getId() == R.id.ll_cop_is_corporate) {
            isCorporateOrPersonal = 1;
            setIvCorporateOrPersonalBtn();
        } else if (v.getId() == R.id.ll_cop_is_personal) {
            isCorporateOrPersonal = 2;
            setIvCorporateOrPersonalBtn();
        }
    }

    public void uplevelCorporate() {
        // The click event is reported before the request starts, so it is sent whether or not the
        // upgrade succeeds.
        UserClickCommiter(EventReporter.ActionTarget.UPLEVEL_CORPORATE);
        new AsyncQuery<NormalResultCode>() {
            @Override
            public void query(AsyncQuery<NormalResultCode>.Result result) throws Exception {
                result.data = ZhiyueApplication.getInstance().getZhiyueModel().corporateUplevel(zhiyueModel.getUserId());
            }
        }.setCallback(new AsyncQuery.QueryCallback<NormalResultCode>() {

            @Override
            public void handle(Exception error, NormalResultCode data, int count) {
                // A thrown error or null data logs the error and shows a fixed failure toast.
                if (error != null || data == null) {
                    Logger.error(TAG, "uplevelCorporate error ", error);
                    ToastUtils2.showToast(getActivity(), "升级中失败！");
                } else {
                    // Result 0 reports success and finishes with FINISH. Result 1 opens the
                    // corporate edit screen with request code 10086, and the screen closes later
                    // through onActivityResult. Any other code shows the server message only when
                    // it is non-empty.
                    if (data.getResult() == 0) {
                        UserClickCommiter(EventReporter.ActionTarget.UPLEVEL_CORPORATE_SUCCESS);
                        setResult(RESULT_ACTIVITY_FINISH);
                        finish();
                    } else if (data.getResult() == 1) {
                        CorporateHomeEditActivity.startForResult(getActivity(), 10086, zhiyueModel.getUserId());
                    } else if (StringUtils.isNotEmpty(data.getMessage())) {
                        ToastUtils2.showToast(getActivity(), data.getMessage());
                    }
                }
            }

            // No progress is shown while the upgrade request runs.
            @Override
            public void onBegin() {
            }
        }).execute();
    }


    /**
     * Sends a click event under the CORPORATE_OR_PERSONAL label with the given operation as its
     * target; every other field is an empty string.
     */
    private void UserClickCommiter(String operation) {
        new EventReporter().report(
                EventReporter.ActionLabels.CORPORATE_OR_PERSONAL,
                EventReporter.ActionCodes.CLICK,
                "",
                operation,
                "",
                "",
                "");
    }


}
