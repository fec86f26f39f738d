package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;

/**
 * The door locks that the unlock service (LekaiUnlockService) met in the last hour, as it keeps them
 * in the user's settings.
 */
public class UnlockManager {

    private final UserSettings settings;

    public UnlockManager(UserSettings settings) {
        this.settings = settings;
    }

    /** The locks as a JSON array (empty when none was met). */
    public String getScannedDevices() {
        String json = settings.getLekaiLockDevices();
        return StringUtils.isBlank(json) ? "[]" : json;
    }
}
