/*
 * Tests how MenuActionHandler.onClipClick dispatches on a column's columnType and what each
 * resulting screen shows, plus the tag filter screen of a column. Column metadata is parsed from
 * JSON with JsonParser. Each test starts from a bare Activity whose started intents are read back
 * through Robolectric shadows and, where content matters, built into real activities. Tests that
 * need feed content first sign in over HTTP and create posts through the contribution endpoint,
 * then poll with waitUntil until the network-backed list is filled.
 */
package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.KeyWordFeedActivity;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.fixnav.more.MoreActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter.ClipTagFilterSelectorActivity;
import com.dormevio.zhiyue.android.view.activity.order.street.StreetActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.welvivo.WelvivoMainActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

import app.api.ApiEndpoints;
import cn.dorvavia.R;
import holder.ActivityHolder;
import json.JsonParser;
import jsbridge.PageUrls;

/** The home part's menu: the column menu's dispatch, the screens it opens and the tag filter of a column. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    /**
     * Polls the condition for at most 10 seconds, running queued main-looper work and sleeping 10
     * ms between checks. The closing assertTrue turns a timeout into a test failure instead of a
     * silent return.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Signs in the given phone through the code-login endpoint with the fixed code "0000" and
     * returns the parsed answer; its "token" authorizes later posts.
     */
    private static JSONObject signIn(String phone) throws Exception {
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
    }

    /**
     * Creates a post in column clipId under tag tagId; the title is built from the tag, so a feed
     * row shows which tag it was posted under.
     */
    private static void post(JSONObject author, String clipId, String tagId) throws Exception {
        HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", author.getString("token"), "title", "帖子 " + tagId,
                "text", "正文", "clipId", clipId, "tagId", tagId));
    }

    @Test
    public void tagFilterListsTheColumnsTagsAndATappedTagOpensItsPosts() throws Exception {
        // Column 20001 gets one tag twice and another once, while the fourth post goes to column
        // 20002, so the filter for 20001 should list two distinct tags.
        JSONObject author = signIn("13800000011");
        post(author, "20001", "美食");
        post(author, "20001", "出行");
        post(author, "20001", "美食");
        post(author, "20002", "房产");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainMeta meta = new MainMeta();
        meta.setClipId("20001");
        ClipTagFilterSelectorActivity.start(caller, "20001", "同城", meta);
        // start only sends the intent from caller; the screen is then built from that intent,
        // which carries the title and column.
        Intent sent = shadowOf(caller).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(ClipTagFilterSelectorActivity.class, sent).setup().get();
        assertEquals("同城", ((TextView) screen.findViewById(R.id.header_title)).getText().toString());

        ListView groups = screen.findViewById(R.id.dt);
        // The tag groups load asynchronously; the wait ends when the adapter exists and holds one
        // group.
        waitUntil(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 1);
        // A ListView creates child views only during layout, so it is measured and laid out at a
        // phone-sized frame before getChildAt(0) is read.
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 1920);
        assertEquals("同城热议", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_clt_title)).getText().toString());
        GridView tags = groups.getChildAt(0).findViewById(R.id.gv_tfgi_tags);
        // Two tags: the repeated one is counted once, and the tag posted to column 20002 is not
        // listed.
        assertEquals(2, tags.getAdapter().getCount());
        View outing = tags.getAdapter().getView(1, null, tags);
        assertEquals("出行", ((TextView) outing.findViewById(R.id.tv_ctfgi_title)).getText().toString());
        // Clicking this tag starts KeyWordFeedActivity from the filter screen.
        outing.performClick();

        Activity feed = Robolectric.buildActivity(KeyWordFeedActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ListView rows = ((LoadMoreListView) feed.findViewById(R.id.lmlv_akwf)).getListView();
        // The adapter count includes the list's footer views, so they are subtracted to count feed
        // rows only. One row means only the post under the tapped tag is listed.
        waitUntil(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == 1);
        TextView title = rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_feed_item_title);
        assertEquals("帖子 出行", title.getText().toString());
    }

    /**
     * Parses one column's metadata from a JSON literal; the tests below describe each column by
     * columnType, id, name and optional role, sub or itemId.
     */
    private static ClipMeta clip(String json) throws Exception {
        return JsonParser.parse(json, ClipMeta.class);
    }

    /** The handler as a tab (the jobs section's clip tab, a web page's column call) makes it. */
    private static MenuActionHandler handler(Activity activity) {
        // Every request-code slot gets REQUEST_CODE_SECONDARY except the fourth, which gets
        // REQUEST_CODE_DEFAULT. membersOnlyColumnSendsAGuestToSignIn relies on the sign-in screen
        // being started with SECONDARY.
        int secondary = MenuActionHandler.REQUEST_CODE_SECONDARY;
        return new MenuActionHandler(activity, new ActivityHolder(activity), secondary, secondary, secondary,
                MenuActionHandler.REQUEST_CODE_DEFAULT, secondary, secondary, secondary, secondary);
    }

    @Test
    public void columnTypesOpenTheirScreensAndOthersOpenNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MenuActionHandler menu = handler(activity);

        // Column type 46 starts WelvivoMainActivity and passes the column id as EXTRA_CLIP_ID.
        menu.onClipClick(clip("{\"columnType\":46,\"id\":\"20003\",\"name\":\"招聘\"}"), true);
        Intent jobs = shadowOf(activity).getNextStartedActivity();
        assertEquals(WelvivoMainActivity.class.getName(), jobs.getComponent().getClassName());
        assertEquals("20003", jobs.getStringExtra(WelvivoMainActivity.EXTRA_CLIP_ID));

        // 100 is skipped without a word; an unknown type (here a product column) only says so.
        menu.onClipClick(clip("{\"columnType\":100,\"id\":\"1\"}"), true);
        // No toast at all has been shown in this test, so type 100 produced none.
        assertNull(ShadowToast.getTextOfLatestToast());
        menu.onClipClick(clip("{\"columnType\":999,\"id\":\"2\",\"sub\":3,\"itemId\":\"55\"}"), true);
        assertEquals("未知栏目类型", ShadowToast.getTextOfLatestToast());

        // The checked street opens only for its own column, 1022.
        menu.onClipClick(clip("{\"columnType\":23,\"id\":\"7\",\"name\":\"商街\"}"), true);
        // Column 7 of type 23 started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        menu.onClipClick(clip("{\"columnType\":23,\"id\":\"1022\",\"name\":\"商街\"}"), true);
        Intent street = shadowOf(activity).getNextStartedActivity();
        assertEquals(StreetActivity.class.getName(), street.getComponent().getClassName());
        // The street opened for column 1022 carries checked set to true.
        assertTrue(street.getBooleanExtra("checked", false));
    }

    @Test
    public void datingColumnOpensItsPageInTheWebScreen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        handler(activity).onClipClick(clip("{\"columnType\":48,\"id\":\"20005\",\"name\":\"交友\"}"), true);
        // The browser screen is checked only after queued main-looper work has run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleBorwser.class.getName(), page.getComponent().getClassName());
        // The page address is the date page URL followed by "?clipId=" and the column id, here
        // "?clipId=20005".
        assertEquals(PageUrls.getDatePageUrl() + "?clipId=20005", SimpleBorwser.getInputUrl(page));
    }

    @Test
    public void inviteColumnOpensNothingForAUserWithoutAnInvitePage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        handler(activity).onClipClick(clip("{\"columnType\":33,\"id\":\"20006\",\"name\":\"邀请\"}"), true);
        // A type 33 column starts no activity for the test user.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void membersOnlyColumnSendsAGuestToSignIn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With role 1 and no one signed in, the handler shows a toast and starts VipLoginActivity
        // for a result instead of opening the column.
        handler(activity).onClipClick(clip("{\"columnType\":46,\"id\":\"20003\",\"role\":1}"), true);
        assertEquals("仅登录用户才可以查看", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VipLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The request code comes from the handler's constructor arguments.
        assertEquals(MenuActionHandler.REQUEST_CODE_SECONDARY, login.requestCode);
    }

    @Test
    public void feedColumnWithoutTagsShowsItsPosts() throws Exception {
        JSONObject author = signIn("13800000012");
        // This post has no tagId, and the next post goes to column 302, so column 301's feed
        // should hold only this post.
        HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", author.getString("token"), "title", "周末集市",
                "text", "正文", "clipId", "301"));
        post(author, "302", "房产");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        handler(activity).onClipClick(clip("{\"columnType\":0,\"id\":\"301\",\"name\":\"生活\"}"), true);
        Activity feed = Robolectric.buildActivity(KeyWordFeedActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView rows = ((LoadMoreListView) feed.findViewById(R.id.lmlv_akwf)).getListView();
        waitUntil(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == 1);
        TextView title = rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_feed_item_title);
        assertEquals("周末集市", title.getText().toString());
    }

    @Test
    public void feedColumnReachedByATagLinkOpensThatTagsFeed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The link supplier gives a tag link, which sends the column to that tag's feed instead of
        // its plain one.
        handler(activity).onClipClickWithLink(clip("{\"columnType\":0,\"id\":\"301\",\"name\":\"生活\"}"), true,
                () -> Map.of("type", "tag", "id", "美食", "name", "美食"));
        Intent feed = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeyWordFeedActivity.class.getName(), feed.getComponent().getClassName());
        // The column id comes from the clip, while the category id and name come from the link's
        // id and name.
        assertEquals("301", feed.getStringExtra(KeyWordFeedActivity.CLIPID));
        assertEquals("美食", feed.getStringExtra(KeyWordFeedActivity.CATEGORYID));
        assertEquals("美食", feed.getStringExtra(KeyWordFeedActivity.NAME));
    }

    @Test
    public void moreColumnListsTheAppsColumnsAndOpensTheTappedOne() throws Exception {
        // Registers a type 46 column in the application's column list, so the more screen has
        // exactly one entry to show.
        ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().addClipMeta(
                clip("{\"columnType\":46,\"id\":\"20003\",\"name\":\"招聘\"}"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        handler(activity).onClipClick(clip("{\"columnType\":35,\"id\":\"9\",\"name\":\"更多\"}"), true);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        Activity more = Robolectric.buildActivity(MoreActivity.class, sent).setup().get();
        ListView columns = more.findViewById(R.id.am_lv_clips);
        // Only the column added above is listed.
        assertEquals(1, columns.getAdapter().getCount());
        // Clicking position 0 opens the listed type 46 column, which starts WelvivoMainActivity.
        columns.performItemClick(null, 0, 0);
        Intent jobs = shadowOf(more).getNextStartedActivity();
        assertEquals(WelvivoMainActivity.class.getName(), jobs.getComponent().getClassName());
    }
}
