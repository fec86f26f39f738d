package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Intents to the phone's own settings screens.
 */
public class IntentUtils {

    /**
     * Opens the phone maker's self-start (auto-start) settings where the phone has them (MIUI's security centre),
     * else this app's details page of the system settings.
     */
    public static void openAutoStartSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
