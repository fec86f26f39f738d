package com.dormevio.zhiyue.android.view.activity.homepage;

import static com.dormevio.zhiyue.android.view.jsapi.AnsweringScreensTest.useAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest;
import com.dormevio.zhiyue.android.view.activity.article.topic.ScrollSecondLevelTagView;
import com.dormevio.zhiyue.android.view.activity.homepage.ux.UxPersonalHomePageActivity;
import com.dormevio.zhiyue.android.view.activity.vip.ProfileFollowActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.ExpertActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.wellatro.xpage.XPage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiEndpoints;
import app.homepage.PersonalHomePageHeaderView;
import app.homepage.ProfileActivitiesAdapter;
import cn.dorvavia.R;
import json.JsonParser;

/** A user's personal home page, opened with the user's id, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomePageTest {

    @Test
    public void thePageShowsTheUserAndThePostsTheUserPublished() throws Exception {
        // The author posts two items; the other user's post below must not appear on the author's
        // page.
        JSONObject author = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13800006601", "code", "0000")));
        for (String title : new String[]{"周末市集", "二手自行车"}) {
            HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", author.getString("token"), "title", title, "text", title));
        }
        JSONObject other = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13800006602", "code", "0000")));
        HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", other.getString("token"), "title", "别人的帖子", "text", "x"));

        // Only the userId extra is given, so the page loads everything else for that id.
        Intent intent = new Intent(ZhiyueApplication.getInstance(), PersonalHomePageActivity.class)
                .putExtra("userId", author.getString("userId"));
        PersonalHomePageActivity page = Robolectric.buildActivity(PersonalHomePageActivity.class, intent).setup().get();

        ListView list = ((LoadMoreListView) page.findViewById(R.id.personal_home_page_list)).getListView();
        FeedRows.waitFor(() -> list.getAdapter() != null && FeedRows.titles(list).size() == 2);
        // The later post comes first, so the rows are newest first.
        assertEquals(List.of("二手自行车", "周末市集"), FeedRows.titles(list));
        View header = page.getController().getHeader().getHeaderView();
        // The expected name ends in the phone's last four digits.
        assertEquals("用户6601", ((TextView) header.findViewById(R.id.uphph_tv_creator_name)).getText().toString());
        // the user signed up today: the first day in the community
        String joined = ((TextView) header.findViewById(R.id.uphph_tv_creator_join_time)).getText().toString();
        // The join line ends with the day count after a colon; signing up today counts as day 1,
        // not 0.
        assertTrue(joined, joined.endsWith(":1天"));
        // the back button shows, and the fans and follows counts stand above their words, side by side
        assertTrue(((ImageView) page.findViewById(R.id.header_finish)).getDrawable() != null);
        assertEquals("粉丝", ((TextView) header.findViewById(R.id.uphph_tv_fans)).getText().toString());
        assertEquals("关注", ((TextView) header.findViewById(R.id.uphph_tv_follow)).getText().toString());
        DatingMessageFragmentTest.assertApartInWindow(header.findViewById(R.id.uphph_tv_fans_count), header.findViewById(R.id.uphph_tv_fans),
                header.findViewById(R.id.uphph_tv_follow_count), header.findViewById(R.id.uphph_tv_follow));
    }

    @Test
    public void theFansCountOpensTheUsersWhoFollowNotTheOnesFollowed() throws Exception {
        JSONObject star = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13800006611", "code", "0000")));
        JSONObject fan = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13800006612", "code", "0000")));
        JSONObject followed = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13800006613", "code", "0000")));
        // fan follows star and star follows followed, so star has one user each way and the fans
        // list must hold only fan.
        HttpUtils.post(ApiEndpoints.userFollowUrl(), Map.of("token", fan.getString("token"), "userId", star.getString("userId")));
        HttpUtils.post(ApiEndpoints.userFollowUrl(), Map.of("token", star.getString("token"), "userId", followed.getString("userId")));

        Intent intent = new Intent(ZhiyueApplication.getInstance(), PersonalHomePageActivity.class)
                .putExtra("userId", star.getString("userId"));
        PersonalHomePageActivity page = Robolectric.buildActivity(PersonalHomePageActivity.class, intent).setup().get();
        // The controller exists only after the page loads, so it is awaited before its header is
        // used.
        FeedRows.waitFor(() -> page.getController() != null);
        // The click goes to the count view, not to the 粉丝 word under it.
        page.getController().getHeader().getHeaderView().findViewById(R.id.uphph_tv_fans_count).performClick();

        Intent opened = shadowOf(page).getNextStartedActivity();
        ProfileFollowActivity fans = Robolectric.buildActivity(ProfileFollowActivity.class, opened).setup().get();
        // listOf is null until the screen's content holds its ListView, so both the list and its
        // adapter are awaited.
        FeedRows.waitFor(() -> listOf(fans) != null && listOf(fans).getAdapter() != null);
        assertEquals(1, listOf(fans).getAdapter().getCount());
        // The adapter's items are the users' names as strings, so the single fan's name is
        // compared directly.
        assertEquals("用户6612", listOf(fans).getAdapter().getItem(0));
    }

    @Test
    public void aSecondLevelTagChosenBeforeIsSelectedAgainByItsId() throws Exception {
        JSONObject user = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13800006621", "code", "0000")));
        Intent intent = new Intent(ZhiyueApplication.getInstance(), PersonalHomePageActivity.class)
                .putExtra("userId", user.getString("userId"));
        PersonalHomePageActivity page = Robolectric.buildActivity(PersonalHomePageActivity.class, intent).setup().get();
        FeedRows.waitFor(() -> page.getController() != null);
        PersonalHomePageHeaderView header = page.getController().getHeader();
        header.selectedTab = PersonalHomePageHeaderView.TAB_SERVICE;
        // Tag ids 7 and 9 differ from their positions 0 and 1, so choosing by position would pick
        // the wrong tag.
        header.setSecondLevelTags(List.of(new ScrollSecondLevelTagView.TagItem(7, "保洁"), new ScrollSecondLevelTagView.TagItem(9, "维修")));

        // Asks for id 9, which is 维修 at position 1.
        header.selectSecondTab(9);

        // The strip's first child holds one child per tag, in the order the tags were given.
        ViewGroup tags = (ViewGroup) ((ViewGroup) header.getHeaderView().findViewById(R.id.uphph_second_level_tag)).getChildAt(0);
        TextView cleaning = tags.getChildAt(0).findViewById(R.id.name);
        TextView repairs = tags.getChildAt(1).findViewById(R.id.name);
        assertEquals("维修", repairs.getText().toString());
        // the selected tag is the one that can't be tapped again
        assertTrue(cleaning.isEnabled());
        assertTrue(!repairs.isEnabled());
    }

    @Test
    public void aPostOfAKindThePageHasNoRowForLeavesTheListStanding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MixFeedItemBvo ticket = new MixFeedItemBvo();
        ticket.setType("profileTickets");
        // One item of type profileTickets, a kind the page has no row for; the adapter must still
        // return a view.
        ProfileActivitiesAdapter adapter = new ProfileActivitiesAdapter(activity, new ArrayList<>(List.of(ticket)), null, null, false);
        assertNotNull(adapter.getView(1, null, new ListView(activity)));
    }

    /**
     * The follow screen sets a bare ListView as its content; this returns null until then, or when
     * the first child is anything else.
     */
    private static ListView listOf(ProfileFollowActivity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        return content.getChildCount() > 0 && content.getChildAt(0) instanceof ListView ? (ListView) content.getChildAt(0) : null;
    }

    /** The user's page opened from its link, once its header shows the user's expert card. */
    private static Activity expertPage(JSONObject user) throws Exception {
        // The route must open, as its true result asserts; the activity it starts is taken from
        // the application's queue.
        assertTrue(XPage.getInstance().open("/personalcenter/PersonalPage", Map.of("userId", user.getString("userId"))));
        UxPersonalHomePageActivity page = Robolectric.buildActivity(UxPersonalHomePageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The expert line shows only once the header has the user's expert card, so the wait needs
        // it both present and shown.
        FeedRows.waitFor(() -> page.findViewById(R.id.uphph_ll_expert_line) != null
                && page.findViewById(R.id.uphph_ll_expert_line).isShown());
        return page;
    }

    /**
     * Reads a TextView's text by id; an id of any other view type throws ClassCastException.
     */
    private static String text(Activity page, int view) {
        return ((TextView) page.findViewById(view)).getText().toString();
    }

    @Test
    public void viewersWithAndWithoutACardEndorseAnExpertWhosePageAndListKeepTheCount() throws Exception {
        JSONObject expert = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13800006621", "code", "0000")));
        JSONObject withCard = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13800006622", "code", "0000")));
        // The expert and withCard both save a skill description, and so both hold a card;
        // withoutCard saves none, and both kinds of viewer must be able to endorse.
        for (JSONObject user : new JSONObject[]{expert, withCard}) {
            HttpUtils.post(ApiEndpoints.skillDescUrl(), Map.of("token", user.getString("token"), "skillDesc", "修水管"));
        }
        JSONObject withoutCard = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13800006623", "code", "0000")));
        // the app's columns, the experts' among them, as its start-up reads them
        ZhiyueApplication.getInstance().getZhiyueModel().appStartup(1, true, 1080, 1920, "");

        // withCard endorses first, then withoutCard.
        JSONObject[] viewers = {withCard, withoutCard};
        for (int i = 0; i < viewers.length; i++) {
            // Makes the viewer the app's signed-in user, so the endorsement counts for them.
            useAs(viewers[i]);
            Activity page = expertPage(expert);
            assertEquals("认可Ta", text(page, R.id.uphph_tv_expert_accept_ta));
            page.findViewById(R.id.uphph_ll_expert_line).performClick();
            FeedRows.waitFor(() -> "已认可".equals(text(page, R.id.uphph_tv_expert_accept_ta)));
            // The count grows by one per viewer: 1位圈友认可 after withCard, 2位圈友认可 after withoutCard.
            assertEquals((i + 1) + "位圈友认可", text(page, R.id.uphph_tv_expert_accept_num));
        }
        // Keeps the last page opened, withoutCard's, for the list step after the loop.
        Activity page = null;
        for (JSONObject viewer : viewers) {
            useAs(viewer);
            // Each reopened page loads afresh, so each viewer must see their own endorsement and
            // the shared count of 2.
            page = expertPage(expert);
            assertEquals("已认可", text(page, R.id.uphph_tv_expert_accept_ta));
            assertEquals("2位圈友认可", text(page, R.id.uphph_tv_expert_accept_num));
        }

        // an endorsed card opens the experts list, the expert second after the later one
        page.findViewById(R.id.uphph_ll_expert_line).performClick();
        // On an endorsed card the same tap opens ExpertActivity instead; the test builds it from
        // the intent the page started.
        RecyclerView list = Robolectric.buildActivity(ExpertActivity.class, shadowOf(page).getNextStartedActivity())
                .setup().get().findViewById(R.id.ae_rv_list);
        // The list holds the two card holders, withCard and the expert.
        FeedRows.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The RecyclerView is measured and laid out by hand at 1080 by 1920, so that view holders
        // exist to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the expert, listed after withCard.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("用户6621", ((TextView) row.findViewById(R.id.tv_ile_title)).getText().toString());
        // The list writes the count with 名 where the page writes 位.
        assertEquals("2名圈友认可", ((TextView) row.findViewById(R.id.tv_ile_zan_count)).getText().toString());
    }
}
