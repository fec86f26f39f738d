/*
 * Starts the manifest's launcher and builds the privacy dialog it asks for, by hand. It checks
 * that the dialog's text opens with a greeting built from app_name, and that tapping consent sets
 * the application's agreed flag at once. It then polls the backend's log of served requests until
 * the three start-up paths show up. Finally it checks that each of them answered code 0 and that
 * the signed-in user's id is "anonymous-" plus the device id.
 */
package cn.dorvavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.DialogWithBgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.config.AppContext;
import backend.BackendServer;

import java.util.List;

/**
 * The launcher asks for the privacy agreement; agreeing in the dialog lets the start-up send its requests, which name
 * the device's guest.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyStartUpTest {
    @Test
    public void agreeingInThePrivacyDialogSendsTheStartUpRequests() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so the test follows whichever launcher
        // the manifest declares rather than naming a class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start and resume. The launcher's request to open the dialog is only
        // recorded on the application's shadow, not carried out.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();

        // Robolectric does not open started screens by itself, so the recorded dialog intent is
        // taken here and built as its own activity.
        Intent dialog = Shadows.shadowOf(app).getNextStartedActivity();
        Activity policy = Robolectric.buildActivity(DialogWithBgActivity.class, dialog).setup().get();
        // the agreement's text names the app by its own name
        String text = ((TextView) policy.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, text.startsWith("欢迎使用" + app.getString(R.string.app_name) + "！"));
        policy.findViewById(R.id.bt_consent).performClick();
        // No looper is idled between the click and this check, so the consent handler has to set
        // the flag synchronously.
        assertTrue(ZhiyueApplication.getInstance().isPrivacyAgreed());

        List<String> served = BackendServer.current().served();
        // Runs at most 50 rounds of 100 ms, about 5 s, and stops early once all three paths
        // appear. Entries read like "path -> code N", so the joined log is searched for the bare
        // paths, and the exact entries are asserted after the loop.
        for (int i = 0; i < 50 && !(String.join(" ", served).contains("api/app/startup")
                && String.join(" ", served).contains("api/portal/startup")
                && String.join(" ", served).contains("api/app/appboot")); i++) {
            // The sleep gives the background requests time to finish, and idling the main looper
            // then runs the callbacks they posted.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            served = BackendServer.current().served();
        }
        assertTrue(served.toString(), served.contains("api/app/startup -> code 0"));
        assertTrue(served.toString(), served.contains("api/portal/startup -> code 0"));
        assertTrue("the splash asked after the start-up data", served.contains("api/app/appboot -> code 0"));
        // the device's own guest, named after the device's id that the start-up carries
        assertFalse(AppContext.deviceId.isEmpty());
        assertEquals("anonymous-" + AppContext.deviceId,
                ZhiyueApplication.getInstance().getZhiyueModel().getUser().getId());
    }
}
