package com.dormevio.zhiyue.android.view.activity.corporate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.homepage.FeedRows;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiEndpoints;
import app.live.model.TitleHolder;
import cn.dorvavia.R;
import io.rong.eventbus.EventBus;
import json.JsonParser;
import profile.IntentExtras;

/** A company's page, opened on its jobs tab as the corporateHome web call opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CorporateHomeTest {

    /** The page leaves its title for the screens it opens as a sticky event on the app's one bus. */
    @After
    public void dropTheStickyTitle() {
        EventBus.getDefault().removeStickyEvent(TitleHolder.class);
    }

    @Test
    public void theJobsTabListsAndCountsTheJobsTheOwnerPosted() throws Exception {
        JSONObject owner = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13800005501", "code", "0000")));
        String ownerId = owner.getString("userId");
        HttpUtils.post(ApiEndpoints.corporateUpdateUrl(), Map.of("ownerId", ownerId, "name", "Sunrise Bakery"));
        for (String title : new String[]{"招面包师", "招店员"}) {
            HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", owner.getString("token"), "title", title,
                    "text", "详情请电话联系", "cateId", "7"));
        }
        HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", owner.getString("token"), "title", "新品上市", "text", "欢迎品尝"));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        IntentExtras.startCorporateHome(caller, ownerId, 1);
        Intent sent = shadowOf(caller).getNextStartedActivity();
        CorporateHomeActivity page = Robolectric.buildActivity(CorporateHomeActivity.class, sent).setup().get();

        ListView list = ((com.dormevio.zhiyue.android.view.commen.LoadMoreListView) page.findViewById(R.id.corporate_home_list)).getListView();
        FeedRows.waitFor(() -> list.getAdapter() != null && FeedRows.titles(list).size() == 2);
        assertEquals("Sunrise Bakery", ((TextView) page.findViewById(R.id.tv_real_header_title)).getText().toString());
        assertEquals(List.of("招店员", "招面包师"), FeedRows.titles(list));
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_posts_num)).getText().toString());
        assertEquals(List.of(), buttonsWithoutMark(page.getWindow().getDecorView()));
    }

    /** The image buttons shown on the screen that show no mark (an empty box to tap). */
    private static List<String> buttonsWithoutMark(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof ImageButton && view.isShown() && ((ImageButton) view).getDrawable() == null) {
            found.add(view.getResources().getResourceEntryName(view.getId()));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(buttonsWithoutMark(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
