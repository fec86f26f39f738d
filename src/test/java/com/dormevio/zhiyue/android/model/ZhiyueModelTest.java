package com.dormevio.zhiyue.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.DeviceInfo;

/**
 * The model reaches the backend stand-in (which the Robolectric plugin points ApiEndpoints at)
 * through the data facade: the start-up answer comes back as its bean, and what it says about the
 * session is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhiyueModelTest {
    private ZhiyueModel model() {
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = new UserSettings(context, "flavor");
        DeviceInfo deviceInfo = new DeviceInfo(context, settings, "channel");
        return new ZhiyueModel("flavor", "1.0", "channel", "device-1", "", "", "", "", "", "", deviceInfo, settings,
                false, "");
    }

    @Test
    public void startupAnswersThroughTheBackendAndLeavesNobodySignedIn() throws Exception {
        ZhiyueModel model = model();
        AppStartup startup = model.appStartup(9, true, 1080, 1920, "");
        assertNotNull(startup);
        assertEquals(0, startup.getAuth());
        assertNull(model.getUser());
        assertEquals(true, model.isUserAnonymous());
    }
}
