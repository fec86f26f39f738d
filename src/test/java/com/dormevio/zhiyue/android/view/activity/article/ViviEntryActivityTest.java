/*
 * Builds ViviEntryActivity from an intent carrying a JSON payload extra, as a push tap would hand
 * it. The first test checks three things: the activity is finishing once setup returns, a PushVO
 * with the payload's title is waiting in the PushQueue singleton, and the app's launch activity
 * has been started. The second test shows that an intent with no extras still leaves the entry
 * finishing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.push.PushVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.json.PushQueue;

/** The vivo push entry: the tapped push's payload is queued for the main screen and the app comes to the front. */
@RunWith(RobolectricTestRunner.class)
public class ViviEntryActivityTest {

    @Test
    public void aTappedPushIsQueuedAndOpensTheAppThenTheEntryCloses() {
        String payload = "{\"title\":\"Road closed\",\"msg\":\"Main street is closed today\",\"aid\":42,"
                + "\"appData\":{\"dsExt\":{\"oc\":\"7\"}}}";
        Intent push = new Intent(RuntimeEnvironment.getApplication(), ViviEntryActivity.class).putExtra("payload", payload);

        ViviEntryActivity entry = Robolectric.buildActivity(ViviEntryActivity.class, push).setup().get();

        // Finishing right after setup means finish was called during the create-to-resume steps.
        assertTrue(entry.isFinishing());
        PushVO queued = PushQueue.getInstance().poll();
        assertNotNull(queued);
        assertEquals("Road closed", queued.getTitle());
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The expected component comes from the package's own launch intent, so the launcher class
        // is not written into the test.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), opened.getComponent());
    }

    @Test
    public void anEntryWithoutExtrasJustCloses() {
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), ViviEntryActivity.class);

        ViviEntryActivity entry = Robolectric.buildActivity(ViviEntryActivity.class, bare).setup().get();

        assertTrue(entry.isFinishing());
    }
}
