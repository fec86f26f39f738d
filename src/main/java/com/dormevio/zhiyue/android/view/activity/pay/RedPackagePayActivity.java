/*
 * Payment screen for a red-package order, built on PayFrameActivity. It reads the order id, type
 * and header title from the launching intent, fills in the header, and passes the order to the
 * inherited init. The payment callbacks set the activity result. A success sets RESULT_OK and
 * closes the screen. A failure sets RESULT_CANCELED and shows a notice, but the screen stays open.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.dorvavia.R;

public class RedPackagePayActivity extends PayFrameActivity {
    private static final String ORDER_ID = "orderId";
    private static final String TYPE = "TYPE";
    private static final String TITLE = "TITLE";

    String orderId;
    String type;

    /**
     * 头部初始化
     */
    private void initHeader() {
        TextView tvTitle = (TextView) findViewById(com.sigmob.sdk.R.id.header_title);
        // The title is whatever string the caller passed to startForResult; no title is set from
        // resources here.
        tvTitle.setText(getIntent().getStringExtra(TITLE));
        findViewById(R.id.btn_header_left).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        finish();
                    }
                });
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_panp_pay_type)).setText(R.string.reb_package_pay_title);
    }

    @Override
    public void payedSuccess(String payType) {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void payedFailed(String message, String code) {
        // The screen is not closed, so the user can try again. The canceled result is what the
        // caller receives if the user then leaves.
        notice(message);
        setResult(Activity.RESULT_CANCELED, new Intent());
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.pay_activity_new_pattern);

        initSlidingMenu(false);
        orderId = getIntent().getStringExtra(ORDER_ID);
        type = getIntent().getStringExtra(TYPE);

        // This is an inherited flag, assigned before init so that it already holds its value when
        // init runs.
        newPattern = true;

        initHeader();
        // The order id and type are passed to init exactly as read from the intent; a missing
        // extra arrives as null.
        init(orderId, type, null);
    }

    public static void startForResult(Activity activity, String orderId,
                                      String type, String title, int requestCode) {
        Intent intent = new Intent(activity, RedPackagePayActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(TYPE, type);
        intent.putExtra(TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }
}
