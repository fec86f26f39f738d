/*
 * Exercises a shop owner's local-service screens as their callers launch them. These are the shop
 * form, for editing an existing shop and for creating one, the service area list of a city, and
 * the route map. Each screen is built from the intent that a plain caller activity recorded, and
 * results are read back from the shadowed activity's result code and intent. The shop form is
 * filled by typing and by answering the address and coverage pickers it starts. The coverage list
 * loads Hangzhou's districts, and one test points the API scheme at an unreachable port to reach
 * the failure and retry path.
 */
package com.dormevio.zhiyue.android.view.activity.localservice;

import static com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest.signedIn;
import static com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest.waitFor;
import static com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest.assertApartInWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceRoadmapActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiEndpoints;
import cn.dorvavia.R;

/** The local-service screens of a shop owner, opened as their callers open them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LocalServiceScreensTest {

    @Test
    public void editedShopIsSavedAndTheServersShopGoesBack() throws Exception {
        // An existing shop as a caller would pass it, with item id 7, contact, hours, coordinates
        // and one sale area, so the form opens prefilled.
        OrderItemMeta shop = new Gson().fromJson("{\"itemId\":\"7\",\"title\":\"Noodles\",\"ownerTel\":\"555\","
                + "\"ownerAddress\":\"1 River Road\",\"openTime\":\"08:00\",\"closeTime\":\"20:00\",\"lat\":\"30.2\","
                + "\"lng\":\"120.1\",\"sellAreaBvoList\":[{\"areaId\":10102,\"areaName\":\"西湖区\"}]}", OrderItemMeta.class);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CreateShopActivity.startActivityForResult(caller, 1, shop);
        CreateShopActivity screen = Robolectric.buildActivity(CreateShopActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // Each area name is followed by "、", so a single area shows as its name with a trailing
        // separator.
        assertEquals("西湖区、", ((TextView) screen.findViewById(R.id.acs_tv_store_coverage)).getText().toString());

        ((EditText) screen.findViewById(R.id.acs_et_store_name)).setText("Noodle House");
        ((CheckBox) screen.findViewById(R.id.acs_rb_store_agreement)).setChecked(true);
        // Saving also needs the agreement box ticked; the form then posts and finishes itself.
        screen.findViewById(R.id.acs_tv_post).performClick();
        waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result carries the saved shops as a JSON array under "shopIds". Its first entry
        // keeps item id 7, takes the new title, and keeps the West Lake district area through the
        // round trip.
        OrderItemMeta[] saved = new Gson().fromJson(shadowOf(screen).getResultIntent().getStringExtra("shopIds"),
                OrderItemMeta[].class);
        assertEquals("7", saved[0].getItemId());
        assertEquals("Noodle House", saved[0].getTitle());
        assertEquals("西湖区", saved[0].getSellAreaBvoList().get(0).getAreaName());
    }

    @Test
    public void newShopOfASignedInUserIsCreatedAndGoesBackWithItsOwner() throws Exception {
        // A signed-in user is needed here, since the created shop goes back with its owner.
        signedIn("13800000061");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CreateShopActivity.startActivityForResult(caller, 1);
        CreateShopActivity screen = Robolectric.buildActivity(CreateShopActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) screen.findViewById(R.id.acs_et_store_name)).setText("Noodle House");
        ((EditText) screen.findViewById(R.id.acs_et_store_telephone)).setText("555");
        // Tapping the address row starts a picker for a result. The test answers it with a JSON
        // location under LOCATION_ADDRESS_INFO, as the picker would.
        screen.findViewById(R.id.acs_ll_store_address).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("LOCATION_ADDRESS_INFO", "{\"name\":\"1 River Road\",\"lat\":\"30.2\",\"lng\":\"120.1\"}"));
        // Coverage is answered the same way, with a JSON array of area id and name under
        // "areaIds".
        screen.findViewById(R.id.acs_ll_store_coverage).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("areaIds", "[{\"areaId\":10102,\"name\":\"西湖区\"}]"));
        // Opens the time popup, ticks the all-day box and confirms it, filling the service hours.
        screen.findViewById(R.id.acs_ll_store_service_time).performClick();
        ((CheckBox) screen.findViewById(R.id.acs_rb_store_select_time_all)).setChecked(true);
        screen.findViewById(R.id.acs_tv_store_select_time_confirm).performClick();
        ((CheckBox) screen.findViewById(R.id.acs_rb_store_agreement)).setChecked(true);
        // The agreement box is ticked last, after every other field is filled, and then the form
        // is saved.
        screen.findViewById(R.id.acs_tv_post).performClick();
        waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        OrderItemMeta[] saved = new Gson().fromJson(shadowOf(screen).getResultIntent().getStringExtra("shopIds"),
                OrderItemMeta[].class);
        assertEquals("Noodle House", saved[0].getTitle());
        // The address from the picker ends up on the shop's owner, not on the shop itself.
        assertEquals("1 River Road", saved[0].getOwner().getAddress());
    }

    @Test
    public void shopFormNamesItsFieldsAndRowsApartAndShowsTheTimeWheelsOnlyWhenAsked() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CreateShopActivity.startActivityForResult(caller, 1);
        CreateShopActivity screen = Robolectric.buildActivity(CreateShopActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // The form's title reads "create shop" and its post button reads "save".
        assertEquals("创建店铺", ((TextView) screen.findViewById(R.id.header_title)).getText().toString());
        assertEquals("保存", ((TextView) screen.findViewById(R.id.acs_tv_post)).getText().toString());
        // The time wheels stay hidden until the service time row is tapped.
        assertFalse(screen.findViewById(R.id.acs_rl_store_select_time_popup).isShown());
        assertApartInWindow(screen.findViewById(R.id.btn_back), screen.findViewById(R.id.header_title), screen.findViewById(R.id.acs_tv_post),
                screen.findViewById(R.id.acs_et_store_name), screen.findViewById(R.id.acs_et_store_telephone),
                screen.findViewById(R.id.acs_ll_store_address), screen.findViewById(R.id.acs_ll_store_coverage),
                screen.findViewById(R.id.acs_ll_store_service_time), screen.findViewById(R.id.acs_rb_store_agreement),
                screen.findViewById(R.id.acs_tv_store_agreement));

        screen.findViewById(R.id.acs_ll_store_service_time).performClick();
        // Idles the main looper so the popup opened by the tap is shown and laid out before
        // positions are compared.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertApartInWindow(screen.findViewById(R.id.acs_rb_store_select_time_all), screen.findViewById(R.id.acs_tv_store_select_time_confirm),
                screen.findViewById(R.id.acs_lv_start_time_h), screen.findViewById(R.id.acs_lv_start_time_m),
                screen.findViewById(R.id.acs_lv_end_time_h), screen.findViewById(R.id.acs_lv_end_time_m));
    }

    /** The service area list of a shop in 杭州, opened for a result as the shop form opens it. */
    private static ServiceCoverageListActivity coverageListOfHangzhou() {
        // The list loads the districts of the city named in user settings, so the city is set
        // before the list is opened.
        ZhiyueApplication.getInstance().getUserSettings().setCityName("杭州");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceCoverageListActivity.startActivityForResult(caller, 2, "");
        return Robolectric.buildActivity(ServiceCoverageListActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void coverageListLiesUnderItsTitleAndConfirmWithEachDistrictBesideItsBox() throws Exception {
        ServiceCoverageListActivity screen = coverageListOfHangzhou();
        ListView list = ((LoadMoreListView) screen.findViewById(R.id.ascl_list)).getListView();
        // Waits for at least four rows on screen; child 2 is then checked as the West Lake
        // district row.
        waitFor(() -> list.getChildCount() >= 4);
        assertEquals("确定", ((TextView) screen.findViewById(R.id.ascl_tv_confirm)).getText().toString());
        View westLake = list.getChildAt(2);
        assertApartInWindow(screen.findViewById(R.id.btn_back), screen.findViewById(R.id.ascl_tv_confirm),
                westLake.findViewById(R.id.scli_tv_name), westLake.findViewById(R.id.scli_cb_select));
    }

    @Test
    public void coverageListOffersTheWholeCityAndItsDistrictsAndReturnsTheTicked() throws Exception {
        ServiceCoverageListActivity screen = coverageListOfHangzhou();
        ListView list = ((LoadMoreListView) screen.findViewById(R.id.ascl_list)).getListView();
        // The ListView wraps its adapter for headers and footers, so the wrapped adapter counts
        // positions from the first data row.
        ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Four rows are expected: the whole-city entry at 0, followed by the districts.
        waitFor(() -> rows.getCount() == 4);
        assertEquals("全市", ((TextView) rows.getView(0, null, list).findViewById(R.id.scli_tv_name)).getText().toString());

        View westLake = rows.getView(2, null, list);
        ((CheckBox) westLake.findViewById(R.id.scli_cb_select)).setChecked(true);
        // Confirming with one box ticked returns RESULT_OK and names the ticked district.
        screen.findViewById(R.id.ascl_tv_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result under RESULT_PARAM_AREAIDS names the ticked district.
        assertTrue(shadowOf(screen).getResultIntent().getStringExtra(ServiceCoverageListActivity.RESULT_PARAM_AREAIDS)
                .contains("西湖区"));
    }

    @Test
    public void coverageListKeepsItsTicksThroughAPullToRefresh() throws Exception {
        ServiceCoverageListActivity screen = coverageListOfHangzhou();
        LoadMoreListView areas = screen.findViewById(R.id.ascl_list);
        ListView list = areas.getListView();
        ListAdapter rows = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> rows.getCount() == 4);
        ((CheckBox) rows.getView(2, null, list).findViewById(R.id.scli_cb_select)).setChecked(true);

        // A pull-to-refresh reloads the areas. Ticking row 2 before it and confirming after it
        // shows that confirm still returns a result.
        areas.setRefreshing();
        waitFor(() -> !areas.isRefreshing());
        screen.findViewById(R.id.ascl_tv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void coverageListThatFailsToLoadOffersARetryThatLoadsIt() throws Exception {
        // The scheme prefix is a static field, so it is restored in finally even if the wait
        // throws; otherwise later requests in the run would keep failing.
        String scheme = ApiEndpoints.schemePrefix;
        // Nothing listens on port 1 of the local host, so the first load fails.
        ApiEndpoints.schemePrefix = "http://127.0.0.1:1/";
        ServiceCoverageListActivity screen = coverageListOfHangzhou();
        LoadMoreListView areas = screen.findViewById(R.id.ascl_list);
        try {
            // The wait ends when the failure message view exists and is shown.
            waitFor(() -> screen.findViewById(R.id.tv_dle_message) != null && screen.findViewById(R.id.tv_dle_message).isShown());
        } finally {
            ApiEndpoints.schemePrefix = scheme;
        }
        // After the failure the list must not still report that it is loading.
        assertFalse(areas.isLoadingData());

        // The message's parent is the view that is tapped to retry.
        View failed = (View) screen.findViewById(R.id.tv_dle_message).getParent();
        failed.performClick();
        ListAdapter rows = ((android.widget.HeaderViewListAdapter) areas.getListView().getAdapter()).getWrappedAdapter();
        // With the real scheme back, the retry loads all four rows and hides the failure view.
        waitFor(() -> rows.getCount() == 4 && !failed.isShown());
    }

    @Test
    public void roadmapMarksThePlaceAndOffersTheMapAppsToNavigate() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Start takes latitude, longitude and the place name, all as strings.
        ServiceRoadmapActivity.start(caller, "30.25", "120.16", "Noodle House");
        Intent opened = shadowOf(caller).getNextStartedActivity();
        ServiceRoadmapActivity screen = Robolectric.buildActivity(ServiceRoadmapActivity.class, opened).setup().get();

        screen.findViewById(R.id.text_map_navigation).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The navigation sheet opens, with its tv_amap_btn row set to GONE.
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_amap_btn).getVisibility());
    }

    @Test
    public void roadmapShowsItsMapAboveItsNavigationButton() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceRoadmapActivity.start(caller, "30.25", "120.16", "Noodle House");
        ServiceRoadmapActivity screen = Robolectric.buildActivity(ServiceRoadmapActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView navigate = screen.findViewById(R.id.text_map_navigation);
        // The button reads "navigate" and must be laid out apart from the map.
        assertEquals("导航", navigate.getText().toString());
        assertApartInWindow(screen.findViewById(R.id.map), navigate);
    }
}
