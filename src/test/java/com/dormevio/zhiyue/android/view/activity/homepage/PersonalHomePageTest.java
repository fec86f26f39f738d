package com.dormevio.zhiyue.android.view.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.vip.ProfileFollowActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.api.ApiEndpoints;
import cn.dorvavia.R;
import json.JsonParser;

/** A user's personal home page, opened with the user's id, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomePageTest {

    @Test
    public void thePageShowsTheUserAndThePostsTheUserPublished() throws Exception {
        JSONObject author = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13800006601", "code", "0000")));
        for (String title : new String[]{"周末市集", "二手自行车"}) {
            HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", author.getString("token"), "title", title, "text", title));
        }
        JSONObject other = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13800006602", "code", "0000")));
        HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", other.getString("token"), "title", "别人的帖子", "text", "x"));

        Intent intent = new Intent(ZhiyueApplication.getInstance(), PersonalHomePageActivity.class)
                .putExtra("userId", author.getString("userId"));
        PersonalHomePageActivity page = Robolectric.buildActivity(PersonalHomePageActivity.class, intent).setup().get();

        ListView list = ((LoadMoreListView) page.findViewById(R.id.personal_home_page_list)).getListView();
        FeedRows.waitFor(() -> list.getAdapter() != null && FeedRows.titles(list).size() == 2);
        assertEquals(List.of("二手自行车", "周末市集"), FeedRows.titles(list));
        assertEquals("用户6601", ((TextView) page.getController().getHeader().getHeaderView()
                .findViewById(R.id.uphph_tv_creator_name)).getText().toString());
    }

    @Test
    public void theFansCountOpensTheUsersWhoFollowNotTheOnesFollowed() throws Exception {
        JSONObject star = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13800006611", "code", "0000")));
        JSONObject fan = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13800006612", "code", "0000")));
        JSONObject followed = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13800006613", "code", "0000")));
        HttpUtils.post(ApiEndpoints.userFollowUrl(), Map.of("token", fan.getString("token"), "userId", star.getString("userId")));
        HttpUtils.post(ApiEndpoints.userFollowUrl(), Map.of("token", star.getString("token"), "userId", followed.getString("userId")));

        Intent intent = new Intent(ZhiyueApplication.getInstance(), PersonalHomePageActivity.class)
                .putExtra("userId", star.getString("userId"));
        PersonalHomePageActivity page = Robolectric.buildActivity(PersonalHomePageActivity.class, intent).setup().get();
        FeedRows.waitFor(() -> page.getController() != null);
        page.getController().getHeader().getHeaderView().findViewById(R.id.uphph_tv_fans_count).performClick();

        Intent opened = shadowOf(page).getNextStartedActivity();
        ProfileFollowActivity fans = Robolectric.buildActivity(ProfileFollowActivity.class, opened).setup().get();
        FeedRows.waitFor(() -> listOf(fans) != null && listOf(fans).getAdapter() != null);
        assertEquals(1, listOf(fans).getAdapter().getCount());
        assertEquals("用户6612", listOf(fans).getAdapter().getItem(0));
    }

    private static ListView listOf(ProfileFollowActivity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        return content.getChildCount() > 0 && content.getChildAt(0) instanceof ListView ? (ListView) content.getChildAt(0) : null;
    }
}
