/*
 * Drives the article screen end to end under Robolectric against the backend reached through
 * HttpUtils. Each test signs users in and posts articles and comments through the API. It then
 * builds ArticleForumActivity from an intent carrying the article id and checks what the screen
 * shows and which activities it starts. Screens are chained by reading the intent a shadowed
 * activity recorded as started and building the next activity from it, so the tap has to come
 * before the build. The signed-in user on the app model and the app-wide event bus outlive a test,
 * which is why sticky events are removed after each one. Asynchronous loads are awaited by handing
 * FeedRows.waitFor a condition on the views.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest;
import com.dormevio.zhiyue.android.view.activity.HomeFeedsTest;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.KeyWordFeedActivity;
import com.dormevio.zhiyue.android.view.activity.article.commentview.CommentInputActivity;
import app.live.model.CommentInputEvent;
import com.dormevio.zhiyue.android.view.activity.homepage.FeedRows;
import com.dormevio.zhiyue.android.view.activity.homepage.ux.UxPersonalHomePageActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiEndpoints;
import app.like.LikeExecutor;
import app.live.model.CountHolder;
import app.share.ShareChannel;
import cn.dorvavia.R;
import io.rong.eventbus.EventBus;
import json.JsonParser;

/** An article opened from its card in a feed, as a signed-in reader sees it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ArticleForumActivityTest {

    /** The comment input leaves its settings as sticky events on the app-wide bus; they go with the test. */
    @After
    public void removeStickyEvents() {
        // Removal is by event class, so whatever instance the bus holds for that class is dropped
        // and the next test's panel starts without it.
        EventBus.getDefault().removeStickyEvent(CountHolder.class);
        EventBus.getDefault().removeStickyEvent(CommentInputEvent.class);
    }

    private static JSONObject signIn(String phone) throws Exception {
        // Returns the parsed login reply. Callers read its "token" for later API calls and its
        // "userId" where the user's id is needed.
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
    }

    /** The comments the screen's list shows, the article at its head left out. */
    private static List<String> comments(ListView list) {
        // The adapter is null until the screen wires the list. The loop's null check then returns
        // an empty list instead of throwing, so waitFor conditions can call this early.
        ListAdapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        // The count includes the header rows, so the loop starts after them. Example: one header
        // and one comment give a count of 2, i takes only the value 1, and the result holds one
        // text.
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount(); i++) {
            // Each row is built fresh with a null convertView, so the text read is what the
            // adapter binds for that position, whether or not the row is on screen.
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.post_text)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theArticleOpenedFromItsCardShowsItsCommentsCountsALikeAndTakesAComment() throws Exception {
        JSONObject author = signIn("13800001501");
        // The post's id from the reply is what the feed row's intent and the opened screen are
        // later checked against.
        String id = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", author.getString("token"),
                "title", "周末跳蚤市场", "text", "本周六上午在社区广场", "clipId", "20001"))).getString("id");
        HttpUtils.post(ApiEndpoints.articleCommentUrl(), Map.of("token", author.getString("token"), "articleId", id, "text", "九点开始"));
        JSONObject reader = signIn("13800001502");
        HomeFeedsTest.useAs(reader);
        // The app's user manager is given the reader's userId from the login reply, so the app
        // holds the reader, not the author, as the current user.
        ZhiyueApplication.getInstance().getZhiyueModel().getUserManager().setUser(JsonParser.parse(
                "{\"id\":\"" + reader.getString("userId") + "\",\"name\":\"reader\"}", User.class));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The keyword is a word that appears in the title just posted.
        KeyWordFeedActivity.start(caller, "", "跳蚤", "跳蚤", "");
        Activity feed = Robolectric.buildActivity(KeyWordFeedActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        ListView rows = ((LoadMoreListView) feed.findViewById(R.id.lmlv_akwf)).getListView();
        // The wait ends only once the adapter holds more rows than its headers and footers
        // together, that is, at least one real feed row.
        FeedRows.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > rows.getHeaderViewsCount()
                + rows.getFooterViewsCount());
        // Taps the first row after the headers. The next assertion pins that row to the article
        // just posted.
        rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).performClick();
        Intent opened = shadowOf(feed).getNextStartedActivity();
        assertEquals(id, opened.getStringExtra(ArticleForumActivity.EXTRA_ARTICLE_ID));

        // The screen is built from the very intent the feed row started, so it sees exactly the
        // extras the feed put there.
        ArticleForumActivity screen = Robolectric.buildActivity(ArticleForumActivity.class, opened).setup().get();
        TextView title = screen.findViewById(R.id.tv_caf_title);
        ListView list = screen.findViewById(R.id.lv_caf_comments);
        // Title and comments load separately, so the wait needs both before any assertion reads
        // them.
        FeedRows.waitFor(() -> title.getText().length() > 0 && comments(list).size() == 1);
        assertEquals("周末跳蚤市场", title.getText().toString());
        assertEquals("本周六上午在社区广场", ((TextView) screen.findViewById(R.id.tv_caf_text)).getText().toString());
        assertEquals(List.of("九点开始"), comments(list));

        TextView likes = screen.findViewById(R.id.tv_caf_agree_count);
        // The reader has not liked yet, so the count starts at "0". A single tap must move it to
        // "1".
        assertEquals("0", likes.getText().toString());
        screen.findViewById(R.id.ll_caf_agree).performClick();
        FeedRows.waitFor(() -> "1".equals(likes.getText().toString()));

        screen.findViewById(R.id.tv_caf_comment).performClick();
        // The comment tap starts the panel for a result, so the intent is taken from the
        // for-result record rather than the plain started list.
        Intent input = shadowOf(screen).getNextStartedActivityForResult().intent;
        CommentInputActivity panel = Robolectric.buildActivity(CommentInputActivity.class, input).setup().get();
        CuttInputView footer = panel.findViewById(R.id.footer);
        // Advances the main looper's clock 600 ms so work the panel posted with a delay has run
        // before text is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        footer.getEditText().setText("我也去");
        footer.getSendButton().performClick();
        // The send is taken as done once the input has been emptied.
        FeedRows.waitFor(() -> footer.getEditText().getText().length() == 0);
        // Hands the panel's result back to the article screen as a cancel with no data. The wait
        // that follows sees the new comment, so the list's refresh does not hang on an OK result.
        shadowOf(screen).receiveResult(input, Activity.RESULT_CANCELED, null);
        FeedRows.waitFor(() -> comments(list).size() == 2);
        // Comments are listed oldest first, so the reply just sent comes after the author's
        // earlier one.
        assertEquals(List.of("九点开始", "我也去"), comments(list));
    }

    @Test
    public void aDislikeTakesBackTheReadersLikeInsteadOfAddingOne() throws Exception {
        JSONObject author = signIn("13800001511");
        String id = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", author.getString("token"),
                "title", "旧书交换", "text", "周日下午", "clipId", "20001"))).getString("id");
        JSONObject reader = signIn("13800001512");
        HomeFeedsTest.useAs(reader);
        Context context = RuntimeEnvironment.getApplication();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // Only the itemId is set on the article the like tasks are given.
        Article article = JsonParser.parse("{\"itemId\":\"" + id + "\"}", Article.class);
        LikeExecutor likes = new LikeExecutor(context, null, model);

        // doInBackground is called directly, so each request runs on the test thread and finishes
        // before the next line. The two calls differ only in the third argument, 1 and then -1.
        assertEquals(0, (int) likes.new LikeTask(article, false, 1, null).doInBackground());
        assertEquals(0, (int) likes.new LikeTask(article, false, -1, null).doInBackground());
        // The count is read back from the article body with the reader's token. After one call
        // with 1 and one with -1 it must end at 0.
        assertEquals(0, JsonParser.parseObject(HttpUtils.get(ApiEndpoints.articleBodyUrl(),
                Map.of("articleId", id, "token", reader.getString("token")))).getInt("agrees"));
    }

    /** Taps the share sheet's channel of the label. */
    public static void tapChannel(String label) {
        // Reads the latest dialog shown, so the share sheet must already be open when this is
        // called. MutualActivityTest uses it too.
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.share_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Every item must be a ShareChannel or the cast throws. A label with no match clicks
            // nothing, so a missing channel only shows up in the caller's later assertion.
            if (label.equals(((ShareChannel) grid.getAdapter().getItem(i)).getLabel())) {
                // The row is built fresh with a null convertView and clicked directly, so the
                // click goes through the row's own listener. Each matching position gets a click.
                grid.getAdapter().getView(i, null, grid).performClick();
            }
        }
    }

    @Test
    public void theShareSheetCopiesAndOpensTheArticlesOwnLink() throws Exception {
        JSONObject author = signIn("13800001511");
        Context context = RuntimeEnvironment.getApplication();
        // Two articles are shared in turn, so a link that ignores the article id would fail on the
        // second one.
        for (String title : new String[]{"旧书交换", "夜跑约伴"}) {
            String id = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", author.getString("token"),
                    "title", title, "text", title, "clipId", "20001"))).getString("id");
            ArticleForumActivity screen = Robolectric.buildActivity(ArticleForumActivity.class,
                    new Intent(context, ArticleForumActivity.class).putExtra(ArticleForumActivity.EXTRA_ARTICLE_ID, id)).setup().get();
            TextView shown = screen.findViewById(R.id.tv_caf_title);
            // The enhanced for gives each pass its own title, which the lambda captures.
            FeedRows.waitFor(() -> title.contentEquals(shown.getText()));

            screen.findViewById(R.id.tv_caf_share).performClick();
            tapChannel(context.getString(R.string.article_share_to_clipboard));
            // Reads the first item of the clipboard's primary clip, which the clipboard channel
            // has just set.
            String link = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
            // The link must point at the local host on some port and end with this article's own
            // id. The link is the failure message, so a mismatch shows it.
            assertTrue(link, link.startsWith("http://127.0.0.1:") && link.endsWith("/article/" + id));
            // The sheet is opened again because tapping a channel is followed by a fresh sheet for
            // the next channel.
            screen.findViewById(R.id.tv_caf_share).performClick();
            tapChannel(context.getString(R.string.article_share_to_browser));
            // The browser channel must open exactly the link the clipboard channel copied.
            assertEquals(link, shadowOf(screen).getNextStartedActivity().getDataString());
        }
    }

    /** Whether the avatar shows the default avatar: as the comment list sets it, or as the image loader draws it (a picture). */
    private static boolean showsDefaultAvatar(ImageView avatar) {
        // Either form counts: a BitmapDrawable, or a drawable whose shadow records it was made
        // from default_avatar_v1. The && binds tighter than ||, so the null check guards only the
        // second test, and instanceof is already false on null.
        return avatar.getDrawable() instanceof BitmapDrawable
                || avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() == R.drawable.default_avatar_v1;
    }

    @Test
    public void eachCommentersNameOpensThatCommentersPage() throws Exception {
        JSONObject author = signIn("13800001521");
        String id = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", author.getString("token"),
                "title", "小区停电通知", "text", "明天上午检修", "clipId", "20001"))).getString("id");
        JSONObject neighbour = signIn("13800001522");
        for (JSONObject commenter : new JSONObject[]{author, neighbour}) {
            // Both the author and the neighbour comment once, in that order, so the rows' floor
            // numbers follow the same order.
            HttpUtils.post(ApiEndpoints.articleCommentUrl(), Map.of("token", commenter.getString("token"), "articleId", id, "text", "收到"));
        }
        // the author answered both questions the neighbour asked
        String helpTag = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.helpUserCreateUrl(), Map.of("token", neighbour.getString("token"),
                "name", "维修"))).getString("id");
        // Two questions from the same neighbour are answered by the author. The expected count of
        // one helped person shows that repeat answers to one asker count once.
        for (String title : new String[]{"谁会修水管", "谁会换灯泡"}) {
            String question = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", neighbour.getString("token"),
                    "title", title, "targetId", helpTag))).getString("id");
            // The author answers each question by commenting on it.
            HttpUtils.post(ApiEndpoints.articleCommentUrl(), Map.of("token", author.getString("token"), "articleId", question, "text", "我会"));
        }
        ArticleForumActivity screen = Robolectric.buildActivity(ArticleForumActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ArticleForumActivity.class).putExtra(ArticleForumActivity.EXTRA_ARTICLE_ID, id)).setup().get();
        ListView list = screen.findViewById(R.id.lv_caf_comments);
        // Waits for both comments before the header and rows are checked.
        FeedRows.waitFor(() -> comments(list).size() == 2);

        // neither the author nor the neighbour has a picture: the article's head and each comment show the default avatar
        ImageView authors = screen.findViewById(R.id.lay_user_info).findViewById(R.id.creatorAvatar);
        // The author's avatar sits in the list's head, in lay_user_info, not in a comment row.
        FeedRows.waitFor(() -> showsDefaultAvatar(authors));
        // the author's card counts the people the author helped
        TextView helped = screen.findViewById(R.id.lay_user_info).findViewById(R.id.tv_aci_help_count);
        // isShown needs the view and every ancestor to be visible, so a hidden parent would also
        // fail this.
        assertTrue(helped.isShown());
        assertEquals("已帮助1人", helped.getText().toString());
        JSONObject[] commenters = {author, neighbour};
        for (int i = 0; i < commenters.length; i++) {
            // Row i is built fresh at header count plus i. commenters[i] is the one who wrote that
            // comment.
            View row = list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
            FeedRows.waitFor(() -> showsDefaultAvatar(row.findViewById(R.id.creatorAvatar)));
            // Floor numbers start at 1: the first comment is floor 1, the second floor 2.
            assertEquals((i + 1) + "楼", ((TextView) row.findViewById(R.id.text_comment_no)).getText().toString());
            View tapped = row.findViewById(R.id.creatorName);
            // The expected name is built from 1521 + i, matching the phone numbers the two
            // commenters signed in with.
            assertEquals("用户" + (1521 + i), ((TextView) tapped).getText().toString());
            // a tap on the name reaches the nearest view that takes taps
            while (!tapped.isClickable()) {
                // Climbs the parents until one takes clicks, so the click lands on the view that
                // holds the listener, as a touch on the name would.
                tapped = (View) tapped.getParent();
            }
            tapped.performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(UxPersonalHomePageActivity.class.getName(), opened.getComponent().getClassName());
            // The started page must receive this commenter's own userId from the login reply.
            assertEquals(commenters[i].getString("userId"), opened.getStringExtra("userId"));
        }
    }

    @Test
    public void louZhuMarksThePostAuthorsCommentsWhoeverViews() throws Exception {
        String[] authors = {"13800001531", "13800001533"};
        // Two posts by different authors are checked in turn; p picks the author and the viewer.
        for (int p = 0; p < authors.length; p++) {
            JSONObject author = signIn(authors[p]);
            String id = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", author.getString("token"),
                    "title", "失物招领" + p, "text", "钥匙一串", "clipId", "20001"))).getString("id");
            JSONObject neighbour = signIn("13800001532");
            // The neighbour comments first and the author second, so row 0 is the neighbour's and
            // row 1 the author's.
            for (JSONObject commenter : new JSONObject[]{neighbour, author}) {
                HttpUtils.post(ApiEndpoints.articleCommentUrl(), Map.of("token", commenter.getString("token"), "articleId", id, "text", "看到了"));
            }
            // a guest views the first post, the neighbour the second
            if (p == 1) {
                // On the first pass no viewer is signed in in this test. On the second the
                // neighbour is, showing the mark does not depend on who views.
                VideoDraftUploadServiceTest.signedIn("13800001532");
            }
            ArticleForumActivity screen = Robolectric.buildActivity(ArticleForumActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ArticleForumActivity.class).putExtra(ArticleForumActivity.EXTRA_ARTICLE_ID, id)).setup().get();
            ListView list = screen.findViewById(R.id.lv_caf_comments);
            FeedRows.waitFor(() -> comments(list).size() == 2);
            List<Integer> marks = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                // Both rows carry the flag text. Only its visibility tells whether the mark shows.
                TextView flag = list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list).findViewById(R.id.creatorFlag);
                assertEquals("楼主", flag.getText().toString());
                marks.add(flag.getVisibility());
            }
            // Expected: hidden on the neighbour's comment and shown on the author's. The "post p"
            // message names which pass failed.
            assertEquals("post " + p, List.of(View.GONE, View.VISIBLE), marks);
        }
    }
}
