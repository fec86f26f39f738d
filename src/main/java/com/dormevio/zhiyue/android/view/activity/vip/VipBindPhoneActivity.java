package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.io.exception.DataParserException;
import com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper;

import cn.dorvavia.R;

/**
 * The screen that binds a phone number to the account: the sign-in form, whose phone and code are checked
 * (tel/verifyCode) and bound to the signed-in user, which is read again with it; then the caller gets RESULT_OK.
 */
public class VipBindPhoneActivity extends VipPhoneCodeActivity {
    public static void start(Activity activity, String phone, String action) {
        Intent intent = new Intent(activity, VipBindPhoneActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("action", action);
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, int requestCode, String phone, String action) {
        Intent intent = new Intent(activity, VipBindPhoneActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("action", action);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_vip_login_title)).setText(R.string.vip_bind_phone_title);
        ((TextView) findViewById(R.id.btn_vip_login_submit)).setText(R.string.vip_bind_phone_submit);
        phoneView.setText(getIntent().getStringExtra("phone"));
    }

    @Override
    protected void submit(final String phone, final String code) {
        run(() -> {
            CommonResponseWrapper<String> answer = model.telVerifyCode(phone, code);
            if (answer.getCode() != 0) {
                throw new DataParserException(answer.getMessage());
            }
            return model.reloadUserInfo();
        }, RESULT_OK);
    }

}
