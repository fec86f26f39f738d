package com.dormevio.zhiyue.android.view.activity.selectapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.jsapi.ChooseCityJsApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.api.ApiEndpoints;
import cn.dorvavia.R;

/** The city pickers, filled from the server's city list (the backend stand-in), moving the app to the tapped city. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void pickerListsTheServersProvincesAndMovesTheAppToTheTappedCity() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SelectCityDistrictActivity.start(caller, "101", 0);
        Intent sent = shadowOf(caller).getNextStartedActivity();
        assertEquals(UxSelectCityDistrictActivity.class.getName(), sent.getComponent().getClassName());
        UxSelectCityDistrictActivity screen = Robolectric.buildActivity(UxSelectCityDistrictActivity.class, sent).setup().get();
        SelectCityDistrictAdapter2 adapter = screen.adapter;
        waitUntil(() -> adapter.provinceList != null && adapter.provinceList.size() == 3);

        // the current city's province is open: its cities are listed, and a tap moves the app there
        View row = adapter.getView(1, null, new FrameLayout(screen));
        assertEquals("浙江", ((TextView) row.findViewById(R.id.scdli_tv_name)).getText().toString());
        LinearLayout cities = row.findViewById(R.id.scdli_city_list);
        assertEquals("宁波", ((TextView) cities.getChildAt(1)).getText().toString());
        cities.getChildAt(1).performClick();
        waitUntil(() -> "102".equals(ZhiyueApplication.getInstance().getUserSettings().getAppId()));
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(FixNavActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void recentCitiesShowTheLastTwoChosenNewestFirstAndATapMovesTheAppThere() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // a page's chooseCity, a province, a city in it: 宁波 in 浙江, then 南京 in 江苏
        for (String[] pick : new String[][]{{"1", "1", "102"}, {"2", "0", "201"}}) {
            new ChooseCityJsApi(page).doJsApi();
            UxSelectCityDistrictActivity screen = Robolectric.buildActivity(UxSelectCityDistrictActivity.class,
                    shadowOf(page).getNextStartedActivity()).setup().get();
            waitUntil(() -> screen.adapter.provinceList != null);
            int province = Integer.parseInt(pick[0]);
            screen.adapter.getView(province, null, new FrameLayout(screen)).findViewById(R.id.scdli_root).performClick();
            LinearLayout cities = screen.adapter.getView(province, null, new FrameLayout(screen)).findViewById(R.id.scdli_city_list);
            cities.getChildAt(Integer.parseInt(pick[1])).performClick();
            waitUntil(() -> pick[2].equals(ZhiyueApplication.getInstance().getUserSettings().getAppId()));
        }
        new ChooseCityJsApi(page).doJsApi();
        UxSelectCityDistrictActivity screen = Robolectric.buildActivity(UxSelectCityDistrictActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        LinearLayout recent = screen.headView.getHeaderView().findViewById(R.id.scdlh_ll_address_historys);
        // shown in a row: laid out side by side
        waitUntil(() -> recent.getChildCount() == 2 && recent.getChildAt(1).getLeft() > 0);
        assertEquals("南京", ((TextView) recent.getChildAt(0)).getText().toString());
        assertEquals("宁波", ((TextView) recent.getChildAt(1)).getText().toString());
        assertTrue(recent.getChildAt(0).getRight() <= recent.getChildAt(1).getLeft());
        recent.getChildAt(1).performClick();
        waitUntil(() -> "102".equals(ZhiyueApplication.getInstance().getUserSettings().getAppId()));
        assertEquals(FixNavActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withLocationOffThePickerAsksToTurnItOnAndHidesTheLocatedCity() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(false);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new ChooseCityJsApi(page).doJsApi();
        UxSelectCityDistrictActivity screen = Robolectric.buildActivity(UxSelectCityDistrictActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        View head = screen.headView.getHeaderView();
        TextView hint = head.findViewById(R.id.scdlh_ll_lbs_hint_btn);
        waitUntil(() -> hint.isShown() && hint.getHeight() > 0);
        assertEquals("开启定位", hint.getText().toString());
        assertEquals(View.GONE, head.findViewById(R.id.scdlh_ll_lbs_history).getVisibility());
    }

    @Test
    public void withoutTheNetworkThePickerListsTheCitiesItShipsWithTheCurrentCitysProvinceOpen() throws Exception {
        // nothing answers on port 1: the server's city list never comes
        ApiEndpoints.schemePrefix = "http://127.0.0.1:1/";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        for (String[] current : new String[][]{{"102", "1", "杭州宁波温州"}, {"201", "2", "南京苏州"}}) {
            SelectCityDistrictActivity.start(caller, current[0], 0);
            UxSelectCityDistrictActivity screen = Robolectric.buildActivity(UxSelectCityDistrictActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup().get();
            waitUntil(() -> "网络超时请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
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
    public void listPickerShowsTheServersProvinces() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCityDistrictActivity.class)
                .putExtra(SelectCityDistrictActivity.CURR_APP_ID, "101");
        SelectCityDistrictActivity screen = Robolectric.buildActivity(SelectCityDistrictActivity.class, intent).setup().get();
        waitUntil(() -> screen.adapter.getCount() == 4);
        View row = screen.adapter.getView(1, null, new FrameLayout(screen));
        assertEquals("浙江", ((TextView) row.findViewById(R.id.scdli_tv_name)).getText().toString());
    }
}
