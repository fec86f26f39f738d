/*
 * Inflates the shared layout and wires its two buttons. Sending a code trims the phone and asks
 * model.telSendSms through AsyncQuery, then shows a toast with the outcome. Submitting trims both
 * fields, refuses empty ones with a hint, and passes them to the subclass's submit(phone, code).
 * Subclasses then call run() with a step that returns the user. A non-null user sets the given
 * result code and finishes the screen. Anything else shows a toast and leaves the form open, so
 * the user can try again.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.Bundle;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import java.util.concurrent.Callable;

import cn.dorvavia.R;

/**
 * The phone form that the sign-in and bind-phone screens share: a phone, the code sent to it (tel/sendSms) and the
 * submit button, which refuses an empty phone or code with a message; a step that ends with the user answers the
 * caller.
 */
abstract class VipPhoneCodeActivity extends AppCompatActivity {

    /**
     * These are assigned in onCreate, so a subclass must call super.onCreate before it uses model,
     * phoneView or codeView.
     */
    protected ZhiyueModel model;
    protected EditText phoneView;
    protected EditText codeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_login);
        model = ZhiyueApplication.getInstance().getZhiyueModel();
        phoneView = findViewById(R.id.et_vip_login_phone);
        codeView = findViewById(R.id.et_vip_login_code);
        // Listeners are attached only after the fields above are assigned, so a click always finds
        // the views and model in place.
        findViewById(R.id.tv_vip_login_send_code).setOnClickListener(v -> sendCode());
        findViewById(R.id.btn_vip_login_submit).setOnClickListener(v -> submit());
    }

    private void sendCode() {
        final String phone = phoneView.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtils2.showToast(this, R.string.vip_login_phone_hint);
            return;
        }
        new AsyncQuery<CommonResponseWrapper<String>>() {
            @Override
            public void query(AsyncQuery<CommonResponseWrapper<String>>.QueryResult task) throws Exception {
                task.result = model.telSendSms(phone);
            }
        }.setCallback(new AsyncQuery.QueryCallback<CommonResponseWrapper<String>>() {
            @Override
            public void handle(Exception error, CommonResponseWrapper<String> answer, int count) {
                // Only an answer code of 0 counts as sent. For example, an answer with code 1
                // shows that answer's own message instead.
                if (error == null && answer != null && answer.getCode() == 0) {
                    ToastUtils2.showToast(VipPhoneCodeActivity.this, R.string.vip_login_code_sent);
                } else {
                    // An exception's message is preferred over the server's message. With neither
                    // available, an empty toast is shown.
                    ToastUtils2.showToast(VipPhoneCodeActivity.this, error != null ? error.getMessage() : answer != null ? answer.getMessage() : "");
                }
            }

            @Override
            public void onBegin() {
            }
        }).execute();
    }

    /** An empty phone or code is refused with a message. */
    private void submit() {
        // Values are trimmed, so a field of spaces counts as empty. The phone is checked first, so
        // with both fields empty only the phone hint appears.
        String phone = phoneView.getText().toString().trim();
        String code = codeView.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtils2.showToast(this, R.string.vip_login_phone_hint);
        } else if (code.isEmpty()) {
            ToastUtils2.showToast(this, R.string.vip_login_code_hint);
        } else {
            submit(phone, code);
        }
    }

    /**
     * Called only with a non-empty, trimmed phone and code. The subclass decides what they are
     * sent to.
     */
    protected abstract void submit(String phone, String code);

    /** Runs a step that ends with the user; done, the caller gets the given result code, else the user sees why not. */
    protected void run(final Callable<User> step, final int resultCode) {
        new AsyncQuery<User>() {
            @Override
            public void query(AsyncQuery<User>.QueryResult task) throws Exception {
                // Anything the step throws, such as the DataParserException from the bind screen's
                // check, reaches handle() as the error, and its message is shown.
                task.result = step.call();
            }
        }.setCallback(new AsyncQuery.QueryCallback<User>() {
            @Override
            public void handle(Exception error, User user, int count) {
                // A step that returns a null user counts as a failure and shows an empty toast.
                if (error != null || user == null) {
                    ToastUtils2.showToast(VipPhoneCodeActivity.this, error != null ? error.getMessage() : "");
                    return;
                }
                // The result code is set before finish() so that the caller receives it.
                setResult(resultCode);
                finish();
            }

            @Override
            public void onBegin() {
            }
        }).execute();
    }
}
