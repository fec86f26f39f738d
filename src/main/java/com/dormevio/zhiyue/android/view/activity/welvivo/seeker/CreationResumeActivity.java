/*
 * Collects a job seeker's resume on one form and saves it through ZhiyueModel; the form starts
 * blank or prefilled from a ResumeBvo passed in the intent. Option dialogs, two in-page wheel
 * popups (birth year/month and salary) and the job-list and description-editor activities write
 * their picks into TextViews. infoSetAndCheck then reads every view back into the string fields
 * and validates them, and resumeSave or doReview uses those snapshots; type and telephoneStatus
 * hold the choices that are not plain text. A phone number other than the known one needs an SMS
 * code, sent by SendAuthCode and throttled by AuthCodeTimer. A successful save either closes the
 * page or asks about recommending the resume, and resumeSetFlag then closes it.
 */
package com.dormevio.zhiyue.android.view.activity.welvivo.seeker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.CategorieBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.ResumeBvo;
import com.dormevio.zhiyue.android.api.model.meta.welvivo.WelvivoResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.model.meta.job.ResumePreviewBean;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.EditJobDescribeActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.JobListSelectActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoMainActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoMainController;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.dormevio.zhiyue.android.view.widget.SwitchView;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.weigan.loopview.LoopView;

import app.api.ApiEndpoints;

import app.json.IosOptionDialog;
import app.json.OptionItem;

import activitystack.ActivityStack;
import http.HttpResponse;
import callback.JsonResponseCallback;
import wheel.LoopItemListener;
import cn.dorvavia.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

public class CreationResumeActivity extends ZhiyueSlideActivity implements View.OnClickListener {

    private static final String TAG = "CreationResumeActivity";
    private ZhiyueModel zhiyueModel;
    private TextView cr_tv_job_wanted_type, cr_tv_job_wanted_resume, cr_tv_name, cr_tv_name_num, cr_tv_date_birth, cr_tv_post, cr_tv_preview;
    private EditText cr_tv_telephone, cr_tv_phone_auth_code;
    private RadioButton cr_rb_man, cr_rb_woman;
    private TextView cr_tv_experience, cr_tv_experience_remind, cr_tv_job_type, cr_tv_work_years;
    private ImageView cr_iv_telephone_close, cr_iv_experience_arrows, cr_iv_education_arrows;
    private SwitchView cr_sv_telephone_switch;
    private TextView cr_sv_telephone_switch_des, cr_tv_expected_salary, cr_tv_phone_auth_code_send;
    private LinearLayout cr_ll_phone_auth_code;
    private View cr_v_phone_auth_code_lin;
    private TextView cr_tv_education, cr_tv_education_remind, cr_tv_school_remind;
    private EditText cr_tv_school;

    private LinearLayout cr_rl_popup_date_birth;
    private FrameLayout cr_fl_popup_date_birth_other;
    private TextView cr_tv_popup_achieve;
    private LoopView cr_loopView;
    private LoopView cr_loopView2;

    private LinearLayout cr_ll_popup_salary;
    private FrameLayout cr_fl_popup_salary_date_birth_other;
    TextView cr_tv_salary_achieve;
    private LoopView cr_salary_loopView;
    TextView cr_tv_popup_salary_remind;


    /**
     * Phone visibility choice: 1 means public ("已公开"), 0 hidden. It starts at 1, is changed by the
     * switch or by an old resume whose flag is 0, and is sent as the resume flag and copied into
     * the home screen's cached resume.
     */
    private int telephoneStatus = 1;
    /**
     * Option lists for the dialogs are filled once by initOptionDialogData. Each item's tag is the
     * numeric code for its label.
     */
    private List<OptionItem> list_jobWantedType = new ArrayList<>();
    private List<OptionItem> list_jobType = new ArrayList<>();
    private List<OptionItem> list_workYears = new ArrayList<>();
    /**
     * Backing lists for the birth wheels, filled by initLoopViewData before initBirthLoopView
     * hands them to the wheels.
     */
    private List<String> list_year = new ArrayList<>();
    private List<String> list_month = new ArrayList<>();
    private List<OptionItem> list_education = new ArrayList<>();

    /**
     * Part-time salary ranges; initSalaryLoopView loads these when the job type text is anything
     * other than "全职".
     */
    private List<String> list_day_salary = new ArrayList<>();

    /**
     * Full-time salary ranges; loaded when the job type text is "全职".
     */
    private List<String> list_monthly_salary = new ArrayList<>();


    /**
     * Chosen job categories. It stays null until the list activity returns or setOldResume fills
     * it, and it is the source for categoryIds and for the preview's job types.
     */
    private List<CategoryItemBean> wantedResumes;
    /**
     * Resume being edited. It is null when creating a new one, which also means a save always ends
     * in the recommend dialog.
     */
    private ResumeBvo oldResume;
    /**
     * Number treated as already verified: the account phone with spaces removed, replaced by the
     * old resume's phone if that is non-blank. While the field holds exactly this number, the auth
     * code row stays hidden and no code is demanded.
     */
    private String oldPhone;
    /**
     * Kept in a field only so onDestroy can cancel a countdown that is still running.
     */
    private AuthCodeTimer authCodeTimer;


    //获取填写的信息
    private String statusText;
    /**
     * These string fields are snapshots written by infoSetAndCheck and read afterwards by
     * resumeSave, doReview and the save callback. categoryIds can also come straight from
     * setOldResume.
     */
    private String categoryIds;
    private String name;
    private String sex;
    private String birth;
    private String phone;
    private String phoneAuthCode;
    private String experience;
    private String expectedSalary;
    private String workYears;
    private String education;
    private String school;
    /**
     * -1 means no job type picked yet; otherwise it holds the tag of the chosen list_jobType item
     * (0 full-time, 1 part-time). Validation rejects -1 even though the view shows "全职" by
     * default.
     */
    private int type = -1;

