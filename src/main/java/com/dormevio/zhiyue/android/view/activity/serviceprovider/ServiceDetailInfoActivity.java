/*
 * Starts the service detail screen with the provider and the service id as extras. start accepts
 * any Serializable provider. startLink accepts a provider string and also adds
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The detail of a local service.
 */
public class ServiceDetailInfoActivity extends AppCompatActivity {
    /** The provider is its name or the provider itself (ProviderMeta). */
    public static void start(Activity activity, java.io.Serializable provider, String serviceId) {
        Intent intent = new Intent(activity, ServiceDetailInfoActivity.class);
        intent.putExtra("provider", provider);
        intent.putExtra("serviceId", serviceId);
        activity.startActivity(intent);
    }

    public static void startLink(Activity activity, String provider, String serviceId) {
        Intent intent = new Intent(activity, ServiceDetailInfoActivity.class);
        intent.putExtra("provider", provider);
        intent.putExtra("serviceId", serviceId);
        // This new-task flag is the only difference from start.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }


}
