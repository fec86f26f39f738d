package com.dormevio.zhiyue.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.commen.LinkNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinkNavigatorTest {

    private static LinkNavigator.Linkable link(final String type, final String id) {
        return new LinkNavigator.Linkable() {
            @Override
            public String getLinkType() {
                return type;
            }

            @Override
            public String getLinkId() {
                return id;
            }
        };
    }

    @Test
    public void aWebLinkOpensTheBrowserScreenWithItsAddressAndAnEmptyLinkOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();

        assertTrue(LinkNavigator.open(activity, link("url", "https://example.org/page")));

        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
        assertTrue(started.getComponent().getClassName().endsWith(".SimpleBorwser"));
        assertEquals("https://example.org/page", started.getStringExtra("url"));

        assertFalse(LinkNavigator.open(activity, link("url", "")));
    }
}
