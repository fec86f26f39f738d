/*
 * Drives the ticket screens end to end. Each test starts a screen from a plain caller activity,
 * replays the intent that call queued into a Robolectric-built screen, then clicks through it and
 * checks both what is shown and what the server holds afterwards. Setup signs a phone number in
 * through the login endpoint, wires the returned user id and token into the application's data
 * facade and user manager, and posts free ticket 77, so each test begins with that ticket on sale.
 * Assertions on loaded data go through waitFor, which polls while idling the main looper.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import static com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest.waitFor;
import static com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest.assertApartInWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ScanTicketResult;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.homepage.HomePageTicketListActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import profile.IntentExtras;
import com.dormevio.zhiyue.android.view.jsapi.MyTicketJsApi;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import backend.BackendServer;
import cn.dorvavia.R;
import json.JsonParser;

/** A signed-in user finds a free ticket on sale, claims it and gets its voucher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TicketBuyingTest {

    /**
     * Plain activity that starts each screen under test; its shadow holds the intents those starts
     * queue, which the tests then replay.
     */
    private Activity caller;
    /**
     * Login response; its userId and token are reused to make tickets the signed-in user's own and
     * to match the merchant page link.
     */
    private JSONObject me;

    @Before
    public void signInAndPutATicketOnSale() throws Exception {
        // Logging in first is needed because the facade and the user object below are both built
        // from the userId and token this response carries.
        me = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13700000077", "code", "0000")));
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = new UserSettings(context, "flavor");
        ZhiyueApplication.getInstance().getZhiyueModel().setNewZhiyueApi(new ZhiyueDataFacade(me.getString("userId"),
                me.getString("token"), "", "", "", "", "", "channel", "", false, false,
                new DeviceInfo(context, settings, "channel"), settings, "pkg", "client", "1.0"));
        // The user is set from JSON with the same id as the login, so screens that read the
        // current user and calls that send the token agree on who is signed in.
        ZhiyueApplication.getInstance().getZhiyueModel().getUserManager().setUser(JsonParser.parse(
                "{\"id\":\"" + me.getString("userId") + "\",\"name\":\"Wu\",\"phone\":\"13700000077\",\"binded\":true}", User.class));
        // Ticket 77 is created free (price 0), on sale (status 1) and not yet claimed (buyStatus
        // 0), and carries userId 5 rather than the signed-in user's id.
        HttpUtils.post(ApiEndpoints.ticketCreateUrl(), Map.of("ticketId", "77", "title", "Car wash", "price", "0",
                "status", "1", "buyStatus", "0", "userId", "5"));
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void ticketListShowsTheTicketsOnSaleAndOpensOne() throws Exception {
        // The queued intent is read back right away, since getNextStartedActivity removes it and
        // the next start would otherwise come first.
        TicketListActivity.start(caller, 1, 0);
        TicketListActivity screen = Robolectric.buildActivity(TicketListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // The list is taken as the first child of the main layout, so this cast depends on the
        // layout keeping the ListView in that slot.
        ListView list = (ListView) ((LinearLayout) screen.findViewById(R.id.ll_atl_main)).getChildAt(0);
        // One row is expected: ticket 77 from setup is the only ticket on sale at this point.
        waitFor(() -> list.getAdapter().getCount() == 1);

        // getView with a null convert view builds a fresh row through the adapter, and clicking it
        // runs the row's own listener, not the ListView's item click.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Car wash", ((TextView) row.findViewById(R.id.lmtli_tv_juan_name)).getText().toString());
        row.performClick();
        // The details screen is expected to receive the ticket id as a long extra; the default 0
        // would show up if the extra were missing or of another type.
        assertEquals(77L, shadowOf(screen).getNextStartedActivity().getLongExtra("ticketId", 0));
    }

    @Test
    public void ticketCreatedThroughTheFormIsOnSaleInTheListAndInItsManager() throws Exception {
        // The form is opened for result, so its intent is read from the for-result queue, not from
        // the plain started-activity queue.
        TicketCreateActivity.startActivityForResult(caller, TicketCreateActivity.REQUEST_CODE_CREATE_TICKET, 2, null);
        TicketCreateActivity screen = Robolectric.buildActivity(TicketCreateActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) screen.findViewById(R.id.ftcb_et_title)).setText("Oil change");
        // The first next press only moves the form to its second step; idling the looper lets the
        // posted switch run before the header title is read.
        screen.findViewById(R.id.header_btn_next).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("联系信息", ((TextView) screen.findViewById(R.id.header_title)).getText().toString());
        assertTrue(screen.findViewById(R.id.ftci_et_shopName).isShown());
        ((EditText) screen.findViewById(R.id.ftci_et_shopName)).setText("Wu's garage");
        // Tapping the address starts a location picker for result, and receiveResult hands that
        // intent back with a JSON address (name, lat, lng) under the key the form reads.
        screen.findViewById(R.id.ftci_et_address).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("LOCATION_ADDRESS_INFO", "{\"name\":\"2 Hill Street\",\"lat\":\"30.2\",\"lng\":\"120.1\"}"));
        // The second next press submits the form; the screen finishing is taken as the sign that
        // the server accepted the new ticket.
        screen.findViewById(R.id.header_btn_next).performClick();
        waitFor(screen::isFinishing);

        TicketListActivity.start(caller, 1, 0);
        TicketListActivity list = Robolectric.buildActivity(TicketListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) ((LinearLayout) list.findViewById(R.id.ll_atl_main)).getChildAt(0);
        // Two rows are expected: ticket 77 from setup first and the newly created ticket second,
        // which is why index 1 is read below.
        waitFor(() -> rows.getAdapter().getCount() == 2);
        View created = rows.getAdapter().getView(1, null, rows);
        assertEquals("Oil change", ((TextView) created.findViewById(R.id.lmtli_tv_juan_name)).getText().toString());
        created.performClick();
        // The new ticket's id is assigned by the server, so only a positive id is checked, not a
        // fixed number.
        assertTrue(shadowOf(list).getNextStartedActivity().getLongExtra("ticketId", 0) > 0);

        // The web call opens the signed-in user's own ticket list; that list holds one entry, the
        // form-created ticket, since ticket 77 carries another userId.
        new MyTicketJsApi(caller).doJsApi();
        HomePageTicketListActivity mine = Robolectric.buildActivity(HomePageTicketListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ListView own = mine.findViewById(R.id.lv_ahpl_list);
        waitFor(() -> own.getAdapter().getCount() == 1);
        // The row's edit link opens the manager for result, so its intent comes from the
        // for-result queue of the list screen.
        own.getAdapter().getView(0, null, own).findViewById(R.id.lmtli_tv_juan_edit).performClick();
        MyTicketManagerActivity manager = Robolectric.buildActivity(MyTicketManagerActivity.class,
                shadowOf(mine).getNextStartedActivityForResult().intent).setup().get();
        // The manager reads the ticket's status into this label; a ticket just put on sale shows
        // the allow-purchase text.
        assertEquals("允许购买", ((TextView) manager.findViewById(R.id.mtm_tv_ticket_switch_status)).getText().toString());
    }

    @Test
    public void claimingAFreeTicketOpensItsVoucherWithTheServersSellId() throws Exception {
        // The empty last argument and the 1 are passed through as the details screen expects them;
        // the screen loads ticket 77 itself.
        TicketDetailsActivity.start(caller, 77L, 1, "");
        TicketDetailsActivity screen = Robolectric.buildActivity(TicketDetailsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        Button submit = screen.findViewById(R.id.td_bt_juan_submit);
        // The submit button gets its free-claim text only once the ticket has loaded, so waiting
        // on the text also waits for the load.
        waitFor(() -> "免费领劵".contentEquals(submit.getText()));

        submit.performClick();
        // isVoucher is polled instead of reading the queue once, because other starts sit in the
        // shared queue ahead of the voucher.
        waitFor(() -> isVoucher(shadowOf(screen).peekNextStartedActivity()));
        Intent voucher = shadowOf(screen).getNextStartedActivity();
        VoTicket bought = (VoTicket) voucher.getSerializableExtra("ticket");
        assertEquals(TicketPopupDetailsActivity.class.getName(), voucher.getComponent().getClassName());
        // After the claim the voucher carries buyStatus 1 and a server-issued sell id with the
        // sell- prefix, showing the ticket came back from the buy call.
        assertEquals(1, bought.getBuyStatus());
        assertEquals(true, bought.getSellId().startsWith("sell-"));
    }

    @Test
    public void reportListsTheTicketsClaims() throws Exception {
        // A claim is made straight through the model so the report has one row, and its sell id is
        // kept to build the expected row text.
        String sellId = ZhiyueApplication.getInstance().getZhiyueModel().buyTicket(77L).getSellId();
        MyTicketStatisticsActivity.start(caller, 77L, MyTicketStatisticsActivity.MYTICKETS_REQUEST_STATUS_BUY);
        MyTicketStatisticsActivity screen = Robolectric.buildActivity(MyTicketStatisticsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // LoadMoreListView wraps a ListView whose adapter is a HeaderViewListAdapter, so the
        // wrapped adapter is unwrapped to count only data rows.
        ListView rows = ((LoadMoreListView) screen.findViewById(R.id.tickey_statisics_list)).getListView();
        ListAdapter report = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        waitFor(() -> report.getCount() == 1);
        // The row text joins a name ending in 0077, the phone number and the sell id, separated by
        // two spaces each.
        assertEquals("用户0077  13700000077  " + sellId, ((TextView) report.getView(0, null, rows)).getText().toString());
    }

    @Test
    public void ticketsWebCallOpensTheVoucherOfTheTicketThePageNames() throws Exception {
        // The web call gets path segments plus a query with a callback; only the id 77 is given,
        // so the title checked below must come from the server's copy of the ticket.
        TicketsJsApi api = new TicketsJsApi(caller, new android.webkit.WebView(caller));
        api.parseParams(new String[]{"tickets", "77"}, "?callback=cb");
        api.doJsApi();
        // A non-null peek is enough here, since the web call's only start in this test is the
        // voucher.
        waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
        Intent voucher = shadowOf(caller).getNextStartedActivity();
        assertEquals(TicketPopupDetailsActivity.class.getName(), voucher.getComponent().getClassName());
        assertEquals("Car wash", ((VoTicket) voucher.getSerializableExtra("ticket")).getTitle());
    }

    /** Started activities are kept for the whole app: the details screen itself comes first. */
    private static boolean isVoucher(Intent started) {
        // A queued start that is not the voucher is removed through the application's shadow, so
        // the next poll sees the start after it; without this the wait would keep finding the same
        // intent and time out.
        if (started != null && !started.getComponent().getClassName().equals(TicketPopupDetailsActivity.class.getName())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return false;
        }
        // Null means nothing has been queued yet, so the wait keeps polling.
        return started != null;
    }

    @Test
    public void voucherShowsTheQrCodeOfItsSellId() {
        // The voucher is built locally from JSON, so this screen renders only what the intent
        // carries, with no purchase beforehand.
        VoTicket bought = new com.google.gson.Gson().fromJson(
                "{\"ticketId\":77,\"title\":\"Car wash\",\"buyStatus\":1,\"sellId\":\"sell-5\"}", VoTicket.class);
        TicketPopupDetailsActivity.startActivityForResult(caller, bought, 9);
        TicketPopupDetailsActivity screen = Robolectric.buildActivity(TicketPopupDetailsActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();

        assertEquals("验劵码", ((TextView) screen.findViewById(R.id.tv_label)).getText().toString());
        // A non-null drawable on the QR view is taken as the code image having been produced.
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_qr_code)).getDrawable());
    }

    @Test
    public void confirmingAScannedVoucherConfirmsItOnTheServerInsteadOfRefundingIt() throws Exception {
        // A scan result wraps the ticket; startScanTicket opens the same voucher screen in the
        // mode whose button confirms the voucher.
        ScanTicketResult scanned = new com.google.gson.Gson().fromJson(
                "{\"ticket\":{\"ticketId\":77,\"title\":\"Car wash\",\"buyStatus\":1,\"sellId\":\"sell-5\"}}", ScanTicketResult.class);
        TicketPopupDetailsActivity.startScanTicket(caller, scanned, 9);
        TicketPopupDetailsActivity screen = Robolectric.buildActivity(TicketPopupDetailsActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        Button confirm = screen.findViewById(R.id.bt_ticket_buy);
        assertEquals("确认验券", confirm.getText().toString());

        confirm.performClick();
        TextView done = screen.findViewById(R.id.tv_ticket_buy_succeed);
        waitFor(() -> "验劵成功".contentEquals(done.getText()));
        // The server records each request as "path -> code N", so the list shows which endpoints
        // were hit and how they answered.
        List<String> served = BackendServer.current().served();
        assertTrue(served.toString(), served.contains("api/ticket/confirmTicket -> code 0"));
        // No request may start with the refund path, so the confirm button must not call refund
        // along with confirm or in its place.
        assertTrue(served.toString(), served.stream().noneMatch(s -> s.startsWith("api/ticket/refund")));
    }

    @Test
    public void managerClosesTheTicketOnTheServer() throws Exception {
        // Status 1 makes the manager show the allow-purchase label before anything is clicked.
        VoTicket mine = new com.google.gson.Gson().fromJson("{\"ticketId\":77,\"title\":\"Car wash\",\"status\":1}", VoTicket.class);
        MyTicketManagerActivity.start(caller, mine);
        MyTicketManagerActivity screen = Robolectric.buildActivity(MyTicketManagerActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("允许购买", ((TextView) screen.findViewById(R.id.mtm_tv_ticket_switch_status)).getText().toString());

        screen.findViewById(R.id.mtm_sv_ticket_switch).performClick();
        TextView state = screen.findViewById(R.id.mtm_tv_ticket_switch_status);
        // The switch label changes to the closing text at once on click, before the server has
        // answered.
        assertEquals("关闭中", state.getText().toString());
        // The toast is taken as the sign the server's answer arrived; the ticket is then read back
        // from the server with status 0.
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals(0, ZhiyueApplication.getInstance().getZhiyueModel().getTicket(77L, "").getStatus());
    }

    @Test
    public void ownTicketOffersItsManagerWhoseEntriesShowTheirWordsApartAndOpenTheirScreens() throws Exception {
        // Ticket 78 is posted with the signed-in user's token, so it is the one entry in that
        // user's own list.
        HttpUtils.post(ApiEndpoints.ticketCreateUrl(), Map.of("ticketId", "78", "title", "Oil change", "status", "1",
                "token", me.getString("token")));
        new MyTicketJsApi(caller).doJsApi();
        HomePageTicketListActivity mine = Robolectric.buildActivity(HomePageTicketListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ListView own = mine.findViewById(R.id.lv_ahpl_list);
        // The wait is on laid-out children rather than adapter rows, since the position checks
        // below need rows actually placed on screen.
        waitFor(() -> own.getChildCount() == 1);
        TextView manage = own.getChildAt(0).findViewById(R.id.lmtli_tv_juan_edit);
        assertEquals("管理", manage.getText().toString());
        assertApartInWindow(own.getChildAt(0).findViewById(R.id.lmtli_tv_juan_name), manage);

        manage.performClick();
        MyTicketManagerActivity manager = Robolectric.buildActivity(MyTicketManagerActivity.class,
                shadowOf(mine).getNextStartedActivityForResult().intent).setup().get();
        ImageView back = manager.findViewById(R.id.header_finish);
        assertNotNull(back.getDrawable());
        // Every manager entry, from the back button to the sale switch, must sit apart from each
        // other one in the window.
        assertApartInWindow(back, manager.findViewById(R.id.header_btn_check_ticket), manager.findViewById(R.id.mtm_ll_myticket),
                manager.findViewById(R.id.mtm_ll_ticket_evaluate), manager.findViewById(R.id.mtm_ll_clerk),
                manager.findViewById(R.id.mtm_ll_statistics), manager.findViewById(R.id.mtm_ll_edit_information),
                manager.findViewById(R.id.mtm_ll_instructions), manager.findViewById(R.id.mtm_sv_ticket_switch));
        ViewGroup clerks = manager.findViewById(R.id.mtm_ll_clerk);
        // The clerk entry's first child is its label, and clicking the entry must open the clerk
        // manager.
        assertEquals("店员管理", ((TextView) clerks.getChildAt(0)).getText().toString());
        clerks.performClick();
        assertEquals(ClerkManagerActivity.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportsTabsNameWhatEachListsAndTheChosenOneListsItsOwnClaims() throws Exception {
        // One claim is made so the claimed tab has a row to list.
        ZhiyueApplication.getInstance().getZhiyueModel().buyTicket(77L);
        MyTicketStatisticsActivity.start(caller, 77L, MyTicketStatisticsActivity.MYTICKETS_REQUEST_STATUS_BUY);
        MyTicketStatisticsActivity screen = Robolectric.buildActivity(MyTicketStatisticsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ListAdapter report = ((HeaderViewListAdapter) ((LoadMoreListView) screen.findViewById(R.id.tickey_statisics_list))
                .getListView().getAdapter()).getWrappedAdapter();
        waitFor(() -> report.getCount() == 1);
        RadioButton claimed = screen.findViewById(R.id.mts_rb_buy);
        RadioButton used = screen.findViewById(R.id.mts_rb_consume);
        // The three tabs must sit apart, and the claimed tab is checked because the screen was
        // started with the buy status.
        assertApartInWindow(claimed, used, screen.findViewById(R.id.mts_rb_refund));
        assertTrue(claimed.isChecked());
        assertEquals("已领取", claimed.getText().toString());

        // Switching to the used tab reloads the list; nothing has been used, so the count drops to
        // 0 and the empty-state text shows.
        used.performClick();
        TextView none = screen.findViewById(R.id.text_no_any);
        waitFor(() -> report.getCount() == 0 && none.isShown());
        assertEquals("暂无数据", none.getText().toString());
    }

    @Test
    public void detailsAndVoucherShowTheirBackCloseAndPlaceMarksApart() throws Exception {
        // Ticket 79 carries an address and a phone number so the details screen shows its location
        // and call views.
        HttpUtils.post(ApiEndpoints.ticketCreateUrl(), Map.of("ticketId", "79", "title", "Haircut", "price", "0", "status", "1",
                "address", "3 Lake Road", "telephone", "555"));
        TicketDetailsActivity.start(caller, 79L, 1, "");
        TicketDetailsActivity details = Robolectric.buildActivity(TicketDetailsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // The location text appears only after the ticket loads, so waiting on it makes sure the
        // icons and text are laid out before positions are compared.
        waitFor(() -> "3 Lake Road".contentEquals(((TextView) details.findViewById(R.id.td_tv_location)).getText()));
        ImageView back = details.findViewById(R.id.header_finish);
        ImageView place = details.findViewById(R.id.td_iv_location);
        View call = details.findViewById(R.id.td_iv_telephone_container);
        assertTrue(back.getDrawable() != null && place.getDrawable() != null);
        assertApartInWindow(back, details.findViewById(R.id.td_tv_juan_name), place, details.findViewById(R.id.td_tv_location), call);

        VoTicket bought = new com.google.gson.Gson().fromJson(
                "{\"ticketId\":79,\"title\":\"Haircut\",\"buyStatus\":1,\"sellId\":\"sell-5\",\"address\":\"3 Lake Road\"}", VoTicket.class);
        TicketPopupDetailsActivity.startActivityForResult(caller, bought, 9);
        TicketPopupDetailsActivity voucher = Robolectric.buildActivity(TicketPopupDetailsActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        ImageView close = voucher.findViewById(R.id.iv_close_btn);
        // The close button and the location icon must both have images before their positions are
        // compared.
        assertTrue(close.getDrawable() != null && ((ImageView) voucher.findViewById(R.id.iv_jun_location)).getDrawable() != null);
        assertApartInWindow(voucher.findViewById(R.id.tv_ticket_name), voucher.findViewById(R.id.iv_jun_location),
                voucher.findViewById(R.id.tv_jun_location), voucher.findViewById(R.id.iv_qr_code), close);
    }

    @Test
    public void shopNameOnTheDetailsAndVoucherLiesInItsRowWhichOpensTheMerchantsPageAndTheTitleInItsRow() throws Exception {
        // Ticket 80 carries a shop name and the signed-in user's token, so its merchant is that
        // user and the merchant page link must carry their id.
        HttpUtils.post(ApiEndpoints.ticketCreateUrl(), Map.of("ticketId", "80", "title", "Wash", "price", "0", "status", "1",
                "shopName", "Wu's garage", "token", me.getString("token")));
        TicketDetailsActivity.start(caller, 80L, 1, "");
        TicketDetailsActivity details = Robolectric.buildActivity(TicketDetailsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        TextView name = details.findViewById(R.id.td_tv_jun_corporate_name);
        waitFor(() -> "Wu's garage".contentEquals(name.getText()));
        assertOpensTheMerchantsPage(details, details.findViewById(R.id.td_tv_jun_corporate_name_container), name);

        // The voucher's userId is the signed-in user's id, so its merchant row must open that same
        // user's page.
        TicketPopupDetailsActivity.startActivityForResult(caller, new com.google.gson.Gson().fromJson("{\"ticketId\":80,"
                + "\"title\":\"Wash\",\"shopName\":\"Wu's garage\",\"buyStatus\":1,\"sellId\":\"sell-8\",\"userId\":"
                + me.getString("userId") + "}", VoTicket.class), 9);
        TicketPopupDetailsActivity voucher = Robolectric.buildActivity(TicketPopupDetailsActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        assertOpensTheMerchantsPage(voucher, voucher.findViewById(R.id.tv_ticket_corporate_container),
                voucher.findViewById(R.id.tv_ticket_corporate_name));
        Rect titleRow = new Rect();
        Rect title = new Rect();
        // The voucher title must lie inside its own row's visible rectangle.
        assertTrue(voucher.findViewById(R.id.ticket_title_container).getGlobalVisibleRect(titleRow)
                && voucher.findViewById(R.id.tv_ticket_name).getGlobalVisibleRect(title) && titleRow.contains(title));
    }

    /** The name lies inside the row a user taps, and the tap opens the page of the ticket's merchant. */
    private void assertOpensTheMerchantsPage(Activity screen, View row, View name) throws Exception {
        Rect inRow = new Rect();
        Rect named = new Rect();
        // Both rectangles must be visible, and the row's must contain the name's, so a tap on the
        // name lands on the row.
        assertTrue(row.getGlobalVisibleRect(inRow) && name.getGlobalVisibleRect(named) && inRow.contains(named));
        row.performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        // PERSONAL_HOME is compared with the started component's class name, so it must hold the
        // merchant page's class name.
        assertEquals(IntentExtras.PERSONAL_HOME, page.getComponent().getClassName());
        // The whole intent is flattened to a URI string, so the user id may sit in any extra or in
        // the data.
        assertTrue(page.toUri(0).contains(me.getString("userId")));
    }
}
