/*
 * Edits the user's skill description. onCreate fills the text box from the "skillDesc" extra, and
 * save() sends the trimmed text with updateSkillDesc. On success, reloadUser() reads the user
 * again in the background and then returns RESULT_OK. The Save button is disabled during the
 * request and enabled again only when the server reports a failure.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.SkillResBean;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import callback.JsonResponseCallback;
import cn.dorvavia.R;
import http.HttpResponse;

/**
 * The screen where a user describes the skills they help others with (userProfile/skillDesc, which makes the user
 * one of the community's helpers). Once saved, the model's user is read again and the caller gets RESULT_OK.
 */
public class WhatICanDoActivity extends AppCompatActivity {
    private static final String TAG = "WhatICanDoActivity";

    /**
     * Each start method opens the screen for a result, so the caller's onActivityResult sees
     * RESULT_OK after a save. This one passes only the current text.
     */
    public static void start(Activity activity, int requestCode, String skillDesc) {
        Intent intent = new Intent(activity, WhatICanDoActivity.class);
        intent.putExtra("skillDesc", skillDesc);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the first start method, with the "jobAdd" flag added as an extra.
     */
    public static void start(Activity activity, int requestCode, String skillDesc, boolean jobAdd) {
        Intent intent = new Intent(activity, WhatICanDoActivity.class);
        intent.putExtra("skillDesc", skillDesc);
        intent.putExtra("jobAdd", jobAdd);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the first start method, with "warmUser" set to true.
     */
    public static void startForWarmUserResult(Activity activity, int requestCode, String skillDesc) {
        Intent intent = new Intent(activity, WhatICanDoActivity.class);
        intent.putExtra("skillDesc", skillDesc);
        intent.putExtra("warmUser", true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_what_i_can_do);
        ((EditText) findViewById(R.id.awicd_et_skill)).setText(getIntent().getStringExtra("skillDesc"));
        findViewById(R.id.awicd_btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.awicd_tv_save).setOnClickListener(v -> save());
    }

    private void save() {
        String skill = ((EditText) findViewById(R.id.awicd_et_skill)).getText().toString().trim();
        // Blank or whitespace-only input is refused with a toast before any request is made.
        if (skill.isEmpty()) {
            ToastUtils2.show(this, "请写下你能帮忙的事");
            return;
        }
        // Disabled so that repeated taps cannot send the update twice while it is in flight.
        findViewById(R.id.awicd_tv_save).setEnabled(false);
        ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi.updateSkillDesc(this, skill, new JsonResponseCallback<SkillResBean>() {
            @Override
            public void onResponse(HttpResponse response) {
                // On success the button stays disabled, because the screen closes once reloadUser
                // finishes.
                if (response.isSuccess()) {
                    reloadUser();
                    return;
                }
                findViewById(R.id.awicd_tv_save).setEnabled(true);
                ToastUtils2.show(WhatICanDoActivity.this, TextUtils.isEmpty(response.getMessage()) ? "保存失败" : response.getMessage());
            }
        });
    }

    /** The user as the server now has it (the skill, whether a helper), for the pages that ask the model. */
    private void reloadUser() {
        final ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        new AsyncQuery<User>() {
            @Override
            public void query(Result result) throws Exception {
                result.result = model.reloadUserInfo();
            }
        }.setCallback(new AsyncQuery.QueryCallback<User>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, User user, int count) {
                // A failed reload is only logged: the skill is already saved on the server, so the
                // screen still returns RESULT_OK and closes.
                if (error != null) {
                    Logger.error(TAG, "user not read again", error);
                }
                setResult(RESULT_OK);
                finish();
            }
        }).execute();
    }
}
