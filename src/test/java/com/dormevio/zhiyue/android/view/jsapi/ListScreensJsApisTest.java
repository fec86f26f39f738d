/*
 * Robolectric tests that open list screens the way a web page does and check that each shows the
 * server's data for the right user. Each test first seeds the server through `HttpUtils` posts:
 * sign-ins with code "0000", posts, comments, shops, coupons and help questions. It then either
 * calls a `JsApi` on an activity from `WebCalls` or routes through `XPage`, builds the screen from
 * the intent that was started, and reads rows once `waitFor` sees the expected count. Each test
 * signs in its own phone numbers. The asserted display names follow their last four digits; for
 * example, 13800009102 shows as "用户9102".
 */
package com.dormevio.zhiyue.android.view.jsapi;

import static com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest.signedIn;
import static com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest.waitFor;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.activity;
import static com.dormevio.zhiyue.android.view.jsapi.WebCalls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualRankingActivity;
import com.dormevio.zhiyue.android.view.activity.homepage.HomePageShopListActivity;
import com.dormevio.zhiyue.android.view.activity.homepage.HomePageTicketListActivity;
import com.dormevio.zhiyue.android.view.activity.homepage.ux.UxPersonalHomePageActivity;
import com.dormevio.zhiyue.android.view.activity.vip.master.MasterListActivity;
import com.wellatro.xpage.XPage;
import com.dormevio.zhiyue.android.view.activity.vip.master.MasterRankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiEndpoints;
import cn.dorvavia.R;
import json.JsonParser;

