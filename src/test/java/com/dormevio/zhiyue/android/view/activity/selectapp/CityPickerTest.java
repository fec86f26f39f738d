/*
 * Exercises the city pickers: SelectCityDistrictActivity, whose start() forwards to
 * UxSelectCityDistrictActivity, and the latter opened through ChooseCityJsApi from a page. The
 * tests load provinces from the server, tap a city, and wait until the user settings hold the new
 * app id; the picker then starts the launcher, and restartedMainScreen drives splash on to
 * FixNavActivity. Other tests set the static ApiEndpoints.schemePrefix to a closed port to see the
 * shipped city list and the timeout toast, or turn location off to see the hint. waitUntil
 * advances the main looper's clock while polling, so delayed posts fire.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.DialogWithBgActivity;
import com.dormevio.zhiyue.android.view.activity.SplashActivityBase;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.jsapi.ChooseCityJsApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.api.ApiEndpoints;
import cn.dorvavia.MainScreenTest;
import cn.dorvavia.R;
import json.JsonParser;

/** The city pickers, filled from the server's city list (the backend stand-in), moving the app to the tapped city. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    /**
     * Polls for at most 20 s of wall time. Each round advances the main looper by 100 ms, firing
     * due posts, and sleeps 10 ms so background threads progress. The last assertTrue reports a
     * timeout.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void pickerListsTheServersProvincesAndMovesTheAppToTheTappedCity() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Current app id "101"; the started intent must name the Ux picker, not the list activity
        // itself.
        SelectCityDistrictActivity.start(caller, "101", 0);
        Intent sent = shadowOf(caller).getNextStartedActivity();
        assertEquals(UxSelectCityDistrictActivity.class.getName(), sent.getComponent().getClassName());
        UxSelectCityDistrictActivity screen = Robolectric.buildActivity(UxSelectCityDistrictActivity.class, sent).setup().get();
        SelectCityDistrictAdapter2 adapter = screen.adapter;
        // The adapter's provinces come from the server reply, three of them.
        waitUntil(() -> adapter.provinceList != null && adapter.provinceList.size() == 3);

        // the current city's province is open: its cities are listed, and a tap moves the app there
        View row = adapter.getView(1, null, new FrameLayout(screen));
        assertEquals("浙江", ((TextView) row.findViewById(R.id.scdli_tv_name)).getText().toString());
        LinearLayout cities = row.findViewById(R.id.scdli_city_list);
        assertEquals("宁波", ((TextView) cities.getChildAt(1)).getText().toString());
        // The second city, 宁波, has app id 102; the move is complete once the settings hold it.
        cities.getChildAt(1).performClick();
        waitUntil(() -> "102".equals(ZhiyueApplication.getInstance().getUserSettings().getAppId()));
        assertEquals(SplashActivityBase.class.getName(), nextStartAfterTheLocationAsk(screen).getComponent().getClassName());
    }

    @Test
    public void recentCitiesShowTheLastTwoChosenNewestFirstAndEachMoveOpensTheNewCitysMainScreen() throws Exception {
        // Posts text to the first column so that each restarted main screen has a feed item to
        // wait for.
        MainScreenTest.postToFirstColumn("周末集市");
        Activity main = MainScreenTest.mainScreen();
        // a page's chooseCity on the main screen, a province, a city in it: 宁波 in 浙江, then 南京 in 江苏
        for (String[] pick : new String[][]{{"1", "1", "102"}, {"2", "0", "201"}}) {
            new ChooseCityJsApi(main).doJsApi();
            UxSelectCityDistrictActivity screen = Robolectric.buildActivity(UxSelectCityDistrictActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            waitUntil(() -> screen.adapter.provinceList != null);
            int province = Integer.parseInt(pick[0]);
            // Tapping a province root opens it; a fresh getView after the tap returns the row with
            // its cities filled.
            screen.adapter.getView(province, null, new FrameLayout(screen)).findViewById(R.id.scdli_root).performClick();
            LinearLayout cities = screen.adapter.getView(province, null, new FrameLayout(screen)).findViewById(R.id.scdli_city_list);
            cities.getChildAt(Integer.parseInt(pick[1])).performClick();
            // The restarted main screen is the page for the next pick.
            main = restartedMainScreen(screen, pick[2]);
        }
        new ChooseCityJsApi(main).doJsApi();
        UxSelectCityDistrictActivity screen = Robolectric.buildActivity(UxSelectCityDistrictActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        LinearLayout recent = screen.headView.getHeaderView().findViewById(R.id.scdlh_ll_address_historys);
        // shown in a row: laid out side by side
        waitUntil(() -> recent.getChildCount() == 2 && recent.getChildAt(1).getLeft() > 0);
        // The newest pick, 南京, comes first, then 宁波.
        assertEquals("南京", ((TextView) recent.getChildAt(0)).getText().toString());
        assertEquals("宁波", ((TextView) recent.getChildAt(1)).getText().toString());
        assertTrue(recent.getChildAt(0).getRight() <= recent.getChildAt(1).getLeft());
        // Tapping 宁波 must move the app back to 102 and restart its main screen.
        recent.getChildAt(1).performClick();
        restartedMainScreen(screen, "102");
    }

    /**
     * The next screen the picker starts, past its ask for location: the picker asks once its server
     * list comes in, unless an ask is open already, so the ask may or may not come before a move.
     */
    private static Intent nextStartAfterTheLocationAsk(Activity picker) {
        // Skips one location ask at most; returns null when nothing was started.
        Intent next = shadowOf(picker).getNextStartedActivity();
        if (next != null && DialogWithBgActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(picker).getNextStartedActivity();
        }
        return next;
    }

    /** After a move to the city appId, the app starts anew from its launcher: the city's main screen, its columns as tabs, the first one's feed. */
    private static FixNavActivity restartedMainScreen(Activity picker, String appId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher start comes only after the app id is saved, so the id is awaited first.
        waitUntil(() -> appId.equals(ZhiyueApplication.getInstance().getUserSettings().getAppId()));
        Intent start = nextStartAfterTheLocationAsk(picker);
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), start.getComponent());
        // Clears the app-level queue so the next start seen is the one splash makes.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SplashActivityBase.class, start).setup();
        // Splash moves on asynchronously, so the next start is polled for.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FixNavActivity.class.getName(), next.getComponent().getClassName());
        FixNavActivity main = Robolectric.buildActivity(FixNavActivity.class, next).setup().get();
        // The tab count must equal the columns the startup API returns, and there must be at least
        // one.
        int columns = JsonParser.parseObject(HttpUtils.get(ApiEndpoints.appStartupUrl(), Map.of())).getJSONArray("columns").length();
        assertTrue(columns > 0);
        assertEquals(columns, ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
        // The first column's feed must show the text posted at the start of the test.
        waitUntil(() -> MainScreenTest.findText(main.findViewById(android.R.id.tabcontent), "周末集市") != null);
        return main;
    }

    @Test
    public void withLocationOffThePickerAsksToTurnItOnAndHidesTheLocatedCity() throws Exception {
        // Turns location off in the shadowed LocationManager before the picker opens.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(false);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new ChooseCityJsApi(page).doJsApi();
        UxSelectCityDistrictActivity screen = Robolectric.buildActivity(UxSelectCityDistrictActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        View head = screen.headView.getHeaderView();
        TextView hint = head.findViewById(R.id.scdlh_ll_lbs_hint_btn);
        // The hint counts only when shown and laid out with a height.
        waitUntil(() -> hint.isShown() && hint.getHeight() > 0);
        assertEquals("开启定位", hint.getText().toString());
        // With location off, the located-city section is gone.
        assertEquals(View.GONE, head.findViewById(R.id.scdlh_ll_lbs_history).getVisibility());
    }

    @Test
    public void withoutTheNetworkThePickerListsTheCitiesItShipsWithTheCurrentCitysProvinceOpen() throws Exception {
        // nothing answers on port 1: the server's city list never comes
        ApiEndpoints.schemePrefix = "http://127.0.0.1:1/";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Each case holds the current app id, the province row expected open, and that province's
        // city names concatenated in order.
        for (String[] current : new String[][]{{"102", "1", "杭州宁波温州"}, {"201", "2", "南京苏州"}}) {
            SelectCityDistrictActivity.start(caller, current[0], 0);
            UxSelectCityDistrictActivity screen = Robolectric.buildActivity(UxSelectCityDistrictActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup().get();
            // The timeout toast marks the failed load; reset lets the next round wait for a new
            // one.
            waitUntil(() -> "网络超时请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
            // The shipped list holds three provinces, the same count the server returns.
            assertEquals(3, screen.adapter.provinceList.size());
            LinearLayout cities = screen.adapter.getView(Integer.parseInt(current[1]), null, new FrameLayout(screen))
                    .findViewById(R.id.scdli_city_list);
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < cities.getChildCount(); i++) {
                names.append(((TextView) cities.getChildAt(i)).getText());
            }
            assertEquals(current[2], names.toString());
        }
    }

    @Test
    public void afterAFailedLoadAPullAsksTheServerAgain() throws Exception {
        // The prefix is saved so the pull can reach the server again.
        String scheme = ApiEndpoints.schemePrefix;
        ApiEndpoints.schemePrefix = "http://127.0.0.1:1/";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectCityDistrictActivity.start(caller, "101", 0);
        UxSelectCityDistrictActivity screen = Robolectric.buildActivity(UxSelectCityDistrictActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitUntil(() -> "网络超时请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The shipped data object, compared by identity to detect a reload.
        Object shipped = screen.appListAndRegionMeta;
        ApiEndpoints.schemePrefix = scheme;
        // setRefreshing starts a pull, which now reaches the server.
        screen.listView.setRefreshing();
        // A different object in appListAndRegionMeta shows the server's data replaced the shipped
        // data.
        waitUntil(() -> screen.appListAndRegionMeta != shipped);
    }

    @Test
    public void listPickerShowsTheServersProvinces() throws Exception {
        // Passes CURR_APP_ID directly, so the list picker opens itself instead of going through
        // start().
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCityDistrictActivity.class)
                .putExtra(SelectCityDistrictActivity.CURR_APP_ID, "101");
        SelectCityDistrictActivity screen = Robolectric.buildActivity(SelectCityDistrictActivity.class, intent).setup().get();
        // The adapter fills asynchronously; it is polled until it counts 4 rows, and row 1 is 浙江.
        waitUntil(() -> screen.adapter.getCount() == 4);
        View row = screen.adapter.getView(1, null, new FrameLayout(screen));
        assertEquals("浙江", ((TextView) row.findViewById(R.id.scdli_tv_name)).getText().toString());
    }
}
