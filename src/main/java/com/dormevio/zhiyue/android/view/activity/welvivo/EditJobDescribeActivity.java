/*
 * Full-screen text editor that another screen opens for a result to edit one block of text, such
 * as a job description. Callers pass the starting text and an optional title, hint, reminder and
 * length cap through the extras. onCreateImpl reads these before initView wires the views and
 * applies them. Saving returns the non-empty text under PARAM_DES with RESULT_OK, while back
 * closes without a result. A timer raises the soft keyboard shortly after start and is cancelled
 * in onDestroy.
 */
package com.dormevio.zhiyue.android.view.activity.welvivo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.Timer;
import java.util.TimerTask;

public class EditJobDescribeActivity extends ZhiyueSlideActivity {
    /**
     * Request codes callers may pass to startForResult. This class only hands the code to
     * startActivityForResult and never reads it.
     */
    public static final int REQUEST_CODE_JOB_DES = 10089;
    public static final int REQUEST_CODE_RESUME_EXPERIENCE = 10090;
    private static final String TAG = "EditJobDescribeActivity";
    /**
     * Extra keys shared by the startForResult helpers and onCreateImpl. PARAM_DES also names the
     * edited text in the result Intent.
     */
    public static final String PARAM_DES = "des";
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_DESHINT = "desHint";
    public static final String PARAM_DES_REMIND = "desRemind";
    public static final String PARAM_MAX_NUMBER = "maxNumber";
    private View btn_back;
    private EditText ejd_tv_des;
    private TextView header_title;
    private TextView ejd_tv_save;
    private TextView ejd_tv_clear;
    private TextView ejd_tv_num;
    private TextView ejd_tv_des_remind;

    private String title;
    private String des;
    private String desHint;
    private String desRemind;
    /**
     * This is 0 when the extra is absent, which leaves the input without a length filter.
     */
    private int maxNumber;
    private Timer keyboardTimer;

    private void initView() {
        btn_back = findViewById(R.id.btn_back);
        ejd_tv_des = findViewById(R.id.ejd_tv_des);
        header_title = findViewById(com.sigmob.sdk.R.id.header_title);
        ejd_tv_save = findViewById(R.id.ejd_tv_save);
        ejd_tv_clear = findViewById(R.id.ejd_tv_clear);
        ejd_tv_num = findViewById(R.id.ejd_tv_num);
        ejd_tv_des_remind = findViewById(R.id.ejd_tv_des_remind);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ejd_tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks before clearing. Confirming empties the field, which fires the watcher
                // below and resets the counter to 0; cancelling does nothing.
                DialogUtils.showConfirmDialog(getActivity(), LayoutInflater.from(getActivity()), "提示", "确定要清空您填写的信息吗?", "确定", "取消", false, new DialogUtils.DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        ejd_tv_des.setText("");
                    }
                }, new DialogUtils.DialogClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        });
        ejd_tv_des.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter tracks the current length. The reminder text turns lighter once
                // anything is typed and darker when the field is empty.
                ejd_tv_num.setText(s.length() + "");
                if (s.length() > 0) {
                    ejd_tv_des_remind.setTextColor(Color.parseColor("#999999"));
                } else {
                    ejd_tv_des_remind.setTextColor(Color.parseColor("#666666"));
                }
            }
        });
        ejd_tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = ejd_tv_des.getText().toString();
                // Empty text is refused with a toast naming the screen title, so saving never
                // returns an empty result.
                if (StringUtils.isNotEmpty(content)) {
                    setResult(RESULT_OK, new Intent().putExtra(PARAM_DES, content));
                    finish();

                } else {
                    ToastUtils2.show(getActivity(), header_title.getText() + "不能为空");
                }

            }
        });

        // Each optional extra is applied only when non-empty; otherwise the layout's default
        // stays. The watcher is already attached, so filling des here also sets the counter.
        if (StringUtils.isNotEmpty(title))
            header_title.setText(title);
        if (StringUtils.isNotEmpty(des))
            ejd_tv_des.setText(des);
        if (StringUtils.isNotEmpty(desHint))
            ejd_tv_des.setHint(desHint);
        if (StringUtils.isNotEmpty(desRemind))
            ejd_tv_des_remind.setText(desRemind);
        // Caps later input. For example, maxNumber 200 stops typing at 200 characters.
        if (maxNumber > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(maxNumber)};
            ejd_tv_des.setFilters(filters);
        }
        ejd_tv_des.requestFocus();
        // Show the soft keyboard once the view has had time to attach
        keyboardTimer = new Timer();
        // Runs once after 500 ms on the Timer's own background thread, not the main thread.
        // onDestroy cancels it if the screen closes first.
        keyboardTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) ejd_tv_des.getContext().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(ejd_tv_des, 0);
            }
        }, 500);
    }

    /**
     * Opens the editor with only starting text, so title, hint and reminder keep their layout
     * defaults and no length cap applies. The result arrives in the caller's onActivityResult
     * under code.
     */
    public static void startForResult(Activity activity, int code, String des) {
        Intent intent = new Intent(activity, EditJobDescribeActivity.class);
        intent.putExtra(PARAM_DES, des);
        activity.startActivityForResult(intent, code);
    }

    public static void startForResult(Activity activity, int code, String des, String title, String desHint, String desRemind) {
        Intent intent = new Intent(activity, EditJobDescribeActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_DES, des);
        intent.putExtra(PARAM_DESHINT, desHint);
        intent.putExtra(PARAM_DES_REMIND, desRemind);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Same as the six-argument form plus a length cap. A value of 0 or less means no cap.
     */
    public static void startForResult(Activity activity, int code, String des, String title, String desHint, String desRemind, int maxNumber) {
        Intent intent = new Intent(activity, EditJobDescribeActivity.class);
        intent.putExtra(PARAM_TITLE, title);
        intent.putExtra(PARAM_DES, des);
        intent.putExtra(PARAM_DESHINT, desHint);
        intent.putExtra(PARAM_DES_REMIND, desRemind);
        intent.putExtra(PARAM_MAX_NUMBER, maxNumber);
        activity.startActivityForResult(intent, code);
    }

    @Override
    public void setStatusBar() {
        // The bar is made white with dark icons only where dark status-bar icons are supported;
        // elsewhere it stays unchanged.
        if (!ImmersionBar.isSupportStatusBarDarkFont()) {
            return;
        }
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor("#FFFFFF").statusBarDarkFont(true).init();
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setContentView(R.layout.activity_edit_job_describe);
        // Extras must be read before initView, which applies them to the views.
        title = getIntent().getStringExtra(PARAM_TITLE);
        des = getIntent().getStringExtra(PARAM_DES);
        desHint = getIntent().getStringExtra(PARAM_DESHINT);
        desRemind = getIntent().getStringExtra(PARAM_DES_REMIND);
        maxNumber = getIntent().getIntExtra(PARAM_MAX_NUMBER, 0);
        initSlidingMenu();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling drops the pending keyboard task if the screen closes within 500 ms of
        // opening.
        if (keyboardTimer != null) {
            keyboardTimer.cancel();
        }
        super.onDestroy();
    }
}
