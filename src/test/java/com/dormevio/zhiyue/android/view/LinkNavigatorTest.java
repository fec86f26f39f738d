/*
 * Tests how LinkNavigator maps a link's type and id to an XPage route. Routes are registered on
 * the shared XPage instance, and their handlers record the parameter they receive. The file also
 * checks that an activity result opens the last link again only for the secondary request code.
 */
package com.dormevio.zhiyue.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.commen.LinkNavigator;
import com.wellatro.xpage.XPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import menu.MenuActionHandler;
import route.RouteEntry;

@RunWith(RobolectricTestRunner.class)
public class LinkNavigatorTest {

    /**
     * Builds a Linkable that returns the given type and id unchanged, so each case sets both
     * fields directly.
     */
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
    public void aWebLinkGoesToTheBrowserRouteWithItsAddressAndAUserLinkToTheUserPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> opened = new ArrayList<>();
        // Each handler records which route ran together with the one parameter the navigator
        // should pass: url for the browser and userId for the user page.
        XPage.getInstance().addRoute(new RouteEntry("/SimpleBrowser", "native", params -> opened.add("browser " + params.get("url"))));
        XPage.getInstance().addRoute(new RouteEntry("/personalcenter/PersonalPage", "native", params -> opened.add("user " + params.get("userId"))));

        assertTrue(LinkNavigator.open(activity, link("url", "https://example.org/page")));
        assertTrue(LinkNavigator.open(activity, link("user", "42")));
        // An empty id and an unknown type both make open return false and reach no handler, so the
        // final list holds only two entries.
        assertFalse(LinkNavigator.open(activity, link("url", "")));
        assertFalse(LinkNavigator.open(activity, link("nosuchpage", "7")));

        assertEquals(List.of("browser https://example.org/page", "user 42"), opened);
    }

    @Test
    public void onlyTheLinksOwnScreenComingBackFollowsTheLinkAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> opened = new ArrayList<>();
        XPage.getInstance().addRoute(new RouteEntry("/SimpleBrowser", "native", params -> opened.add("browser " + params.get("url"))));
        assertTrue(LinkNavigator.open(activity, link("url", "https://example.org/vip")));

        // Any other request code is ignored. MenuActionHandler.REQUEST_CODE_SECONDARY with
        // RESULT_OK opens the same link again, so the browser route runs a second time with the
        // same address.
        assertFalse(LinkNavigator.handleActivityResult(activity, 1234, Activity.RESULT_OK));
        assertTrue(LinkNavigator.handleActivityResult(activity, MenuActionHandler.REQUEST_CODE_SECONDARY, Activity.RESULT_OK));

        assertEquals(List.of("browser https://example.org/vip", "browser https://example.org/vip"), opened);
    }
}