    /**
     * Result codes for this page and the login page; the job list (10993) and description editor
     * (10090) use inline literals instead.
     */
    public static final int REQUEST_CODE_CREATION_RESUME = 10096;
    public static final String REQUEST_PARAM_RESUME = "resume";
    public static final int REQUEST_CODE_LOGIN = 10091;
    /**
     * Static, so a single preview bean is shared by every instance of this activity; doReview
     * overwrites its contents before each preview.
     */
    public static final ResumePreviewBean resumePreviewBean = new ResumePreviewBean();

    /**
     * Setup order matters: views must be bound before anything writes to them, and the lists must
     * be filled before the wheels receive them. setOldResume runs before initSwitchDes and
     * initSalaryLoopView, so the switch label reflects the old flag and the salary wheel matches
     * the old job type.
     */
    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_creation_resume);
        initSlidingMenu();
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        oldResume = (ResumeBvo) getIntent().getSerializableExtra(REQUEST_PARAM_RESUME);
        initView();
        initOptionDialogData();
        initLoopViewData();
        initBirthLoopView();
        setOldResume();
        initSwitchDes();
        initSalaryLoopView();
        // An anonymous user is sent to log in, and onActivityResult closes this page unless login
        // returns 1 with a non-zero occupation. In that branch the code row keeps the visibility
        // set by the layout or by watchers fired during prefill.
        if (zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);
        } else {
            // When a phone is already known or the field is empty, no code is needed until a
            // number is typed or edited.
            if (StringUtils.isNotBlank(oldPhone) || StringUtils.isBlank(cr_tv_telephone.getText().toString())) {
                cr_ll_phone_auth_code.setVisibility(View.GONE);
                cr_v_phone_auth_code_lin.setVisibility(View.GONE);
            } else {
                cr_ll_phone_auth_code.setVisibility(View.VISIBLE);
                cr_v_phone_auth_code_lin.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Cancels the countdown so onTick and onFinish stop updating the send button after the page is
     * gone.
     */
    @Override
    public void onDestroy() {
        if (authCodeTimer != null) {
            authCodeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Sends the recommend choice (1 agree, 0 refuse). On success the page closes with RESULT_OK;
     * on failure it shows a toast and stays open, so the user can pick again from a new dialog
     * only by saving again.
     */
    private void resumeSetFlag(int flag) {
        zhiyueModel.resumeSetFlag(getActivity(), flag, new JsonResponseCallback() {
            @Override
            public Class<String> parserResultBean() {
                return null;
            }

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                if (response.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();

                } else {
                    ToastUtils2.show(getActivity(), "保存简历推荐状态出错");
                }

            }

        });
    }

    /**
     * Renders telephoneStatus as label and color: 1 gives "已公开" in blue, and any other value gives
     * "未公开" in grey.
     */
    private void initSwitchDes() {
        if (telephoneStatus == 1) {
            cr_sv_telephone_switch_des.setText("已公开");
            cr_sv_telephone_switch_des.setTextColor(Color.parseColor("#1283FF"));
        } else {
            cr_sv_telephone_switch_des.setText("未公开");
            cr_sv_telephone_switch_des.setTextColor(Color.parseColor("#999999"));
        }
    }


    /**
     * Binds views and listeners inside one try block. An exception here is only logged, and every
     * view after the failing line stays null, so later calls would fail in turn.
     */
    private void initView() {
        try {
            findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left "stay" button has an empty listener; only the right button finishes
                    // the page, discarding everything typed.
                    DialogUtils.showConfirmDialog(getActivity(), getActivity().getLayoutInflater(), "提示", "返回上一页，当前录入信息无法保留 确认返回？", "留在当前页", "确认返回", false, new DialogUtils.DialogClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, new DialogUtils.DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            });
            cr_tv_job_wanted_type = findViewById(R.id.cr_tv_job_wanted_type);
            cr_tv_job_wanted_resume = findViewById(R.id.cr_tv_job_wanted_resume);
            cr_tv_name = findViewById(R.id.cr_tv_name);
            cr_tv_name_num = findViewById(R.id.cr_tv_name_num);
            // Shows the length against 6, for example 4 characters gives "4/6". The counter is
            // display only and nothing here limits the length.
            cr_tv_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        cr_tv_name_num.setText(s.length() + "/6");
                    } else {
                        cr_tv_name_num.setText("0/6");
                    }
                }
            });
            cr_rb_man = findViewById(R.id.cr_rb_man);
            cr_rb_woman = findViewById(R.id.cr_rb_woman);
            cr_tv_telephone = findViewById(R.id.cr_tv_telephone);
            cr_tv_experience = findViewById(R.id.cr_tv_experience);
            // The number is set before the watcher below is attached, so no watcher runs while
            // cr_iv_telephone_close and the code row are still unbound.
            if (zhiyueModel.getUser() != null && StringUtils.isNotBlank(zhiyueModel.getUser().getPhone())) {
                oldPhone = zhiyueModel.getUser().getPhone().replaceAll(" ", "");//电话中可能带有空格
                cr_tv_telephone.setText(oldPhone);
            }
            cr_tv_telephone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs on every edit, including setText from setOldResume, which happens after
                    // all views are bound.
                    if (s.length() > 0) {
                        cr_iv_telephone_close.setVisibility(View.VISIBLE);
                        // The code row appears when no phone was known or a known phone has been
                        // changed. It is hidden when the number equals the known one, or when the
                        // field is empty.
                        if (StringUtils.isBlank(oldPhone) || !oldPhone.equals(s.toString())) {
                            cr_ll_phone_auth_code.setVisibility(View.VISIBLE);
                            cr_v_phone_auth_code_lin.setVisibility(View.VISIBLE);
                        } else {
                            cr_ll_phone_auth_code.setVisibility(View.GONE);
                            cr_v_phone_auth_code_lin.setVisibility(View.GONE);
                        }
                    } else {
                        cr_iv_telephone_close.setVisibility(View.GONE);
                        cr_ll_phone_auth_code.setVisibility(View.GONE);
                        cr_v_phone_auth_code_lin.setVisibility(View.GONE);
                    }
                }
            });
            cr_tv_date_birth = findViewById(R.id.cr_tv_date_birth);
            cr_tv_post = findViewById(R.id.cr_tv_post);
            cr_tv_preview = findViewById(R.id.cr_tv_preview);
            cr_iv_telephone_close = findViewById(R.id.cr_iv_telephone_close);
            cr_sv_telephone_switch = findViewById(R.id.cr_sv_telephone_switch);
            // Each callback fixes the switch state, stores 1 or 0 and refreshes the label text.
            cr_sv_telephone_switch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void onOpen() {
                    cr_sv_telephone_switch.setState(true);
                    telephoneStatus = 1;
                    initSwitchDes();
                }

                @Override
                public void onClose() {
                    cr_sv_telephone_switch.setState(false);
                    telephoneStatus = 0;
                    initSwitchDes();
                }
            });
            cr_sv_telephone_switch.setEnabled(true);
            // Syncs the switch with the initial status; setOldResume later turns it off if the old
            // flag is 0.
            cr_sv_telephone_switch.setState(telephoneStatus == 1);
            cr_tv_job_wanted_type.setOnClickListener(this);
            cr_tv_job_wanted_resume.setOnClickListener(this);
            cr_tv_date_birth.setOnClickListener(this);
            cr_tv_post.setOnClickListener(this);
            cr_tv_preview.setOnClickListener(this);
            cr_iv_telephone_close.setOnClickListener(this);
            cr_tv_experience.setOnClickListener(this);
            // The reminder stays visible until the description reaches 30 characters. For example,
            // 29 characters keeps it shown and 30 hides it; text that is only whitespace keeps it
            // shown at any length.
            cr_tv_experience.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    if (StringUtils.isBlank(s.toString()) || s.toString().length() < 30) {
                        cr_tv_experience_remind.setVisibility(View.VISIBLE);
                    } else {
                        cr_tv_experience_remind.setVisibility(View.GONE);
                    }
                }
            });
            cr_tv_experience_remind = findViewById(R.id.cr_tv_experience_remind);
            cr_iv_experience_arrows = findViewById(R.id.cr_iv_experience_arrows);
            cr_sv_telephone_switch_des = findViewById(R.id.cr_sv_telephone_switch_des);
            cr_tv_job_type = findViewById(R.id.cr_tv_job_type);
            cr_tv_expected_salary = findViewById(R.id.cr_tv_expected_salary);
            cr_tv_expected_salary.setOnClickListener(this);
            cr_tv_work_years = findViewById(R.id.cr_tv_work_years);
            cr_tv_phone_auth_code = findViewById(R.id.cr_tv_phone_auth_code);
            cr_tv_phone_auth_code_send = findViewById(R.id.cr_tv_phone_auth_code_send);
            cr_tv_education = findViewById(R.id.cr_tv_education);
            cr_tv_education.setOnClickListener(this);
            // The education reminder is visible whenever the chosen text is blank.
            cr_tv_education.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    if (StringUtils.isBlank(s.toString())) {
                        cr_tv_education_remind.setVisibility(View.VISIBLE);
                    } else {
                        cr_tv_education_remind.setVisibility(View.GONE);
                    }
                }
            });
            cr_tv_education_remind = findViewById(R.id.cr_tv_education_remind);
            cr_iv_education_arrows = findViewById(R.id.cr_iv_education_arrows);
            cr_tv_school = findViewById(R.id.cr_tv_school);
            cr_tv_school_remind = findViewById(R.id.cr_tv_school_remind);
            // The school reminder is visible while the field is blank. School and education are
            // not required by infoSetAndCheck.
            cr_tv_school.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    if (StringUtils.isBlank(s.toString())) {
                        cr_tv_school_remind.setVisibility(View.VISIBLE);
                    } else {
                        cr_tv_school_remind.setVisibility(View.GONE);
                    }
                }
            });
            cr_ll_phone_auth_code = findViewById(R.id.cr_ll_phone_auth_code);
            cr_v_phone_auth_code_lin = findViewById(R.id.cr_v_phone_auth_code_lin);

            cr_tv_job_type.setOnClickListener(this);
            cr_tv_work_years.setOnClickListener(this);
            cr_tv_phone_auth_code_send.setOnClickListener(this);

            /**
             *本地实现日期选择部分
             */
            //年月的日期选择的弹框
            cr_rl_popup_date_birth = findViewById(R.id.cr_rl_popup_date_birth);
            // Both wheel popups are in-page layouts shown and hidden via visibility. Tapping the
            // area outside a popup hides it without taking the wheel value.
            cr_fl_popup_date_birth_other = findViewById(R.id.cr_fl_popup_date_birth_other);
            cr_tv_popup_achieve = findViewById(R.id.cr_tv_popup_achieve);
            cr_loopView = findViewById(R.id.cr_loopView);
            cr_loopView2 = findViewById(R.id.cr_loopView2);
            cr_fl_popup_date_birth_other.setOnClickListener(this);
            cr_tv_popup_achieve.setOnClickListener(this);
            //期望薪资的选择弹框
            cr_ll_popup_salary = findViewById(R.id.cr_ll_popup_salary);
            cr_fl_popup_salary_date_birth_other = findViewById(R.id.cr_fl_popup_salary_date_birth_other);
            cr_fl_popup_salary_date_birth_other.setOnClickListener(this);
            cr_tv_popup_salary_remind = findViewById(R.id.cr_tv_popup_remind);
            cr_tv_salary_achieve = findViewById(R.id.cr_tv_salary_achieve);
            cr_tv_salary_achieve.setOnClickListener(this);
            cr_salary_loopView = findViewById(R.id.cr_salary_loopView);


            //初始化默认选项
            cr_tv_job_wanted_type.setText("考虑机会");
            // Default texts only: type stays -1, so the user must still pick a job type. The
            // salary default "面议" is the first entry of both salary lists.
            cr_tv_job_type.setText("全职");
            cr_tv_expected_salary.setText("面议");
        } catch (Exception e) {
            Logger.d(TAG, "initView error : ", e);
        }

    }

    /**
     * 全职显示月薪列表，兼职显示日薪列表
     */
    private void initSalaryLoopView() {
        // Loads the wheel for the current job type; it runs at setup and after each real type
        // change. With a blank type it returns before setting the listener, so the wheel keeps no
        // listener until a type is chosen.
        if (StringUtils.isBlank(cr_tv_job_type.getText().toString())) {
            return;
        }
        if ("全职".equals(cr_tv_job_type.getText().toString())) {
            cr_salary_loopView.setItems(list_monthly_salary);
        } else {
            cr_salary_loopView.setItems(list_day_salary);
        }
        // The field follows the wheel as items are selected, so a moved wheel changes the salary
        // even if the popup is then dismissed by tapping outside.
        cr_salary_loopView.setListener(new LoopItemListener() {
            @Override
            public void onItemSelected(int i, String s) {
                if ("全职".equals(cr_tv_job_type.getText().toString())) {
                    cr_tv_expected_salary.setText(s);
                } else {
                    cr_tv_expected_salary.setText(s);
                }
            }
        });
    }

    private void initBirthLoopView() {
        //初始化年份
        cr_loopView.setItems(list_year);
        // Index size-16 on a 65-item list is 49. Counting from the first entry, current year minus
        // 82, that starts the wheel on current year minus 33.
        cr_loopView.setCurrentPosition(list_year.size() - 16);
        //初始化月
        cr_loopView2.setItems(list_month);
    }

    /**
     * Years run from (current year - 18) - 64 up to current year - 18 inclusive, so there are 65
     * entries and the youngest birth year allowed is 18 years back.
     */
    private void initLoopViewData() {
        int year = DateUtils.getCurrentYear();
        year = year - 18;
        int startNum = year - 64;
        int endNum = year;
        for (int i = startNum; i <= endNum; i++) {
            list_year.add("" + i);
        }
        for (int i = 1; i <= 12; i++) {
            // Months are zero-padded, "01" to "12", so the birth text always has a two-digit
            // month.
            list_month.add(String.format("%02d", i));
        }
        //初始化工资列表
        list_monthly_salary.add("面议");
        list_monthly_salary.add("1000元以下");
        list_monthly_salary.add("1000-2000元");
        list_monthly_salary.add("2000-3000元");
        list_monthly_salary.add("3000-5000元");
        list_monthly_salary.add("5000-8000元");
        list_monthly_salary.add("8000-12000元");
        list_monthly_salary.add("12000-20000元");
        list_monthly_salary.add("20000元-25000元");
        list_monthly_salary.add("25000元以上");

        list_day_salary.add("面议");
        list_day_salary.add("10-50元/日");
        list_day_salary.add("50-100元/日");
        list_day_salary.add("100-200元/日");
        list_day_salary.add("200-300元/日");
        list_day_salary.add("300-500元/日");
        list_day_salary.add("500元及以上/日");
    }

    private void initOptionDialogData() {
        // Tags are the codes sent to the server; resumeSave finds the status by matching the label
        // and reading its tag, for example "考虑机会" gives 2.
        list_jobWantedType.add(new OptionItem("随时到岗", 0));
        list_jobWantedType.add(new OptionItem("月内到岗", 1));
        list_jobWantedType.add(new OptionItem("考虑机会", 2));
        list_jobWantedType.add(new OptionItem("暂不考虑", 3));

        // Tags 0 and 1 become the type field; doReview maps 0 to "全职" and anything else to "兼职".
        list_jobType.add(new OptionItem("全职", 0));
        list_jobType.add(new OptionItem("兼职", 1));

        // The work-years and education labels are sent as text; their tags are not read anywhere
        // in this class.
        list_workYears.add(new OptionItem("应届毕业", 0));
        list_workYears.add(new OptionItem("1-3年", 1));
        list_workYears.add(new OptionItem("3-5年", 2));
        list_workYears.add(new OptionItem("6-9年", 3));
        list_workYears.add(new OptionItem("10年及以上", 4));

        list_education.add(new OptionItem("不限", 0));
        list_education.add(new OptionItem("初中及以下", 1));
        list_education.add(new OptionItem("中专/中技", 2));
        list_education.add(new OptionItem("高中", 3));
        list_education.add(new OptionItem("大专", 4));
        list_education.add(new OptionItem("本科", 5));
        list_education.add(new OptionItem("硕士", 6));
        list_education.add(new OptionItem("博士", 7));
    }

    /**
     * Stores only the label; resumeSave maps it back to a status code through list_jobWantedType.
     */
    private void JobWantedTypeDialog() {
        IosOptionDialog.showOptionDialog(this, list_jobWantedType, new IosOptionDialog.OptionSelectListener() {
            @Override
            public void onSelect(View itemView) {
                cr_tv_job_wanted_type.setText(((TextView) itemView).getText());
            }
        });
    }

    private void JobTypeDialog() {
        IosOptionDialog.showOptionDialog(this, list_jobType, new IosOptionDialog.OptionSelectListener() {
            @Override
            public void onSelect(View itemView) {
                // Re-picking the current type changes nothing once a type is chosen. A real change
                // takes the item view's tag as the type, clears the salary and reloads the wheel,
                // because monthly and daily ranges are not interchangeable.
                if (type == -1 || !StringUtils.isEqual(cr_tv_job_type.getText().toString(), ((TextView) itemView).getText().toString())) {
                    // The tag is unboxed to int, so it must be the Integer given to the
                    // OptionItem.
                    type = (int) itemView.getTag();
                    cr_tv_job_type.setText(((TextView) itemView).getText());
                    // The old salary text belongs to the other pay scale, so it is cleared and
                    // must be picked again from the reloaded wheel.
                    cr_tv_expected_salary.setText("");
                    initSalaryLoopView();
                }
            }
        });
    }

    /**
     * Work years and education are stored as the picked label text.
     */
    private void WorkYearsDialog() {
        IosOptionDialog.showOptionDialog(this, list_workYears, new IosOptionDialog.OptionSelectListener() {
            @Override
            public void onSelect(View itemView) {
                cr_tv_work_years.setText(((TextView) itemView).getText());
            }
        });
    }

    private void EducationDialog() {
        IosOptionDialog.showOptionDialog(this, list_education, new IosOptionDialog.OptionSelectListener() {
            @Override
            public void onSelect(View itemView) {
                cr_tv_education.setText(((TextView) itemView).getText());
            }
        });
    }

    /**
     * Routes every clickable view registered with this listener; the auth code send view only
     * fires while updatePhoneAuthCodeSendState has left it clickable.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cr_tv_job_wanted_type: //求职状态
                JobWantedTypeDialog();
                break;
            case R.id.cr_tv_job_wanted_resume://求职期望
                // Passes the current selection so the list can preselect it. The result comes back
                // in onActivityResult under 10993.
                JobListSelectActivity.startForResult(getActivity(), 2, wantedResumes, 10993);
                break;
            case R.id.cr_tv_date_birth://出生日期
                // Hides the keyboard first so it does not cover the wheel popup.
                closeSoftInput(cr_tv_telephone);
                cr_rl_popup_date_birth.setVisibility(View.VISIBLE);
                break;
            case R.id.cr_tv_post: //提交
                doPost();
                break;
            case R.id.cr_tv_preview: //预览
                doReview();
                break;
            case R.id.cr_iv_telephone_close: //清除手机号
                cr_tv_telephone.setText("");
                break;
            case R.id.cr_tv_experience: //个人简介
                // Opens the editor with the current text, a title, a placeholder, a hint and 255,
                // and returns under 10090 with extra "des".
                EditJobDescribeActivity.startForResult(getActivity(), 10090, cr_tv_experience.getText().toString(), "个人简介", "例如：拥有五年工作经验，做过销售相关工作，并取得优异的成绩，在工作中踏实能干，擅长沟通……", "填写你的个人优势，帮你更快找到高薪工作~", 255);
                break;
            case R.id.cr_tv_popup_achieve://完成
                // Birth text is the year wheel's and the month wheel's selected texts joined by "-".
                cr_tv_date_birth.setText(cr_loopView.getSelectedItemText() + "-" + cr_loopView2.getSelectedItemText());
                cr_rl_popup_date_birth.setVisibility(View.GONE);
                break;
            case R.id.cr_fl_popup_date_birth_other: //隐藏
                cr_rl_popup_date_birth.setVisibility(View.GONE);
                break;
            case R.id.cr_tv_job_type://工作类型
                JobTypeDialog();
                break;
            case R.id.cr_tv_expected_salary://期望薪资
                closeSoftInput(cr_tv_telephone);
                // The salary wheel depends on the type text, so a blank type blocks the popup.
                if (StringUtils.isBlank(cr_tv_job_type.getText().toString())) {
                    ToastUtils2.show(getActivity(), "请选择你的求职类型");
                    return;
                }
                cr_ll_popup_salary.setVisibility(View.VISIBLE);
                break;
            case R.id.cr_tv_salary_achieve://完成
                // No break: falls through to the next case so the popup is also hidden after
                // taking the wheel value.
                cr_tv_expected_salary.setText(cr_salary_loopView.getSelectedItemText());
            case R.id.cr_fl_popup_salary_date_birth_other://隐藏
                cr_ll_popup_salary.setVisibility(View.GONE);
                break;
            case R.id.cr_tv_work_years://工作年限
                WorkYearsDialog();
                break;
            case R.id.cr_tv_phone_auth_code_send://验证码
                SendAuthCode();
                break;
            case R.id.cr_tv_education: //学历
                EducationDialog();
                break;
        }
    }

    /**
     * Uses the given view's window token. Since every view here shares the activity window, any
     * bound view serves.
     */
    private void closeSoftInput(View mEditText) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Exceptions in any branch are logged and swallowed, so a malformed result leaves the form
     * unchanged instead of crashing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 10993 && resultCode == RESULT_OK) {
                // The previous list is emptied before the reference is replaced. If the result has
                // no list, wantedResumes ends up null and the displayed text is left stale.
                if (wantedResumes != null) {
                    wantedResumes.clear();
                }

                wantedResumes = (List<CategoryItemBean>) data.getSerializableExtra("result_code_select_items");
                if (wantedResumes != null && wantedResumes.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    // Names are joined with "/" and no trailing slash, for example A, B, C becomes
                    // "A/B/C".
                    for (int i = 0; i < wantedResumes.size(); i++) {
                        if (i < wantedResumes.size() - 1) {
                            sb.append(wantedResumes.get(i).getName() + "/");
                        } else {
                            sb.append(wantedResumes.get(i).getName());
                        }
                    }
                    cr_tv_job_wanted_resume.setText(sb.toString());
                }
            } else if (requestCode == REQUEST_CODE_LOGIN && resultCode != 1) {
                finish();
            } else if (requestCode == REQUEST_CODE_LOGIN && resultCode == 1 && zhiyueModel.getUser().getOccupation() == 0) {
                finish();// 判断账号是否是普通用户，是就不可以发布简历
            } else if (requestCode == 10090 && resultCode == RESULT_OK) {
                // A blank description from the editor is ignored, keeping the existing text.
                String des = data.getStringExtra("des");
                if (StringUtils.isNotBlank(des)) {
                    cr_tv_experience.setText(des);
                }

            }
        } catch (Exception e) {
            Logger.d(TAG, "onActivityResult error ", e);
        }

    }

    /**
     * Validates like a save, then fills the static preview bean from the snapshots and opens the
     * preview page. The URL carries no resume data; only the bean holds it.
     */
    private void doReview() {
        if (!infoSetAndCheck()) {
            return;
        }
        resumePreviewBean.setCode(0);
        resumePreviewBean.setResult(0);
        ResumePreviewBean.DataDTO data = new ResumePreviewBean.DataDTO();
        data.setCode(0);
        data.setMessage("请求成功！");
        ResumePreviewBean.DataDTO.DataDTO1 dataDTO1 = new ResumePreviewBean.DataDTO.DataDTO1();
        dataDTO1.setUserName(name);
        dataDTO1.setSex(sex);
        dataDTO1.setResumeStatus(statusText);
        // Maps type 0 to full-time and any other value to part-time; validation has already
        // excluded -1.
        dataDTO1.setJobWay(type == 0 ? "全职" : "兼职");
        dataDTO1.setSalaryDesc(expectedSalary);
        dataDTO1.setWorkYears(workYears);
        dataDTO1.setSelfDesc(experience);
        dataDTO1.setSchool(school);
        dataDTO1.setEducation(education);
        dataDTO1.setViewType(1);
        dataDTO1.setClient(true);
        List<ResumePreviewBean.DataDTO.DataDTO1.JobTypesDTO> jobTypes = new ArrayList<>();
        // Each category id is parsed as an int, so a non-numeric id throws NumberFormatException.
        for (CategoryItemBean bean : wantedResumes) {
            ResumePreviewBean.DataDTO.DataDTO1.JobTypesDTO jobTypesDTO = new ResumePreviewBean.DataDTO.DataDTO1.JobTypesDTO();
            jobTypesDTO.setCategoryId(Integer.parseInt(bean.getCategoryId()));
            jobTypesDTO.setName(bean.getName());
            jobTypes.add(jobTypesDTO);
        }
        dataDTO1.setJobTypes(jobTypes);
        data.setData(dataDTO1);
        resumePreviewBean.setData(data);
        LinkNavigator.openLink(getActivity(), new LinkBvo("url", ApiEndpoints.memberPreviewUrl() + ZhiyueApplication.getInstance().getAppSettings().getUrlSuffix()));
    }

    private void doPost() {
        if (!infoSetAndCheck()) {
            return;
        }
        // The save runs asynchronously. For an already listed resume, its callback finishes the
        // page. Otherwise its callback shows the recommend dialog once the save has succeeded,
        // and resumeSetFlag closes the page.
        resumeSave();
    }

    /**
     * Both answers go through resumeSetFlag, which decides whether the page closes.
     */
    private void showRecommendDialog() {
        DialogUtils.showConfirmDialog(getActivity(), LayoutInflater.from(getActivity()), "提示", "是否同意将你的简历推荐给其他用人单位，帮你快速找工作", "是", "否", false, new DialogUtils.DialogClickListener() {
            @Override
            public void onClick(View v) {
                resumeSetFlag(1);
            }
        }, new DialogUtils.DialogClickListener() {
            @Override
            public void onClick(View v) {
                resumeSetFlag(0);
            }
        });

    }

    /**
     * 获取填写的信息并校验
     */
    private boolean infoSetAndCheck() {
        // Every view is read into the snapshot fields before any check, so the fields are
        // refreshed even when validation fails. Checks run in order and the first failure shows a
        // toast and returns false.
        name = cr_tv_name.getText().toString();
        phone = cr_tv_telephone.getText().toString();
        // Any state other than the male button being checked is recorded as female, including
        // neither being checked.
        sex = cr_rb_man.isChecked() ? "男" : "女";
        birth = cr_tv_date_birth.getText().toString();
        statusText = cr_tv_job_wanted_type.getText().toString();
        experience = cr_tv_experience.getText().toString();
        expectedSalary = cr_tv_expected_salary.getText().toString();
        workYears = cr_tv_work_years.getText().toString();
        education = cr_tv_education.getText().toString();
        school = cr_tv_school.getText().toString();
        phoneAuthCode = cr_tv_phone_auth_code.getText().toString();

        // More than 8 categories is rejected before any other check.
        if (wantedResumes != null && wantedResumes.size() > 8) {
            ToastUtils2.show(getActivity(), "求职期望最多只可选择8个哦，请删除超出职位");
            return false;
        }
        if (wantedResumes != null && wantedResumes.size() > 0) {
            // The string is rebuilt with a trailing ";", for example ids 3 and 7 give "3;7;". With
            // no list, categoryIds keeps its earlier value, which may be the old resume's.
            categoryIds = "";
            for (CategoryItemBean bean : wantedResumes) {
                categoryIds += bean.getCategoryId() + ";";
            }
        }
        if (StringUtils.isBlank(statusText)) {
            ToastUtils2.show(getActivity(), "请选择你的求职状态");
            return false;
        }
        if (type == -1){
            ToastUtils2.show(getActivity(), "请选择你的求职类型");
            return false;
        }
        if (StringUtils.isBlank(categoryIds)) {
            ToastUtils2.show(getActivity(), "请选择你的求职期望");
            return false;
        }
        if (StringUtils.isBlank(name)) {
            ToastUtils2.show(getActivity(), "请填写本人姓名");
            return false;
        }
        if (StringUtils.isBlank(birth)) {
            ToastUtils2.show(getActivity(), "请选择你的出生年月");
            return false;
        }
        if (StringUtils.isBlank(experience)) {
            ToastUtils2.show(getActivity(), "请填写个人简介");
            return false;
        }
        // Phone is optional, but if given it must start with "1" and be exactly 11 characters;
        // "12345" fails, for example.
        if (StringUtils.isNotBlank(phone) && (!phone.startsWith("1") || phone.length() != 11)) {
            ToastUtils2.show(getActivity(), "请填写正确的手机号码");
            return false;
        }
        // A code is required only while the code row is visible, that is, when the number differs
        // from oldPhone.
        if (StringUtils.isBlank(phoneAuthCode) && cr_ll_phone_auth_code.getVisibility() == View.VISIBLE) {
            ToastUtils2.show(getActivity(), "请填写验证码");
            return false;
        }
        return true;
    }

    /**
     * Builds the request from the snapshots written by infoSetAndCheck, so it must run only after
     * that check has passed.
     */
    private void resumeSave() {
        ResumeBvo resumeBvo = new ResumeBvo();
        resumeBvo.setName(name);
        resumeBvo.setGender(sex);
        resumeBvo.setBirth(birth);
        resumeBvo.setPhone(phone);
        resumeBvo.setStatusText(statusText); //求职状态
        resumeBvo.setCategoryIds(categoryIds);
        resumeBvo.setFlag(telephoneStatus);
        resumeBvo.setExperience(experience);
        resumeBvo.setCode(phoneAuthCode);

        ResumeBvo.ResumeInfoBvo resumeInfoBvo = new ResumeBvo.ResumeInfoBvo();
        resumeInfoBvo.setType(type);
        resumeInfoBvo.setExpectedSalary(expectedSalary);
        resumeInfoBvo.setWorkYears(workYears);
        resumeInfoBvo.setEducation(education);
        resumeInfoBvo.setSchool(school);
        resumeBvo.setInfo(resumeInfoBvo);


        // Takes the first label match. If statusText matches no option, as an old resume's unknown
        // text would, the status is never set.
        for (int i = 0; i < list_jobWantedType.size(); i++) {
            OptionItem optionItem = list_jobWantedType.get(i);
            if (optionItem.getLabel().equals(statusText)) {
                resumeBvo.setStatus(optionItem.getTag());
                break;
            }
        }
        zhiyueModel.welvivoResumeSave(getActivity(), resumeBvo, new JsonResponseCallback() {
            @Override
            public Class<WelvivoResult> parserResultBean() { //内部为json对应的bean类
                return WelvivoResult.class;
            }

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                super.onResponse(response);
                WelvivoResult resultBvo = (WelvivoResult) response.getData();
                // A response without data ends silently, with no toast and the page left open.
                if (resultBvo == null) {
                    return;
                }
                // A non-zero code shows the server message, or "保存失败" if it is blank, and the page
                // stays open.
                if (resultBvo.getCode() != 0) {
                    if (StringUtils.isNotBlank(resultBvo.getMessage())) {
                        ToastUtils2.show(getActivity(), resultBvo.getMessage());
                    } else {
                        ToastUtils2.show(getActivity(), "保存失败");
                    }
                    return;
                }
                // Marks the in-memory user as having a resume and sets the result before either
                // branch closes the page.
                zhiyueModel.getUser().setResume(1);
                setResult(RESULT_OK);
                // For a listed resume, the home screen's cached resume is patched in place when it
                // is the top activity. The refresh broadcast is then sent and the page closes.
                // Unlisted resumes broadcast here and then show the recommend dialog, whose
                // resumeSetFlag closes the page.
                if (oldResume != null && oldResume.getListed() == 1) {
                    // The patch only applies when the home activity is on top and alive; otherwise
                    // the broadcast alone informs other screens.
                    Activity topActivity = ActivityStack.getInstance().getTopActivity();
                    if (topActivity != null && !topActivity.isFinishing()
                            && !topActivity.isDestroyed()
                            && topActivity instanceof WelvivoMainActivity) {
                        WelvivoMainController welvivoMainController = ((WelvivoMainActivity) topActivity).getWelvivoManController();
                        if (welvivoMainController != null && welvivoMainController.getHomeBvo() != null) {
                            ResumeBvo resumeBvoItem = welvivoMainController.getHomeBvo().getResume();
                            if (resumeBvoItem != null) {
                                // Copies this save's values into the cached resume. Info and
                                // status are taken from the new request object, not rebuilt.
                                resumeBvoItem.setName(name);
                                resumeBvoItem.setGender(sex);
                                resumeBvoItem.setBirth(birth);
                                resumeBvoItem.setPhone(phone);
                                resumeBvoItem.setStatusText(statusText);
                                resumeBvoItem.setCategoryIds(categoryIds);
                                resumeBvoItem.setFlag(telephoneStatus);
                                resumeBvoItem.setExperience(experience);
                                resumeBvoItem.setStatus(resumeBvo.getStatus());
                                resumeBvoItem.setInfo(resumeBvo.getInfo());
                            }

                        }
                    }
                    //修改其他地方求职状态
                    Intent intent = new Intent("Welvivo_Refresh_Status_Url");
                    getActivity().sendBroadcast(intent);
                    finish();
                } else {
                    //修改其他地方求职状态
                    Intent intent = new Intent("Welvivo_Refresh_Status_Url");
                    getActivity().sendBroadcast(intent);
                    showRecommendDialog();
                }
            }
        });
    }


    //修改页面设置原有简历信息
    private void setOldResume() {
        // Prefills from the resume being edited; any exception is logged and prefilling stops at
        // that point.
        try {
            if (oldResume == null) {
                return;
            }

            cr_tv_job_wanted_type.setText(oldResume.getStatusText());
            // Copying the ids directly lets validation pass without reopening the category list.
            categoryIds = oldResume.getCategoryIds();
            if (oldResume.getCategories() != null && oldResume.getCategories().size() > 0) {
                StringBuilder sb = new StringBuilder();
                if (wantedResumes == null) {
                    wantedResumes = new ArrayList<>();
                }
                for (int i = 0; i < oldResume.getCategories().size(); i++) {
                    CategorieBvo bean = oldResume.getCategories().get(i);
                    if (i < oldResume.getCategories().size() - 1) {
                        sb.append(bean.getName() + "/");
                    } else {
                        sb.append(bean.getName());
                    }

                    CategoryItemBean categoryItemBean = new CategoryItemBean();
                    // Converts each stored category into the list item type, so the preview and
                    // the list activity receive the same shape as a fresh pick.
                    categoryItemBean.setCategoryId(bean.getCategoryId() + "");
                    categoryItemBean.setName(bean.getName());
                    wantedResumes.add(categoryItemBean);
                }
                cr_tv_job_wanted_resume.setText(sb.toString());
            }
            cr_tv_name.setText(oldResume.getName());
            // Any gender other than "男" checks the female button.
            if ("男".equals(oldResume.getGender())) {
                cr_rb_man.setChecked(true);
            } else {
                cr_rb_woman.setChecked(true);
            }
            // A non-blank old phone replaces both the field and oldPhone, so that number needs no
            // new code.
            if (StringUtils.isNotBlank(oldResume.getPhone())) {
                cr_tv_telephone.setText(oldResume.getPhone());
                oldPhone = oldResume.getPhone();
            }
            // Only flag 0 changes the switch; any other value keeps the default public state.
            if (oldResume.getFlag() == 0) {
                cr_sv_telephone_switch.setState(false);
                telephoneStatus = 0;
            }
            cr_tv_date_birth.setText(oldResume.getBirth());

            if (StringUtils.isNotBlank(oldResume.getExperience())) {
                cr_tv_experience.setText(oldResume.getExperience());
            }
            if (oldResume.getInfo() != null) {
                // Type 0 shows full-time and every other value part-time, while type keeps the raw
                // value.
                if (oldResume.getInfo().getType() == 0) {
                    cr_tv_job_type.setText("全职");
                } else {
                    cr_tv_job_type.setText("兼职");
                }
                type = oldResume.getInfo().getType();
                if (StringUtils.isNotBlank(oldResume.getInfo().getExpectedSalary())) {
                    cr_tv_expected_salary.setText(oldResume.getInfo().getExpectedSalary());
                }
                if (StringUtils.isNotBlank(oldResume.getInfo().getWorkYears())) {
                    cr_tv_work_years.setText(oldResume.getInfo().getWorkYears());
                }

                if (StringUtils.isNotBlank(oldResume.getInfo().getWorkYears())) {
                    cr_tv_work_years.setText(oldResume.getInfo().getWorkYears());
                }
                if (StringUtils.isNotBlank(oldResume.getInfo().getEducation())) {
                    cr_tv_education.setText(oldResume.getInfo().getEducation());
                }
                if (StringUtils.isNotBlank(oldResume.getInfo().getSchool())) {
                    cr_tv_school.setText(oldResume.getInfo().getSchool());
                }
            }
        } catch (Exception e) {
            Logger.d(TAG, "setOldResume error : ", e);
        }

    }

    /**
     * Opens the form empty, creating a new resume.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CreationResumeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the form for editing; the resume travels as a Serializable extra under
     * REQUEST_PARAM_RESUME.
     */
    public static void startForResult(Activity activity, int requestCode, ResumeBvo resumeBvo) {
        Intent intent = new Intent(activity, CreationResumeActivity.class);
        intent.putExtra(REQUEST_PARAM_RESUME, resumeBvo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Disables the button before the request, so it cannot be pressed twice. The countdown starts
     * only after a successful response; a failure or non-zero code re-enables the button at once.
     */
    private void SendAuthCode() {

        if (StringUtils.isBlank(cr_tv_telephone.getText().toString())) {
            ToastUtils2.show(getActivity(), "请输入手机号");
            return;
        }
        updatePhoneAuthCodeSendState(false);
        // Stored before the request so onDestroy can cancel it even if the response arrives later.
        AuthCodeTimer timer = new AuthCodeTimer(cr_tv_phone_auth_code_send, 60000, 1000);
        authCodeTimer = timer;

        new AsyncQuery<CommonResponseWrapper<String>>() {
            @Override
            public void query(AsyncQuery<CommonResponseWrapper<String>>.QueryContext ctx) throws HttpException, DataParserException {
                // Runs off the main thread and reads the phone text at that moment, which may
                // differ from the text checked above.
                ctx.result = zhiyueModel.telSendSms(cr_tv_telephone.getText().toString());
            }

        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<String>>() {
            @Override
            public void handle(Exception e, CommonResponseWrapper<String> stringCommonResponseWrapper, int flag) {
                if (e != null || stringCommonResponseWrapper == null || stringCommonResponseWrapper.getCode() != 0) {
                    updatePhoneAuthCodeSendState(true);
                } else {
                    timer.start();
                }
            }

            @Override
            public void onBegin() {
            }
        }).execute();
    }

    /**
     * Counts down on the send button, showing the remaining seconds, and restores the button when
     * time is up.
     */
    public class AuthCodeTimer extends CountDownTimer {

        public TextView sendCodeView;

        public AuthCodeTimer(TextView sendCode, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            sendCodeView = sendCode;
        }

        @Override
        public void onFinish() {
            if (sendCodeView != null) {
                sendCodeView.setText("获取验证码");
                updatePhoneAuthCodeSendState(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (sendCodeView != null) {
                // Shows whole seconds by integer division, for example 59400 ms shows "重新获取(59S)".
                sendCodeView.setText(String.format("重新获取(%dS)", millisUntilFinished / 1000));
            }
        }
    }

    /**
     * Clickability gates the send action; blue text and border mean enabled, grey means disabled.
     */
    private void updatePhoneAuthCodeSendState(boolean enable) {
        cr_tv_phone_auth_code_send.setClickable(enable);
        if (enable) {
            cr_tv_phone_auth_code_send.setTextColor(Color.parseColor("#1283FF"));
            cr_tv_phone_auth_code_send.setBackgroundResource(R.drawable.shape_btn_1283ff_w1_r4);
        } else {
            cr_tv_phone_auth_code_send.setBackgroundResource(R.drawable.shape_btn_cccccc_w1_r4);
            cr_tv_phone_auth_code_send.setTextColor(Color.parseColor("#666666"));
        }
    }
}
