package com.dormevio.zhiyue.android.view.fragment.tickets;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ticket.PostTicket;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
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
        TicketCreateBaseFragment page = TicketCreateBaseFragment.newInstance("洗车券", "周末特惠", 12.5f, 20f, "限本店", 0, "a.jpg,b.jpg", 3);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        EditText title = host.findViewById(R.id.ftcb_et_title);
        EditText price = host.findViewById(R.id.ftcb_et_price);
        assertEquals("洗车券", title.getText().toString());
        assertEquals("12.5", price.getText().toString());

        price.setText("9.999");
        assertEquals("9.99", price.getText().toString());
        PostTicket ticket = page.getCreateTicketBase(null);
        assertEquals("洗车券", ticket.getTitle());
        assertEquals(9.99f, ticket.getPrice(), 1e-6);
        assertEquals(2, ticket.getSelectedImageInfos().size());
    }

    @Test
    public void informationPageTakesTheShopNameFromTheUsersCompanyPage() throws Exception {
        Map<String, String> company = new HashMap<>();
        String userId = ZhiyueApplication.getInstance().getZhiyueModel().getUserId();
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
        TicketScreensTest.waitFor(() -> shopName.getText().length() > 0);
        assertEquals("王记洗车", shopName.getText().toString());
    }
}