/** The screens that first came with only their callers, opened the way a page opens them, showing the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensJsApisTest {

    /**
     * Signs in by phone with the fixed code "0000" and returns the server's parsed answer, whose
     * "token" and "userId" the tests read.
     */
    private static JSONObject signIn(String phone) throws Exception {
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
    }

    /**
     * Creates a post whose title also serves as its text, and returns the new post's id so it can
     * be commented on.
     */
    private static String post(JSONObject author, String title) throws Exception {
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.contribPostUrl(),
                Map.of("token", author.getString("token"), "title", title, "text", title))).getString("id");
    }

    /**
     * Posts a reply with fixed text under the given article, signed as the author's token.
     */
    private static void comment(JSONObject author, String articleId) throws Exception {
        HttpUtils.post(ApiEndpoints.articleCommentUrl(), Map.of("token", author.getString("token"), "articleId", articleId, "text", "试试"));
    }

    /** Opens the screen the page's call started. */
    private static <T extends Activity> T opened(Activity page, Class<T> screen) {
        // `getNextStartedActivity` consumes the intent, so a second screen started by the same
        // call would need another read.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the started intent itself, so the extras the `JsApi` put there
        // reach it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text of the view in the list's row, once the list shows that many rows. */
    private static String rowText(RecyclerView list, int rows, int row, int view) throws InterruptedException {
        // The adapter fills after a background load, so this polls until the count matches before
        // any row is read.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        list.measure(0, 0);
        // Without a measure and layout pass the `RecyclerView` binds no view holders, and
        // `findViewHolderForAdapterPosition` would return null. Only rows that fit in the
        // 1080×1920 area get one.
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        return ((TextView) item.findViewById(view)).getText().toString();
    }

    @Test
    public void talentHomeListsTheUsersTalentsWithItsPlaces() throws Exception {
        // Another user posts before 9102 signs in, so the signed-in user's own data comes
        // alongside someone else's on the server.
        post(signIn("13800009101"), "早市开张");
        signedIn("13800009102");
        Activity page = activity();
        call(new TalentHomeJsApi(page), "http://h/jsapi/talentHome");
        MasterListActivity screen = opened(page, MasterListActivity.class);

        RecyclerView list = screen.findViewById(R.id.rv_aml_list);
        assertEquals("本周排名：2", rowText(list, 3, 0, R.id.tv_limh_rank));
        assertEquals("活跃达人", rowText(list, 3, 0, R.id.tv_limh_title));
        assertEquals("未获得", rowText(list, 3, 0, R.id.tv_limh_time));
        assertEquals("用户9102", ((TextView) screen.findViewById(R.id.tv_aml_name)).getText().toString());
    }

    @Test
    public void talentRankListsTheUsersBestFirst() throws Exception {
        // 9103 posts twice and 9104 once, so 9103 ranks first with "活跃度 2" and 9104 follows with
        // "活跃度 1".
        JSONObject busy = signIn("13800009103");
        post(busy, "一");
        post(busy, "二");
        post(signIn("13800009104"), "三");
        signedIn("13800009112");
        Activity page = activity();
        call(new TalentRankJsApi(page), "http://h/jsapi/talentRank/1/all/city");
        MasterRankActivity screen = opened(page, MasterRankActivity.class);

        RecyclerView list = screen.findViewById(R.id.rv_amr_list);
        assertEquals("用户9103", rowText(list, 3, 0, R.id.tv_lmr_name));
        assertEquals("活跃度 2", rowText(list, 3, 0, R.id.tv_lmr_effect));
        assertEquals("活跃度 1", rowText(list, 3, 1, R.id.tv_lmr_effect));
        // the signed-in user likes the first two talents; each row shows its like
        for (int row = 0; row < 2; row++) {
            assertEquals("0", rowText(list, 3, row, R.id.tv_lmr_love));
            // The click goes to the row's bound view, which exists because `rowText` has just laid
            // the list out.
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_lmr_love).performClick();
            // The lambda below needs an effectively final copy of the loop index.
            int liked = row;
            // The like count updates after the server answers, so this polls. `rowText` declares
            // `InterruptedException`, and the lambda turns it into a false poll result.
            waitFor(() -> {
                try {
                    return "1".equals(rowText(list, 3, liked, R.id.tv_lmr_love));
                } catch (InterruptedException e) {
                    return false;
                }
            });
        }
        // The third row was never clicked, so its count must still read "0".
        assertEquals("0", rowText(list, 3, 2, R.id.tv_lmr_love));
    }

    @Test
    public void myShopListsTheUsersShopsWithTheirAddresses() throws Exception {
        JSONObject me = signIn("13800009105");
        // Only this user's shop carries an `ownerAddress`, and that is the address the row must
        // show.
        HttpUtils.post(ApiEndpoints.orderSimpleUrl(), Map.of("token", me.getString("token"), "title", "街角面包房", "ownerAddress", "和平路1号"));
        // A second user's shop; the list must leave it out, which the count of 1 below checks.
        HttpUtils.post(ApiEndpoints.orderSimpleUrl(), Map.of("token", signIn("13800009106").getString("token"), "title", "别人的店"));
        signedIn("13800009105");
        Activity page = activity();
        call(new MyShopJsApi(page), "http://h/jsapi/myShop");
        ListView list = opened(page, HomePageShopListActivity.class).findViewById(R.id.lv_ahpl_list);

        waitFor(() -> list.getAdapter().getCount() == 1);
        // Passing a null convert view makes the adapter inflate and bind a fresh row outside any
        // layout pass.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("街角面包房", ((TextView) row.findViewById(R.id.msli_tv_sell_name)).getText().toString());
        assertEquals("和平路1号", ((TextView) row.findViewById(R.id.msli_tv_sell_address)).getText().toString());
    }

    @Test
    public void myTicketListsTheCouponsTheUserGivesOut() throws Exception {
        JSONObject me = signIn("13800009107");
        // The comma-separated tags "新店,限时" are expected to become two tag views, and `sellOutCnt`
        // 3 the "3人已领取" label.
        HttpUtils.post(ApiEndpoints.ticketCreateUrl(), Map.of("token", me.getString("token"), "ticketId", "77", "title", "满100减20",
                "price", "0", "sellOutCnt", "3", "tags", "新店,限时"));
        // A coupon from someone else, which must not appear in this user's list.
        HttpUtils.post(ApiEndpoints.ticketCreateUrl(), Map.of("token", signIn("13800009108").getString("token"), "title", "别人的券"));
        signedIn("13800009107");
        Activity page = activity();
        call(new MyTicketJsApi(page), "http://h/jsapi/myTicket");
        ListView list = opened(page, HomePageTicketListActivity.class).findViewById(R.id.lv_ahpl_list);

        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("满100减20", ((TextView) row.findViewById(R.id.lmtli_tv_juan_name)).getText().toString());
        assertEquals("3人已领取", ((TextView) row.findViewById(R.id.lmtli_tv_juan_buyNum)).getText().toString());
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.ll_juan_tag_container)).getChildCount());
    }

    @Test
    public void personalPageListsThePostsOfItsUser() throws Exception {
        JSONObject author = signIn("13800009108");
        post(author, "旧书出售");
        // `XPage` starts the screen through the application, so the intent is read from the
        // application's shadow rather than an activity's.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(XPage.getInstance().open("/personalcenter/PersonalPage", Map.of("userId", author.getString("userId"))));
        UxPersonalHomePageActivity screen = Robolectric.buildActivity(UxPersonalHomePageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // The controller is set once the user's data has loaded; the list is only read after that.
        waitFor(() -> screen.getController() != null);
        // The page's list is the first child of the header container.
        ListView list = (ListView) ((ViewGroup) screen.findViewById(R.id.personal_home_page_header)).getChildAt(0);
        // Two items: position 0 is the user's header and position 1 is the single post.
        waitFor(() -> list.getAdapter().getCount() == 2 && list.getChildCount() > 0);
        TextView name = list.getChildAt(0).findViewById(R.id.uphph_tv_creator_name);
        assertEquals("用户9108", name.getText().toString());
        assertTrue(onScreen(name));
        // the posts follow the header as the list scrolls
        list.setSelection(1);
        waitFor(() -> list.getLastVisiblePosition() == 1);
        // `ListView` keeps children only for visible rows, so the child index is the position
        // minus the first visible one. With the first visible position at 1, this is child 0.
        TextView title = list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.feed_item_title);
        assertEquals("旧书出售", title.getText().toString());
        assertTrue(onScreen(title));

        View back = screen.findViewById(R.id.btn_back);
        assertTrue(onScreen(back));
        // The back button must finish the screen rather than just hide it.
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void personalPageShowsTheExpertCardOfAUserWhoDescribedASkillOnly() throws Exception {
        JSONObject expert = signIn("13800009113");
        // This user only describes a skill, with no other expert data, and that is enough for the
        // card to show.
        HttpUtils.post(ApiEndpoints.skillDescUrl(), Map.of("token", expert.getString("token"), "skillDesc", "修水管"));
        JSONObject other = signIn("13800009114");
        // the app's columns, as its start-up reads them
        ZhiyueApplication.getInstance().getZhiyueModel().appStartup(1, true, 1080, 1920, "");

        // The same checks run for a user with a skill and one without. Identity comparison on
        // `user` tells them apart.
        for (JSONObject user : new JSONObject[]{expert, other}) {
            assertTrue(XPage.getInstance().open("/personalcenter/PersonalPage", Map.of("userId", user.getString("userId"))));
            UxPersonalHomePageActivity screen = Robolectric.buildActivity(UxPersonalHomePageActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            waitFor(() -> screen.getController() != null);
            ListView list = (ListView) ((ViewGroup) screen.findViewById(R.id.personal_home_page_header)).getChildAt(0);
            waitFor(() -> list.getChildCount() > 0);
            View card = list.getChildAt(0).findViewById(R.id.uphph_ll_expert_line);
            if (user == expert) {
                // Visible alone is not enough: the card must also have a height, so it takes up
                // space in the header.
                assertTrue(card.isShown() && card.getHeight() > 0);
                assertEquals("修水管", ((TextView) card.findViewById(R.id.uphph_tv_expert_name)).getText().toString());
            } else {
                // A user without a skill gets no card at all, not an empty one.
                assertEquals(View.GONE, card.getVisibility());
            }
            // leaving the page: its posts' answer, should it come later, finds it finishing and leaves it be
            screen.finish();
        }
    }

    /** Whether the view shows inside the window: shown, with a height, its visible part within the window's bounds. */
    private static boolean onScreen(View view) {
        // Receives the visible part of the view in window coordinates.
        Rect shown = new Rect();
        View window = view.getRootView();
        // The left edge is not checked. A view scrolled out above the top, or laid out past the
        // root view's height or width, counts as off screen.
        return view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(shown)
                && shown.top >= 0 && shown.bottom <= window.getHeight() && shown.right <= window.getWidth();
    }

    @Test
    public void personalPageOfAMissingUserShowsItsFailureView() throws Exception {
        // No user has this id, so the load fails.
        assertTrue(XPage.getInstance().open("/personalcenter/PersonalPage", Map.of("userId", "no-such-user")));
        UxPersonalHomePageActivity screen = Robolectric.buildActivity(UxPersonalHomePageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        // The failure view appears only after the load fails, so the test waits for it to exist
        // before it looks for it on screen.
        waitFor(() -> screen.findViewById(R.id.tv_le_empty) != null);
        TextView failed = screen.findViewById(R.id.tv_le_empty);
        waitFor(() -> onScreen(failed));
        assertEquals("加载失败", failed.getText().toString());
        // The failure is reported twice, once in the view and once as a toast.
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        // A failed load leaves no controller behind.
        assertEquals(null, screen.getController());
        // a tap on the failure view loads the user again, which fails again
        int toasts = ShadowToast.shownToastCount();
        ((View) failed.getParent()).performClick();
        // The retry fails too, so exactly one more toast must show.
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
    }

    @Test
    public void helperWeekListRanksWhoHelpedMostPeople() throws Exception {
        JSONObject asker = signIn("13800009109");
        JSONObject busy = signIn("13800009110");
        JSONObject other = signIn("13800009111");
        // The asker creates a help tag. Posts that target its id are questions; a post without it,
        // like the chat below, is not.
        String helpTag = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.helpUserCreateUrl(), Map.of("token", asker.getString("token"),
                "name", "修理"))).getString("id");
        List<String> questions = new ArrayList<>();
        // The asker writes questions 0 and 1, and busy writes question 2.
        for (JSONObject author : new JSONObject[]{asker, asker, busy}) {
            questions.add(JsonParser.parseObject(HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", author.getString("token"),
                    "title", "哪里修自行车", "targetId", helpTag))).getString("id"));
        }
        // busy answers three times, to two questions of one asker; the other user twice, to two askers
        comment(busy, questions.get(0));
        comment(busy, questions.get(0));
        comment(busy, questions.get(1));
        comment(other, questions.get(0));
        comment(other, questions.get(2));
        // The asker's own reply to their own question earns them no place in the list, which has
        // only two rows.
        comment(asker, questions.get(0));
        // a chat, not a question: the replies there count for no one
        String chat = post(other, "周末打篮球");
        for (int i = 0; i < 3; i++) {
            comment(asker, chat);
        }
        // The list is opened with no one signed in.
        Activity page = activity();
        call(new HelperWeekListJsApi(page), "http://h/jsapi/helperWeekList");
        RecyclerView list = opened(page, MutualRankingActivity.class).findViewById(R.id.rv_amrm);

        // The other user helped two people: the asker via question 0 and busy via question 2. Busy
        // replied three times but only ever to the asker, so they helped one person and rank
        // second.
        assertEquals("用户9111", rowText(list, 2, 0, R.id.tv_imr_name));
        assertEquals("本周帮助了2人，得到0赞", rowText(list, 2, 0, R.id.tv_imr_contribution_help));
        assertEquals("用户9110", rowText(list, 2, 1, R.id.tv_imr_name));
        assertEquals("本周帮助了1人，得到0赞", rowText(list, 2, 1, R.id.tv_imr_contribution_help));
    }
}
