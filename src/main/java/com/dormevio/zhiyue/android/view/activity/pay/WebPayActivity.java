package com.dormevio.zhiyue.android.view.activity.pay;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class WebPayActivity extends AppCompatActivity {

    public static void startForResult(Activity activity, String payUrl, String payOrderId, int requestCode) {
        Intent intent = new Intent(activity, WebPayActivity.class);
        intent.putExtra("payUrl", payUrl);
        intent.putExtra("payOrderId", payOrderId);
        activity.startActivityForResult(intent, requestCode);
    }
}
