/*
 * Starts the splash ad screen through startForResult on a bare caller, as a splash does, then
 * builds it from the recorded intent. With no ad it must be finishing right after setup, and the
 * backend must have served a logAd call that returned code 0.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

import java.util.List;

/** The splash ad screen, started as the splash starts it: with no ad to show it leaves at once and logs the failed splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashTTAdActivityTest {
    @Test
    public void withoutAnAdTheScreenLeavesAndLogsTheFailedSplash() throws Exception {
        Activity splash = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SplashTTAdActivity.startForResult(splash, "codeId", 2);
        Intent started = Shadows.shadowOf(splash).getNextStartedActivityForResult().intent;

        Activity ad = Robolectric.buildActivity(SplashTTAdActivity.class, started).setup().get();
        assertTrue(ad.isFinishing());

        List<String> served = BackendServer.current().served();
        // The log request is sent asynchronously, so this polls up to 50 times and re-reads the
        // served list each round. Each round sleeps 100 ms and idles the main looper, for about 5
        // s in all.
        for (int i = 0; i < 50 && !served.contains("api/user/logAd -> code 0"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            served = BackendServer.current().served();
        }
        assertTrue(served.toString(), served.contains("api/user/logAd -> code 0"));
    }
}
