/*
 * Builds a small form in code (a name field, an address field and a save button) and, on save,
 * posts both values to the showcase save endpoint in the background. The name is required after
 * trimming; the address may be empty. Only an answer with code 0 counts as saved, which sets
 * RESULT_OK and closes the screen. An error, a null answer or any other code leaves the form open
 * with a toast, so the user can try again.
 */
package com.dormevio.zhiyue.android.view.activity.homepage.showcase;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils2;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;

import app.api.ApiEndpoints;

/**
 * The shop the user shows on the personal page: its name and address, saved on the server; the
 * screen closes with RESULT_OK once the server keeps them.
 */
public class EditShowCaseInfoActivity extends ZhiyueSlideActivity {

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(this);
        name.setHint("店铺名称");
        final EditText address = new EditText(this);
        address.setHint("店铺地址");
        Button save = new Button(this);
        save.setText("保存");
        form.addView(name);
        form.addView(address);
        form.addView(save);
        setContentView(form);
        save.setOnClickListener(v -> {
            // Trimming first means a name of only spaces, such as "   ", becomes empty and is
            // refused here without a request.
            final String shopName = name.getText().toString().trim();
            if (shopName.isEmpty()) {
                ToastUtils2.showToast(this, "请填写店铺名称");
                return;
            }
            final String shopAddress = address.getText().toString().trim();
            // Each tap starts its own request. The values are held in final locals, so the
            // background query sends what the fields held at the tap.
            new AsyncQuery<ActionMessage>() {
                @Override
                public void query(Result result) throws Exception {
                    // The name and address go as alternating key and value arguments after the
                    // result class.
                    result.result = ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi.api.call(
                            ApiEndpoints.profileShowCaseBatchSaveUrl(), true, ActionMessage.class,
                            "name", shopName, "address", shopAddress);
                }
            }.setCallback(new AsyncQuery.QueryCallback<ActionMessage>() {
                @Override
                public void onBegin() {
                }

                @Override
                public void handle(Exception error, ActionMessage message, int count) {
                    if (error == null && message != null && message.getCode() == 0) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils2.showToast(EditShowCaseInfoActivity.this, "保存失败");
                    }
                }
            }).execute();
        });
    }
}
