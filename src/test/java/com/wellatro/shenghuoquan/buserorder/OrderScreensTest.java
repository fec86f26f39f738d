/*
 * Exercises the order module's screens against the backend reached through HttpUtils and
 * ApiEndpoints, seeding each test's data with direct posts before the activity is built. The order
 * list test signs a user in by code and installs a ZhiyueDataFacade and a User with the returned
 * id and token. It then buys tickets so the list fills two pages. The error tests push ErrorInfo
 * values through the screen's view model and count toasts with ShadowToast. The pickup point tests
 * seed points for two campaigns, simulate a location and open SelectPickupPointActivity with a
 * ParamsMap extra that names the campaign. OrderPage is a minimal BaseMvvmFragment used to check
 * rebinding after a back stack pop.
 */
package com.wellatro.shenghuoquan.buserorder;

import static com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wellatro.bcommon.mvvm.BaseMvvmFragment;
import com.wellatro.shenghuoquan.buserorder.databinding.BorderActivityOrderListBinding;
import com.wellatro.shenghuoquan.buserorder.ui.OrderListActivity;
import com.wellatro.shenghuoquan.buserorder.ui.SelectPickupPointActivity;
import com.wellatro.shenghuoquan.buserorder.viewmodel.OrderListViewModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import errors.ErrorInfo;
import json.JsonParser;

