/*
 * Runs under Robolectric, where the application is created before each test, so what its start-up
 * registers is already there. The first test reads the ServiceManager registry, opens a route
 * through XPage and takes the resulting activity start from the application's shadow. The second
 * logs in through HttpUtils, opens the personal page with the userId the server returned, pumps
 * the main looper until the page has a controller, and then reads the texts of the list's first
 * row.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.homepage.ux.UxPersonalHomePageActivity;
import com.wellatro.xpage.XPage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiEndpoints;
import cn.dorvavia.R;
import jsbridge.OpenPageService;
import json.JsonParser;
import service.ServiceManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start-up: the application's onCreate runs AppBootstrap.initApp, and the personal page a
 * route opens shows the user the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class BootStartTest {

    @Test
    public void startRegistersTheServicesAndThePersonalRouteOpensItsScreen() {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // The share service must be a ShareService instance; for the other two keys it is enough
        // that something is registered.
        assertTrue(ServiceManager.getInstance().getService("shareService") instanceof ShareService);
        assertNotNull(ServiceManager.getInstance().getService("cClientInfoService"));
        assertNotNull(ServiceManager.getInstance().getService(OpenPageService.TAG));

        // open returns true for a path that has a route; the params map shows up as extras on the
        // started Intent, checked below.
        assertTrue(XPage.getInstance().open("/personalcenter/PersonalPage", Map.of("userId", "42")));
        // The route is expected to start an activity on the application, which the shadow records;
        // a null here means no start was recorded.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(UxPersonalHomePageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("42", opened.getStringExtra("userId"));
    }

    @Test
    public void personalPageShowsTheUserTheServerAnswers() throws Exception {
        // The login answer's userId is what the page is opened with, so the header checked below
        // belongs to the user the server returned.
        JSONObject login = JsonParser.parseObject(HttpUtils.post(
                ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800007788", "code", "0000")));
        Intent intent = new Intent(ZhiyueApplication.getInstance(), UxPersonalHomePageActivity.class)
                .putExtra("userId", login.getString("userId"));
        UxPersonalHomePageActivity page = Robolectric.buildActivity(UxPersonalHomePageActivity.class, intent).setup().get();
        // The controller appears only after later work: each round sleeps 50 ms and runs posted
        // main-thread work, for at most 100 rounds, about five seconds, before the assertion below
        // decides.
        for (int i = 0; i < 100 && page.getController() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(page.getController());
        // the list's first row is the user's header
        android.widget.ListView list = (android.widget.ListView) ((ViewGroup) page.findViewById(R.id.personal_home_page_header)).getChildAt(0);
        // getView with a null convertView builds the first row fresh; it must hold the user's name
        // among its texts.
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("用户7788"));
        // leaving the page: its posts' answer, should it come after this test, finds it finishing and leaves it be
        page.finish();
    }

    /**
     * Collects the text of every TextView in a view tree, depth first in child order; views that
     * are neither TextView nor ViewGroup add nothing.
     */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
