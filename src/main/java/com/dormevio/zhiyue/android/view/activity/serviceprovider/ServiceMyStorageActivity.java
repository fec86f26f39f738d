package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The service provider's own storage (the goods it keeps), for a signed-in provider.
 */
public class ServiceMyStorageActivity extends AppCompatActivity {
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ServiceMyStorageActivity.class);
        activity.startActivity(intent);
    }
}
