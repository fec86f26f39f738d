/*
 * Starts LekaiUnlockService through Robolectric's service controller, calling create and then
 * startCommand, and checks two effects. Start-up clears the lock list kept in user settings under
 * "lekaiLockDevices". An unlock that the lock SDK answers with an error leads to no backend
 * request whose path contains "as/log".
 */
package com.dormevio.zhiyue.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;

import backend.BackendServer;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.intelspace.library.module.Device;

import json.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The door-lock service, started as the app starts it (the lock SDK is a stand-in that finds no lock). */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

    @Test
    public void startingForgetsTheLocksOfAnEarlierRun() {
        UserSettings settings = ZhiyueApplication.getInstance().getUserSettings();
        // A list is stored first, so its clearing is visible. After start, the key holds "" rather
        // than being removed, since a removed key would read back as the null default.
        settings.setString("lekaiLockDevices", "[{\"mac\":\"AA:BB\"}]");

        Robolectric.buildService(LekaiUnlockService.class).create().startCommand(0, 1);

        assertEquals("", settings.getString("lekaiLockDevices", null));
    }

    @Test
    public void aFailedUnlockUploadsNoUnlockRecord() throws Exception {
        // The user carries an asInfo account id and token, so the service has a signed-in account
        // when it tries the unlock.
        ZhiyueApplication.getInstance().getZhiyueModel().getUserManager().setUser(
                JsonParser.parse("{\"id\":\"7\",\"asInfo\":{\"accId\":\"acc\",\"token\":\"tok\"}}", User.class));
        LekaiUnlockService service = Robolectric.buildService(LekaiUnlockService.class).create().startCommand(0, 1).get();
        Device device = new Device(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF"));
        device.setCipherId("c1");

        // the stand-in lock SDK answers the unlock with its error code
        service.unlockDevice(device);
        // The answer is waited for over up to 100 rounds of 10 ms, with the main looper drained
        // each time, before the served requests are read.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        // served() lists the requests the backend handled. None may name the unlock log path.
        assertTrue(BackendServer.current().served().stream().noneMatch(s -> s.contains("as/log")));
    }
}
