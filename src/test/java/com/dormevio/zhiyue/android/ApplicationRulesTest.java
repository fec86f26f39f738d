/*
 * Checks three things the application class offers the rest of the app. The first is an activity
 * stack that follows screen lifecycles. The second is named events that reach only receivers
 * registered for that name. The third is string resource ids in other packages' R classes that
 * equal the app's own R ids.
 */
package com.dormevio.zhiyue.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import activitystack.ActivityStack;

import static org.robolectric.Shadows.shadowOf;

/** What the application class keeps for the rest of the app: the open screens, events, and the pinned string ids. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationRulesTest {

    @Test
    public void theStackFollowsScreensOpenedAndClosed() {
        // ActivityStack is a static singleton that outlives a single test, so it is emptied first
        // and screens from earlier tests cannot shift top and previous.
        ActivityStack.getInstance().clear();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        ActivityStack stack = ActivityStack.getInstance();

        // The screen set up last is on top, and the one set up before it is directly below.
        assertSame(second.get(), stack.getTopActivity());
        assertSame(first.get(), stack.getPreviousActivity());

        // Destroying the top screen takes it off the stack. With one screen left there is no
        // previous one, and the test expects isReady to report false.
        second.pause().stop().destroy();
        assertSame(first.get(), stack.getTopActivity());
        assertNull(stack.getPreviousActivity());
        assertFalse(stack.isReady());
        // The remaining screen is destroyed too, so the stack is not left holding it.
        first.pause().stop().destroy();
    }

    @Test
    public void anEventReachesOnlyItsOwnReceiversWithItsData() {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        List<String> got = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getStringExtra("id"));
            }
        };
        app.registerEventReceiver("ad.reward.success", receiver);
        Bundle data = new Bundle();
        data.putString("id", "7");
        // Only the first send matches the registered name. The "fail" send must not reach the
        // receiver.
        app.sendEvent("ad.reward.success", data);
        app.sendEvent("ad.reward.fail", data);
        // Delivery is posted to the main looper, so nothing reaches the receiver until the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        app.unregisterEventReceiver(receiver);
        // This send comes after unregistering, so it must add nothing. That leaves exactly one "7"
        // in got.
        app.sendEvent("ad.reward.success", data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("7"), got);
    }

    @Test
    public void numericStringIdsOfTheFirstCommitNameTheirStrings() {
        Context context = ZhiyueApplication.getInstance();
        // Both the text behind the ids and the raw id values are compared, so a renumbered
        // resource in either R class breaks the test.
        assertEquals(context.getString(cn.dorvavia.R.string.abc_search_hint),
                context.getString(com.wellatro.xpage.R$string.abc_search_hint));
        assertEquals(cn.dorvavia.R.string.status_bar_notification_info_overflow,
                com.wellatro.xarc.xbrid.R$string.status_bar_notification_info_overflow);
        assertEquals(cn.dorvavia.R.string.abc_action_mode_done, com.wellatro.xpage.R$string.abc_action_mode_done);
    }
}
