package com.dormevio.zhiyue.android.service;

import static org.junit.Assert.assertEquals;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The door-lock service, started as the app starts it (the lock SDK is a stand-in that finds no lock). */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

    @Test
    public void startingForgetsTheLocksOfAnEarlierRun() {
        UserSettings settings = ZhiyueApplication.getInstance().getUserSettings();
        settings.setString("lekaiLockDevices", "[{\"mac\":\"AA:BB\"}]");

        Robolectric.buildService(LekaiUnlockService.class).create().startCommand(0, 1);

        assertEquals("", settings.getString("lekaiLockDevices", null));
    }
}
