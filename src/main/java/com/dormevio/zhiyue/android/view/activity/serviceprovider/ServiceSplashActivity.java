package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The opening screen of the local services, started for a result (the sign-in it may ask for).
 */
public class ServiceSplashActivity extends AppCompatActivity {
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ServiceSplashActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
