/*
 * Opens the merchant-side ticket screens from a plain caller activity and checks their lists,
 * dialogs, layout and error messages. Clerk tests start from a list whose only row is the add
 * entry, add a clerk through its dialog and wait for the server's list to grow. waitFor and rows
 * are shared helpers: waitFor polls a condition while running the main looper, and rows unwraps
 * header adapters so counts cover data rows only. No user is signed in here, so the report screen
 * sends the user to the login screen.
 */
package com.dormevio.zhiyue.android.view.activity.tickets;

import static com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest.assertApartInWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import cn.dorvavia.R;

/** The merchant's ticket screens, opened as the ticket manager opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TicketScreensTest {

    @Test
    public void clerkAddedThroughTheDialogIsListedFromTheServer() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ClerkManagerActivity.start(caller);
        ClerkManagerActivity screen = Robolectric.buildActivity(ClerkManagerActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ListView list = ((LoadMoreListView) screen.findViewById(R.id.clerk_list)).getListView();
        // The first row is the add entry, so a count of 1 means the list has loaded with no clerks
        // yet.
        waitFor(() -> rows(list).getCount() == 1);

        // Clicking the add row opens the dialog, which ShadowDialog hands back as the latest one
        // shown.
        rows(list).getView(0, null, list).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_telephone)).setText("13900001111");
        dialog.findViewById(R.id.tv_btn_right).performClick();
        // A second row means the server accepted the clerk and the list was reloaded from it.
        waitFor(() -> rows(list).getCount() == 2);

        TextView name = rows(list).getView(1, null, list).findViewById(R.id.cmli_tv_name);
        // The name joins a label ending in the phone's last four digits with the full phone number
        // in full-width parentheses.
        assertEquals("用户1111（13900001111）", name.getText().toString());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void clerksListLiesUnderItsTitleWithWordsToAddAndRemoveAndItsDialogOnAPanel() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ClerkManagerActivity.start(caller);
        ClerkManagerActivity screen = Robolectric.buildActivity(ClerkManagerActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ListView list = ((LoadMoreListView) screen.findViewById(R.id.clerk_list)).getListView();
        // Laid-out children are needed here, since the position checks read window coordinates.
        waitFor(() -> list.getChildCount() >= 1);
        TextView add = list.getChildAt(0).findViewById(R.id.cmli_tv_add);
        assertEquals("+ 添加店员", add.getText().toString());
        assertNotNull(((ImageView) screen.findViewById(R.id.btn_back)).getDrawable());
        assertApartInWindow(screen.findViewById(R.id.btn_back), add);

        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Idling lets the dialog finish laying out, so isShown and the position checks below see
        // its final state.
        ShadowLooper.idleMainLooper();
        // The name field is hidden, leaving phone number entry only.
        assertFalse(dialog.findViewById(R.id.et_input_name).isShown());
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_close)).getDrawable());
        assertApartInWindow(dialog.findViewById(R.id.iv_close), dialog.findViewById(R.id.tv_title),
                dialog.findViewById(R.id.et_input_telephone), dialog.findViewById(R.id.tv_btn_left), dialog.findViewById(R.id.tv_btn_right));
        ((EditText) dialog.findViewById(R.id.et_input_telephone)).setText("13900002222");
        dialog.findViewById(R.id.tv_btn_right).performClick();
        // The wait also needs the second child laid out with its name view, because its delete
        // text is compared by position.
        waitFor(() -> rows(list).getCount() == 2 && list.getChildCount() >= 2 && list.getChildAt(1).findViewById(R.id.cmli_tv_name) != null);
        View row = list.getChildAt(1);
        assertEquals("删除", ((TextView) row.findViewById(R.id.cmli_tv_clear)).getText().toString());
        assertApartInWindow(row.findViewById(R.id.cmli_tv_name), row.findViewById(R.id.cmli_tv_clear));
    }

    @Test
    public void clerkRemovalTheServerRefusesIsToldAsFailed() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ClerkManagerActivity.start(caller);
        ClerkManagerActivity screen = Robolectric.buildActivity(ClerkManagerActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(() -> rows(((LoadMoreListView) screen.findViewById(R.id.clerk_list)).getListView()).getCount() == 1);

        screen.removeClerk(404L); // no such clerk: the server refuses
        // The refusal arrives through a toast, so the wait ends once any toast text exists, and
        // then its wording is checked.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ticketReportAsksAGuestToSignInFirst() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // With no signed-in user the report screen sets its title and then starts login for
        // result.
        MyTicketStatisticsActivity.start(caller, 5L, 2);
        MyTicketStatisticsActivity screen = Robolectric.buildActivity(MyTicketStatisticsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        assertEquals("数据报表", ((TextView) screen.findViewById(R.id.tv_real_header_title)).getText().toString());
        assertEquals(VipLoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Returns the wrapped adapter when header or footer views are present, so getCount and getView
     * work on data rows only; otherwise returns the list's adapter unchanged.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Polls up to 200 times, sleeping 25 ms and then running the queued main-looper tasks each
     * time, so about 5 seconds at most; a condition that is already true returns at once. After
     * the loop the condition is asserted once more, so a timeout fails the test with an assertion
     * error rather than passing silently.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
