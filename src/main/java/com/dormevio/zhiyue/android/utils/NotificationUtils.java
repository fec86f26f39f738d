/*
 * Opens the system page of this app's notification settings, falling back to the app's details
 * page when no activity handles that action; openSettings is an alias.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens the system's notification settings of the app (the app's details page where there are none). */
public class NotificationUtils {
    public static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        // resolveActivity returns null when nothing handles the intent, and starting such an
        // intent would throw ActivityNotFoundException; the fallback intent is started without
        // this check.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    public static void openSettings(Activity activity) {
        openNotificationSettings(activity);
    }
}
