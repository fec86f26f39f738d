package com.dormevio.zhiyue.android.view.fragment.tickets;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.dormevio.zhiyue.android.api.model.meta.ticket.PostTicket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
