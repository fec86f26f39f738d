/*
 * Attaches the ticket form's pages to a bare host, and opens the ticket screen itself. The tests
 * check what each page shows, how typed values are read back into a PostTicket, and that moving to
 * the second page leaves its fields reachable and apart. The company page is seeded on the shared
 * backend over HTTP before the information page loads it.
 */
package com.dormevio.zhiyue.android.view.fragment.tickets;

import static com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest.assertApartInWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ticket.PostTicket;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditAddrMapActivity;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketCreateActivity;
import com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiEndpoints;
import cn.dorvavia.R;

/** The ticket form's pages, as the ticket screen adds them. */
@RunWith(RobolectricTestRunner.class)
public class TicketCreateFragmentsTest {

    @Test
    public void basePageShowsTheTicketBeingEditedAndReadsBackWhatIsTyped() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The first argument fills the title field and the third the price. The comma-separated
        // image string yields two selected images.
        TicketCreateBaseFragment page = TicketCreateBaseFragment.newInstance("洗车券", "周末特惠", 12.5f, 20f, "限本店", 0, "a.jpg,b.jpg", 3);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        EditText title = host.findViewById(R.id.ftcb_et_title);
        EditText price = host.findViewById(R.id.ftcb_et_price);
        assertEquals("洗车券", title.getText().toString());
        assertEquals("12.5", price.getText().toString());

        // A price typed with three decimals keeps only two in the field, so the value read back is
        // 9.99, not the rounded 10.00.
        price.setText("9.999");
        assertEquals("9.99", price.getText().toString());
        // getCreateTicketBase builds the ticket from what the fields hold now, so it carries the
        // edited price alongside the title given at creation.
        PostTicket ticket = page.getCreateTicketBase(null);
        assertEquals("洗车券", ticket.getTitle());
        assertEquals(9.99f, ticket.getPrice(), 1e-6);
        assertEquals(2, ticket.getSelectedImageInfos().size());
    }

    @Test
    public void informationPageTakesTheShopNameFromTheUsersCompanyPage() throws Exception {
        Map<String, String> company = new HashMap<>();
        String userId = ZhiyueApplication.getInstance().getZhiyueModel().getUserId();
        // The user id is added only when the model has one, so the request never carries a null
        // value.
        if (userId != null) {
            company.put("userId", userId);
        }
        company.put("name", "王记汽车美容有限公司");
        company.put("shortName", "王记洗车");
        HttpUtils.post(ApiEndpoints.corporateUpdateUrl(), company);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TicketCreateInformationFragment.newInstance()).commitNow();
        EditText shopName = host.findViewById(R.id.ftci_et_shopName);
        // The field fills only after the page loads the company asynchronously. The short name is
        // expected in it, not the full company name.
        TicketScreensTest.waitFor(() -> shopName.getText().length() > 0);
        assertEquals("王记洗车", shopName.getText().toString());
    }

    @Test
    public void ticketFormNamesEachFieldAndItsAddressFieldIsThereToTapBeforeOneIsChosen() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The call is recorded by the caller's shadow rather than launched. Its intent is then
        // replayed to build the ticket screen with the same extras.
        TicketCreateActivity.startActivityForResult(caller, TicketCreateActivity.REQUEST_CODE_CREATE_TICKET, 2, null);
        TicketCreateActivity screen = Robolectric.buildActivity(TicketCreateActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        assertNotNull(((ImageView) screen.findViewById(R.id.header_finish)).getDrawable());
        assertEquals("标题", ((EditText) screen.findViewById(R.id.ftcb_et_title)).getHint().toString());
        assertEquals("价格（元）", ((EditText) screen.findViewById(R.id.ftcb_et_price)).getHint().toString());
        ((EditText) screen.findViewById(R.id.ftcb_et_title)).setText("洗车券");
        // Next is tapped with a title already typed. Idling the main looper lets the switch to the
        // information page run before its fields are looked up.
        screen.findViewById(R.id.header_btn_next).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        TextView address = screen.findViewById(R.id.ftci_et_address);
        assertEquals("详情地址（点击选择）", address.getHint().toString());
        // The header's back and next buttons and the information page's three fields must each lie
        // apart inside the window.
        assertApartInWindow(screen.findViewById(R.id.header_finish), screen.findViewById(R.id.header_btn_next),
                screen.findViewById(R.id.ftci_et_shopName), address, screen.findViewById(R.id.ftci_et_telephone));
        // Tapping the address field while no address is chosen starts the map picker for a result.
        address.performClick();
        assertEquals(ServiceProductEditAddrMapActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
