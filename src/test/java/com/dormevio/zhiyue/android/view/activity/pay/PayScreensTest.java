/*
 * Opens the red packet and recharge pay screens through their startForResult helpers from a bare
 * caller, then builds each screen from the intent the caller recorded. The tests check how each
 * screen reacts when the server reports its order unpaid, and how the header's back word is
 * labelled, placed and handled.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import static com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest.waitFor;
import static com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest.assertApartInWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.dorvavia.R;

/** The pay screens: each asks the server how its order stands; the pay stand-in leaves every order unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    @Test
    public void redPacketPaymentOfAnUnpaidOrderEndsCancelled() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Order id, pay type, label and 3 go into the intent recorded on caller.
        RedPackagePayActivity.startForResult(caller, "order-9", "redPacket", "红包", 3);
        RedPackagePayActivity screen = Robolectric.buildActivity(RedPackagePayActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();

        // The toast comes only after the order status reply, so it is polled for.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        // After reporting unpaid, the screen's result is RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void rechargeShowsNoAccountRowsAndStaysOpenWhileUnpaid() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RemainingRechargePayActivity.startForResult(caller, "order-10", "recharge", 4);
        RemainingRechargePayActivity screen = Robolectric.buildActivity(RemainingRechargePayActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();

        // The account row is already hidden right after setup, before any reply arrives.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_panp_account).getVisibility());
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // Unlike the red packet screen, the recharge screen stays open after its unpaid toast.
        assertEquals(false, screen.isFinishing());
    }

    @Test
    public void payScreenOffersItsWayBackByAWordBesideItsTitle() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RedPackagePayActivity.startForResult(caller, "order-11", "redPacket", "红包", 3);
        RedPackagePayActivity screen = Robolectric.buildActivity(RedPackagePayActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        TextView back = screen.findViewById(R.id.btn_header_left);
        assertEquals("返回", back.getText().toString());
        assertApartInWindow(back, screen.findViewById(R.id.header_title), screen.findViewById(R.id.tv_panp_pay_type));
        // A tap on the back word finishes the screen.
        back.performClick();
        assertTrue(screen.isFinishing());
    }
}
