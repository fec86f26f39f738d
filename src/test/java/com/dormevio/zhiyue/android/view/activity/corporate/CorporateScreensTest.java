package com.dormevio.zhiyue.android.view.activity.corporate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.http.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.api.ApiEndpoints;
import cn.dorvavia.R;
import com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest;

/** The company screens, opened the way the app opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CorporateScreensTest {

    /** Runs the main looper until the condition holds (answers come from the stand-in on worker threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds, each moving the looper's clock 50 ms and sleeping 10 ms of real time
        // for worker threads; the condition is checked before every round, so one already true
        // costs nothing.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Checks once more after the loop, so a condition still false after 200 rounds fails the
        // test.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void typingANameListsTheSavedCompaniesAndAPickedOneIsHandedBack() throws Exception {
        // Two companies under owners 7 and 8; the search for Bakery must match only the first.
        HttpUtils.post(ApiEndpoints.corporateUpdateUrl(), Map.of("ownerId", "7", "name", "Sunrise Bakery"));
        HttpUtils.post(ApiEndpoints.corporateUpdateUrl(), Map.of("ownerId", "8", "name", "Moonlight Bar"));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // getNextStartedActivityForResult returns the recorded request, whose intent the screen is
        // then built with.
        CorporateNameSelectActivity.startForResult(caller, CorporateNameSelectActivity.REQUEST_CODE_SELECT_CORPORATE_NAME);
        Intent sent = shadowOf(caller).getNextStartedActivityForResult().intent;
        CorporateNameSelectActivity screen = Robolectric.buildActivity(CorporateNameSelectActivity.class, sent).setup().get();

        ((EditText) screen.findViewById(R.id.cns_ev_search)).setText("Bakery");
        ListView list = screen.findViewById(R.id.cns_lst);
        // The child count must also be 1, so the row has been laid out and getChildAt(0) below has
        // a view to read.
        waitFor(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);

        android.view.View row = list.getChildAt(0);
        // the back button, 完成, the name field and the found company, each in its own place in the window
        DatingMessageFragmentTest.assertApartInWindow(screen.findViewById(R.id.btn_back), screen.findViewById(R.id.cns_tv_achieve),
                screen.findViewById(R.id.cns_ev_search), row.findViewById(R.id.cnsi_tv_name));
        assertEquals("Sunrise Bakery", ((TextView) row.findViewById(R.id.cnsi_tv_name)).getText().toString());
        // Clicking the row's root sets the screen's result intent, read back below.
        row.findViewById(R.id.cnsi_rl_root).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("Sunrise Bakery", result.getStringExtra(CorporateNameSelectActivity.RESULT_CODE_SELECT_ITEM));
        // The expected company id is corp- followed by the owner id saved above.
        assertEquals("corp-7", result.getStringExtra(CorporateNameSelectActivity.RESULT_CODE_SELECT_ITEM_COMPANYID));
    }

    @Test
    public void upgradingWithoutACompanyPageOpensTheCompanyForm() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CorporateOrPersonalActivity.startForResult(caller, 1);
        CorporateOrPersonalActivity screen = Robolectric.buildActivity(CorporateOrPersonalActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();

        // Submit is clicked without choosing personal first.
        screen.findViewById(R.id.tv_btn_submit).performClick();
        // The next screen starts only after a step the test must wait for; peek leaves the request
        // queued for the get below.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CorporateHomeEditActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void choosingPersonalOpensTheJobFormInsteadOfTheUpgrade() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CorporateOrPersonalActivity.startForResult(caller, 1);
        CorporateOrPersonalActivity screen = Robolectric.buildActivity(CorporateOrPersonalActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // Before any choice the button shows the cop_submit string.
        assertEquals(screen.getString(R.string.cop_submit), ((TextView) screen.findViewById(R.id.tv_btn_submit)).getText().toString());

        // Choosing personal first makes the same submit open the job form, checked at once with no
        // wait.
        screen.findViewById(R.id.ll_cop_is_personal).performClick();
        screen.findViewById(R.id.tv_btn_submit).performClick();
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity.class.getName(),
                next.getComponent().getClassName());
        // The extra is read with false as its default, so a missing jobAdd extra fails the test.
        assertTrue(next.getBooleanExtra("jobAdd", false));
    }
}
