package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The map on which a service's address is picked; returns the address.
 */
public class ServiceProductEditAddrMapActivity extends AppCompatActivity {
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ServiceProductEditAddrMapActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

}