/** The order module's screens against the backend stand-in: the user's orders, and a campaign's pickup points. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    @Test
    public void orderListShowsTheTicketsTheUserGotPageByPageAndTheRefundTabNone() throws Exception {
        // Signs in with a phone and code; the userId and token returned here are what the facade
        // and the purchases below use.
        JSONObject me = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13700000088", "code", "0000")));
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = new UserSettings(context, "flavor");
        // The new facade carries this user's id and token, so the screen's own requests load this
        // user's orders.
        ZhiyueApplication.getInstance().getZhiyueModel().setNewZhiyueApi(new ZhiyueDataFacade(me.getString("userId"),
                me.getString("token"), "", "", "", "", "", "channel", "", false, false,
                new DeviceInfo(context, settings, "channel"), settings, "pkg", "client", "1.0"));
        // The user manager gets a User with the same id, so the screen sees this user as the
        // current one.
        ZhiyueApplication.getInstance().getZhiyueModel().getUserManager().setUser(JsonParser.parse(
                "{\"id\":\"" + me.getString("userId") + "\",\"name\":\"Wu\",\"binded\":true}", User.class));
        HttpUtils.post(ApiEndpoints.ticketCreateUrl(), Map.of("ticketId", "78", "title", "Car wash", "price", "0", "status", "1"));
        HttpUtils.post(ApiEndpoints.ticketCreateUrl(), Map.of("ticketId", "79", "title", "Haircut", "price", "0", "status", "1"));
        // Ten purchases of one ticket plus one of another make eleven orders: a full first page of
        // ten and one more order on the next page.
        for (int i = 0; i < 10; i++) {
            HttpUtils.post(ApiEndpoints.ticketBuyUrl(), Map.of("ticketId", "78", "token", me.getString("token")));
        }
        HttpUtils.post(ApiEndpoints.ticketBuyUrl(), Map.of("ticketId", "79", "token", me.getString("token")));

        // the newest first, a page at a time: loading more adds the next page under it
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcv_order_list);
        View empty = screen.findViewById(R.id.orderlist_empty_view);
        // The first page holds ten rows and begins with the Haircut order, bought last, so the
        // list runs newest first.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Haircut", text(list, 0, R.id.tv_order_title));
        assertEquals(View.GONE, empty.getVisibility());
        ((SmartRefreshLayout) screen.findViewById(R.id.smart_refresh)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        // No order was refunded, so the refund tab loads nothing and shows the empty view.
        screen.findViewById(R.id.tv_refunded).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0 && empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void screenToastsTheViewModelsErrorsButTheSilentCodeAndBlankOnes() {
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // Clears any toasts the screen showed on start, so the count below covers only these
        // events.
        ShadowToast.reset();
        // Code 1104000 is kept silent whatever its message, and a blank message is skipped too, so
        // neither of the first two events shows a toast.
        screen.getVm().postErrorEvent(new ErrorInfo(1104000, "silent"));
        screen.getVm().postErrorEvent(new ErrorInfo(500, " "));
        assertEquals(0, ShadowToast.shownToastCount());
        screen.getVm().postErrorEvent(new ErrorInfo(500, "服务器开小差了"));
        assertEquals("服务器开小差了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anErrorAlreadyToastedIsNotToastedAgainWhenTheScreenIsRebuilt() {
        ActivityController<OrderListActivity> screen = Robolectric.buildActivity(OrderListActivity.class).setup();
        // This error's toast is shown before the reset, so any toast counted after recreate would
        // be the same event delivered again.
        screen.get().getVm().postErrorEvent(new ErrorInfo(500, "服务器开小差了"));
        ShadowToast.reset();
        // The rebuilt screen subscribes to its view model again; if the error were replayed to the
        // new subscriber, the count below would catch it.
        screen.recreate();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void pageBackFromTheBackStackBindsToItsNewView() {
        // A live order list screen hosts the pages in its window's content view.
        FragmentManager fragments = Robolectric.buildActivity(OrderListActivity.class).setup().get().getSupportFragmentManager();
        OrderPage page = new OrderPage();
        fragments.beginTransaction().add(android.R.id.content, page).commitNow();
        // Replacing the page with a second one on the back stack destroys the first page's view
        // but keeps the fragment, and the pop then gives it a new view.
        fragments.beginTransaction().replace(android.R.id.content, new OrderPage()).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        fragments.popBackStackImmediate();
        // The binding's lifecycle owner must be resumed after the pop, which only holds if the
        // binding follows the new view's lifecycle rather than the destroyed one.
        assertEquals(Lifecycle.State.RESUMED, page.getBinding().getLifecycleOwner().getLifecycle().getCurrentState());
    }

    /** A page of the order module built on its MVVM fragment, over the order list's layout. */
    public static class OrderPage extends BaseMvvmFragment<BorderActivityOrderListBinding, OrderListViewModel> {
        /**
         * The view model is created directly, and getVm returns this same instance every time.
         */
        private final OrderListViewModel model = new OrderListViewModel();

        public OrderPage() {
            // The base class receives the order list's layout and builds the page's view and
            // binding from it.
            super(R.layout.border_activity_order_list);
        }

        @Override
        public OrderListViewModel getVm() {
            return model;
        }

        /**
         * Left empty, because the test needs only the base class's binding setup.
         */
        @Override
        public void initView() {
        }
    }

    @Test
    public void pickupPointsAreListedNearestFirstAndSearchedByKeyword() throws Exception {
        // Points are added through the pickupPoint/add path; the third belongs to campaign m2 and
        // must not appear on m1's list.
        String add = ApiEndpoints.apiRootUrl() + "pickupPoint/add";
        HttpUtils.post(add, Map.of("marketingId", "m1", "name", "North gate", "address", "1 Lake Rd", "longitude", "120.20", "latitude", "30.30"));
        HttpUtils.post(add, Map.of("marketingId", "m1", "name", "Station kiosk", "address", "9 Rail St", "longitude", "120.10", "latitude", "30.20"));
        HttpUtils.post(add, Map.of("marketingId", "m2", "name", "Elsewhere", "address", "", "longitude", "120.10", "latitude", "30.20"));
        // The simulated position is 0.01 degrees from Station kiosk on each axis and 0.09 from
        // North gate, so Station kiosk must be listed first.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(120.11);
        here.setLatitude(30.21);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);
        HashMap<String, Object> params = new HashMap<>();
        params.put("marketingId", "m1");
        // The campaign id travels in a HashMap under the ParamsMap extra, which the screen builds
        // its query from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPickupPointActivity.class).putExtra("ParamsMap", params);

        SelectPickupPointActivity screen = Robolectric.buildActivity(SelectPickupPointActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_pickup_point_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The location tip stays hidden because a position was available.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_pickup_point_location_tip).getVisibility());
        assertEquals("Station kiosk", name(list, 0));

        EditText search = screen.findViewById(R.id.et_pickup_point_search);
        // The search action sends the keyword; only North gate's address, 1 Lake Rd, contains
        // Lake, so one row remains.
        search.setText("Lake");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("North gate", name(list, 0));

        // searching with the box emptied lists every point again
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void tappingAPickupPointReturnsIt() throws Exception {
        // This point is added without coordinates; the returned id is the one the tapped row must
        // hand back.
        String id = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.apiRootUrl() + "pickupPoint/add",
                Map.of("marketingId", "m1", "name", "North gate", "address", "1 Lake Rd"))).getString("id");
        HashMap<String, Object> params = new HashMap<>();
        params.put("marketingId", "m1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPickupPointActivity.class).putExtra("ParamsMap", params);
        SelectPickupPointActivity screen = Robolectric.buildActivity(SelectPickupPointActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_pickup_point_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        assertEquals("North gate", name(list, 0));
        // Tapping a row finishes the screen with RESULT_OK, putting the point's id as a long and
        // its address into the result intent.
        list.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // With a default of 0, a missing extra fails this check unless the id itself were 0.
        assertEquals(Long.parseLong(id), shadowOf(screen).getResultIntent().getLongExtra("pickupPointId", 0));
        assertEquals("1 Lake Rd", shadowOf(screen).getResultIntent().getStringExtra("address"));
    }

    private static String name(RecyclerView list, int position) {
        return text(list, position, R.id.tv_pickup_point_name);
    }

    /** The text of a view of a list's row, laid out as the screen shows it. */
    private static String text(RecyclerView list, int position, int id) {
        // A RecyclerView makes no rows until it is measured and laid out, so it gets an exact 1000
        // by 2000 size first; getChildAt then indexes the rows on screen, which matches the
        // adapter position only while the list sits at its top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }
}
