/*
 * Forwards to NotificationUtils.openNotificationSettings, the same target as
 * NotificationUtils.openSettings.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;

/** Same as {@link NotificationUtils#openSettings}. */
public class NotificationSettingsUtils {
    public static void openSettings(Activity activity) {
        NotificationUtils.openNotificationSettings(activity);
    }
}
