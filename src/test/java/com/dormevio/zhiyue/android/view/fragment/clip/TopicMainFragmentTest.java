/*
 * Drives TopicMainFragment, the class chosen for columnType 37, through its feed, its posting
 * flow, the mutual-help head, its exposure receivers and its exposure log. Most tests prepare data
 * straight through the server API with HttpUtils and register a column meta. They then either open
 * the fragment alone with openTab or reach it inside the main screen through
 * MainScreenTest.mainScreen and tapText. Since loading runs in the background, the helpers and
 * loops alternate idling the main looper with short real sleeps until the expected rows appear or
 * a round limit runs out. commitClipsReceivers counts "commitClips" receivers in the
 * LocalBroadcastManager's private action table, so the exposure tests can see a registration and
 * its removal when the fragment goes.
 */
package com.dormevio.zhiyue.android.view.fragment.clip;

import static com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest.postedArticle;
import static com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest.signedIn;
import static com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ReportedData;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoPreviewActivity;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualRankingActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.help.HelpTagSelectorActivity;
import com.dormevio.zhiyue.android.view.activity.help.HelpTougaoActivity;
import com.dormevio.zhiyue.android.view.activity.help.HelpWaitMeReplyActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.dormevio.zhiyue.android.view.commen.ListController;
import com.dormevio.zhiyue.android.view.widget.FloatFixView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiEndpoints;
import cn.dorvavia.MainScreenTest;
import cn.dorvavia.R;
import json.JsonParser;

/**
 * A topic column (type 37) opened as the tab host opens it lists the column's posts from the server, newest first, and
 * posts to it; on the main screen, the head of its mutual-help tab makes the user a helper and then offers the questions,
 * and a question asked from its post menu shows in that tab.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicMainFragmentTest {

    @Test
    public void topicColumnTabListsTheColumnsPostsNewestFirst() throws Exception {
        // One token signs all three posts; the middle one goes to another column and must be
        // filtered out of this tab.
        JSONObject poster = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000081", "code", "0000")));
        for (String[] post : new String[][]{{"clip-topic-tab", "Lanterns on the river", "Saturday night"},
                {"clip-other", "Elsewhere", "Not here"}, {"clip-topic-tab", "Best noodles in town", "Near the station"}}) {
            HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", poster.getString("token"), "clipId", post[0],
                    "title", post[1], "text", post[2]));
        }
        // Registered after the posts but before openTab, which asserts that this id maps to
        // TopicMainFragment.
        ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().addClipMeta(
                JsonParser.parse("{\"columnType\":37,\"id\":\"clip-topic-tab\",\"name\":\"Town talk\"}", ClipMeta.class));

        // shown polls until four texts are gathered; each row yields its title then its text, so
        // the newer post's pair comes first.
        TopicMainFragment tab = openTab("clip-topic-tab");
        // each row shows its post's title and text
        assertEquals(List.of("Best noodles in town", "Near the station", "Lanterns on the river", "Saturday night"), shown(tab, 4));
    }

    @Test
    public void eachTabOfTheTopicColumnOnTheMainScreenListsThePostsInItsOwnOrder() throws Exception {
        // The poster writes every post and creates the help tag; the reader only gives the like
        // and the replies that drive the sort orders.
        JSONObject poster = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000086", "code", "0000")));
        JSONObject reader = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000087", "code", "0000")));
        // The created tag's id becomes the targetId of the middle post only; the other two posts
        // carry an empty targetId, so only the middle one is expected on the 互助 tab.
        String helpTag = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.helpUserCreateUrl(), Map.of("token", poster.getString("token"),
                "name", "维修"))).getString("id");
        List<String> ids = new ArrayList<>();
        // Posts go to column "20005" oldest first, and ids keeps that order, so ids.get(0) is the
        // oldest and ids.get(2) the newest.
        for (String[] post : new String[][]{{"旧书换新书", ""}, {"谁会修水管", helpTag}, {"周末去爬山", ""}}) {
            ids.add(JsonParser.parseObject(HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", poster.getString("token"),
                    "clipId", "20005", "title", post[0], "targetId", post[1]))).getString("id"));
        }
        // the oldest post is liked once, the newest gets two replies, the question neither
        HttpUtils.post(ApiEndpoints.articleLikeUrl(), Map.of("token", reader.getString("token"), "articleId", ids.get(0)));
        for (String reply : new String[]{"我去", "算我一个"}) {
            HttpUtils.post(ApiEndpoints.articleCommentUrl(), Map.of("token", reader.getString("token"), "articleId", ids.get(2), "text", reply));
        }

        // Opens the app's main screen and taps "话题" to reach the topic column inside it.
        FixNavActivity main = MainScreenTest.mainScreen();
        tapText(main.findViewById(android.R.id.tabs), "话题");
        // LinkedHashMap keeps insertion order, so the sub-tabs are visited in this order. Traced
        // from the data: 最新 is newest first, 推荐 starts with the liked ids.get(0), 最火 starts with
        // the twice-replied ids.get(2), and 互助 holds only the tagged post.
        Map<String, List<String>> orders = new LinkedHashMap<>();
        orders.put("最新", List.of("周末去爬山", "谁会修水管", "旧书换新书"));
        orders.put("推荐", List.of("旧书换新书", "周末去爬山", "谁会修水管"));
        orders.put("最火", List.of("周末去爬山", "旧书换新书", "谁会修水管"));
        orders.put("互助", List.of("谁会修水管"));
        // The column is found among the activity's fragments by type; findFirst().get() throws if
        // the main screen holds none.
        TopicMainFragment column = (TopicMainFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TopicMainFragment).findFirst().get();
        for (Map.Entry<String, List<String>> tab : orders.entrySet()) {
            tapText(main.findViewById(android.R.id.tabcontent), tab.getKey());
            ListView rows = column.controller.getListController().getListView();
            // Up to 300 rounds, stopping once the visible titles match; a mismatch shows only at
            // the assertion below, which carries the sub-tab's name as its message.
            for (int i = 0; i < 300 && !titlesOnScreen(rows).equals(tab.getValue()); i++) {
                // as a user scrolls past the tab's head (the mutual-help tab's fills the screen) to its first post
                rows.setSelection(rows.getHeaderViewsCount());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            assertEquals(tab.getKey(), tab.getValue(), titlesOnScreen(rows));
        }
    }

    @Test
    public void aPostWrittenFromTheTabsPostButtonShowsInTheTabsFeed() throws Exception {
        // Signs the app in with this phone before the tab opens, so the post form can submit.
        signedIn("13800000082");
        ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().addClipMeta(
                JsonParser.parse("{\"columnType\":37,\"id\":\"clip-topic-post\",\"name\":\"Town talk\"}", ClipMeta.class));
        TopicMainFragment tab = openTab("clip-topic-post");
        // The new column has no posts, so shown runs its minimum 20 rounds and returns an empty
        // list.
        assertEquals(List.of(), shown(tab, 0));

        // The head's right button starts the post form for a result; its request code 111 is the
        // one passed later to onActivityResult.
        tab.controller.headerRight.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(tab.getActivity()).getNextStartedActivityForResult();
        assertEquals(111, asked.requestCode);
        // The form is built from the very intent the tab sent, so it gets whatever extras the tab
        // put there.
        SubjectPostActivity form = Robolectric.buildActivity(SubjectPostActivity.class, asked.intent).setup().get();
        ((EditText) form.findViewById(R.id.post_title)).setText("Kite day");
        ((EditText) form.findViewById(R.id.post_content)).setText("On the hill at ten");
        form.findViewById(R.id.btn_post).performClick();
        // Three seconds of looper time lets the form's submit finish before its result and its
        // next activity are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Intent preview = shadowOf(form).getNextStartedActivity();
        // The preview's root layout is the first child of its content view, and its last child is
        // the control clicked to go on.
        ViewGroup page = (ViewGroup) ((ViewGroup) Robolectric.buildActivity(TougaoPreviewActivity.class, preview).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        page.getChildAt(page.getChildCount() - 1).performClick();
        // Robolectric records started services without running them, so the test builds
        // VideoDraftUploadService from the recorded intent and runs its start command itself.
        Robolectric.buildService(VideoDraftUploadService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);

        // back on the main screen, which hands the form's result to the tab: the tab reads its feed again
        waitFor(() -> {
            try {
                // Polls until the server lists an article for the column; any exception counts as
                // not yet.
                return postedArticle(RuntimeEnvironment.getApplication(), "clip-topic-post") != null;
            } catch (Exception e) {
                return false;
            }
        });
        // Delivered directly with the tab's own request code; the tab then reads its feed again,
        // and shown waits for the title and text.
        tab.onActivityResult(asked.requestCode, Activity.RESULT_OK, null);
        assertEquals(List.of("Kite day", "On the hill at ten"), shown(tab, 2));
    }

    @Test
    public void aUserBecomesAHelperFromTheMutualHelpTabsHead() throws Exception {
        // Returns with the main screen open on the 互助 head and the user signed in.
        FixNavActivity main = signedInOnTheHelpHead("13800000083");
        // not a helper yet: the button opens the skill form, whose saving makes the user one
        TextView text = main.findViewById(R.id.tmhmh_ll_go_text);
        assertEquals("成为热心人", text.getText().toString());
        main.findViewById(R.id.tmhmh_ll_go_add).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // Checked by class name, so a wrong target fails here rather than when the form is built.
        assertEquals(WhatICanDoActivity.class.getName(), asked.intent.getComponent().getClassName());
        WhatICanDoActivity form = Robolectric.buildActivity(WhatICanDoActivity.class, asked.intent).setup().get();
        ((EditText) form.findViewById(R.id.awicd_et_skill)).setText("修电脑");
        form.findViewById(R.id.awicd_tv_save).performClick();
        // Saving runs in the background; waitFor blocks until the form finishes itself.
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Hands the form's result back to the main screen, after which the same TextView shows the
        // helper label and the same button opens HelpWaitMeReplyActivity instead of the form.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals("去回答问题", text.getText().toString());
        main.findViewById(R.id.tmhmh_ll_go_add).performClick();
        assertEquals(HelpWaitMeReplyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWhoDescribedASkillIsOfferedTheQuestionsOnTheMutualHelpTabsHead() throws Exception {
        // The helper saves a skill description through the API before ever opening the app; the
        // asker writes questions, and the other user only answers.
        JSONObject helper = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000084", "code", "0000")));
        HttpUtils.post(ApiEndpoints.skillDescUrl(), Map.of("token", helper.getString("token"), "skillDesc", "修电脑"));
        JSONObject asker = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000085", "code", "0000")));
        JSONObject other = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000090", "code", "0000")));
        // The tag is created by the asker, and its id marks a post as a question.
        String helpTag = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.helpUserCreateUrl(), Map.of("token", asker.getString("token"),
                "name", "家电"))).getString("id");
        // the asker's two questions, which the helper answers three times and the other user once; a chat, where the other
        // user replies most; and the helper's own question, which the other user answers
        List<String> posts = new ArrayList<>();
        // author switches once posts holds three ids, so the first three posts are the asker's and
        // the last, 空调漏水, is the helper's; the untagged third post is the chat.
        for (String[] post : new String[][]{{"谁会修电脑", helpTag}, {"洗衣机不转了", helpTag}, {"周末打篮球", ""}, {"空调漏水", helpTag}}) {
            JSONObject author = posts.size() < 3 ? asker : helper;
            posts.add(JsonParser.parseObject(HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", author.getString("token"),
                    "clipId", "20005", "title", post[0], "targetId", post[1]))).getString("id"));
        }
        // Replies: the helper answers post 0 once and post 1 twice, all asker questions; the other
        // user answers post 3 (the helper's question) and post 0 (the asker's), and replies twice
        // to the chat post 2.
        for (String[] reply : new String[][]{{helper.getString("token"), posts.get(0)}, {helper.getString("token"), posts.get(1)},
                {helper.getString("token"), posts.get(1)}, {other.getString("token"), posts.get(3)},
                {other.getString("token"), posts.get(0)}, {other.getString("token"), posts.get(2)}, {other.getString("token"), posts.get(2)}}) {
            HttpUtils.post(ApiEndpoints.articleCommentUrl(), Map.of("token", reply[0], "articleId", reply[1], "text", "我来看看"));
        }
        // Signs in as the helper only after all the data exists.
        FixNavActivity main = signedInOnTheHelpHead("13800000084");
        // the head, read again as the tab is opened again, knows the user for a helper
        tapText(main.findViewById(android.R.id.tabcontent), "最新");
        tapText(main.findViewById(android.R.id.tabcontent), "互助");
        TextView text = main.findViewById(R.id.tmhmh_ll_go_text);
        // The head reloads in the background, so this waits for the helper label before the
        // ranking is read.
        waitFor(() -> "去回答问题".contentEquals(text.getText()));
        // the head ranks the column's helpers by the people whose questions they answered there, with how many
        assertEquals("用户0090", ((TextView) main.findViewById(R.id.tmhmh_riv_ranking_list_name_1)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tmhmh_riv_ranking_list_num_1)).getText().toString());
        // Traced: the other user answered questions of two people (the asker on post 0 and the
        // helper on post 3), so 2 and first; the helper answered only the asker, so 1 despite
        // three replies; the chat replies add nothing.
        assertEquals("用户0084", ((TextView) main.findViewById(R.id.tmhmh_riv_ranking_list_name_2)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tmhmh_riv_ranking_list_num_2)).getText().toString());
    }

    @Test
    public void aQuestionAskedFromTheTopicColumnsHelpMenuShowsInItsMutualHelpTab() throws Exception {
        JSONObject admin = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000089", "code", "0000")));
        // The tag selector below is expected to list exactly one entry.
        HttpUtils.post(ApiEndpoints.helpUserCreateUrl(), Map.of("token", admin.getString("token"), "name", "维修"));
        // an upload service of an earlier test is gone with it
        VideoDraftUploadService.uploadInProgress = false;
        FixNavActivity main = signedInOnTheHelpHead("13800000088");
        TopicMainFragment column = (TopicMainFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TopicMainFragment).findFirst().get();
        // the head's post button offers its menu, whose 发求助 opens the question form
        column.controller.headerRight.performClick();
        // The menu opens in a PopupWindow; its content view is searched for the "发求助" entry.
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "发求助");
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        HelpTougaoActivity form = Robolectric.buildActivity(HelpTougaoActivity.class, asked.intent).setup().get();
        ((EditText) form.findViewById(R.id.ev_lhut_title)).setText("谁会修水管");
        // The header's right button starts the tag selector, which is read as the form's next
        // started activity.
        form.findViewById(R.id.btn_header_right_0).performClick();
        HelpTagSelectorActivity tags = Robolectric.buildActivity(HelpTagSelectorActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        ListView list = tags.findViewById(R.id.lv_help_tags);
        // Waits for the tags to load; clicking the single row picks it and leads to the upload.
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Started services queue up, and earlier ones are skipped until the
        // VideoDraftUploadService intent comes up.
        while (!VideoDraftUploadService.class.getName().equals(upload.getComponent().getClassName())) {
            upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        Robolectric.buildService(VideoDraftUploadService.class, upload).create().startCommand(0, 1);
        waitFor(() -> {
            try {
                // Polls the column's items endpoint directly until the question's title appears.
                return HttpUtils.get(ApiEndpoints.apiRootUrl() + "clip/items", Map.of("clipId", "20005")).contains("谁会修水管");
            } catch (Exception e) {
                return false;
            }
        });
        // Passes back the form's own result code, so the main screen handles it as it would on a
        // real return.
        shadowOf(main).receiveResult(asked.intent, shadowOf(form).getResultCode(), null);

        // the question is listed on the column's mutual-help tab, read again as the user opens it again
        tapText(main.findViewById(android.R.id.tabcontent), "最新");
        tapText(main.findViewById(android.R.id.tabcontent), "互助");
        ListView rows = column.controller.getListController().getListView();
        for (int i = 0; i < 300 && !titlesOnScreen(rows).equals(List.of("谁会修水管")); i++) {
            // Scrolls past the head as in the sort-order test, until only the question is visible.
            rows.setSelection(rows.getHeaderViewsCount());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(List.of("谁会修水管"), titlesOnScreen(rows));
        // the head's ranking link opens the ranking of the column's helpers
        main.findViewById(R.id.tmhmh_iv_see_more).performClick();
        Intent ranking = shadowOf(main).getNextStartedActivity();
        assertEquals(MutualRankingActivity.class.getName(), ranking.getComponent().getClassName());
        // The ranking opens with the column's id in the "clipId" extra.
        assertEquals("20005", ranking.getStringExtra("clipId"));
    }

    @Test
    public void swipingTheBannersKeepsOneExposureReceiverWhichGoesWithTheTab() throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().addClipMeta(
                JsonParser.parse("{\"columnType\":37,\"id\":\"clip-topic-banner\",\"name\":\"Town talk\"}", ClipMeta.class));
        // Baseline taken first, since receivers from earlier tests may still sit in the app-wide
        // LocalBroadcastManager.
        int before = commitClipsReceivers();
        TopicMainFragment tab = openTab("clip-topic-banner");
        shown(tab, 0);
        // Binds two banners, with itemIds b1 and b2.
        tab.controller.bindHeadlines(JsonParser.parse(
                "{\"headlines\":[{\"show\":{\"itemId\":\"b1\"}},{\"show\":{\"itemId\":\"b2\"}}]}", TopicTopBean.class));
        // the user swipes the banners back and forth, then closes the tab
        for (int page : new int[]{1, 0, 1, 0}) {
            // Switches pages without smooth scrolling, so each change takes effect at once; four
            // switches must still leave exactly one receiver.
            tab.controller.bannerAdapter.getViewPager().setCurrentItem(page, false);
        }
        assertEquals(before + 1, commitClipsReceivers());
        // commitNow runs the tab's teardown synchronously, after which the count must be back at
        // the baseline.
        tab.getParentFragmentManager().beginTransaction().remove(tab).commitNow();
        assertEquals(before, commitClipsReceivers());
    }

    @Test
    public void theHeadsTopicCardsKeepTheirExposureReceiversAcrossReloadsAndDropThemWithTheTab() throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().addClipMeta(
                JsonParser.parse("{\"columnType\":37,\"id\":\"clip-topic-cards\",\"name\":\"Town talk\"}", ClipMeta.class));
        int before = commitClipsReceivers();
        TopicMainFragment tab = openTab("clip-topic-cards");
        shown(tab, 0);
        // A head with a single recommended subject card.
        TopicTopBean head = JsonParser.parse("{\"recommendSubs\":[{\"subjectId\":\"s1\",\"title\":\"周末去哪\"}]}", TopicTopBean.class);
        // the head read twice, as on a return to the tab a while later
        tab.controller.bindRecommendSubs(head);
        // More than a second passes between the two binds, and each bind is expected to keep its
        // own receiver, giving before + 2.
        Thread.sleep(1100);
        tab.controller.bindRecommendSubs(head);
        assertEquals(before + 2, commitClipsReceivers());
        tab.getParentFragmentManager().beginTransaction().remove(tab).commitNow();
        assertEquals(before, commitClipsReceivers());
    }

    @Test
    public void aPostShownWhereAnotherWasBeforeIsLoggedForItsExposure() throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().addClipMeta(
                JsonParser.parse("{\"columnType\":37,\"id\":\"clip-topic-seen\",\"name\":\"Town talk\"}", ClipMeta.class));
        // The tab is opened and loaded first, so collectCommit runs on a live controller.
        TopicMainFragment tab = openTab("clip-topic-seen");
        shown(tab, 0);
        // the first row, then after a refresh another post in its place
        for (String itemId : new String[]{"a-old", "a-new"}) {
            MixFeedItemBvo row = JsonParser.parse("{\"type\":\"subjectArticle\",\"subject\":{\"articleBvo\":{\"itemId\":\""
                    + itemId + "\"}}}", MixFeedItemBvo.class);
            row.setCommitArticle(true);
            row.setPostion(0);
            tab.controller.collectCommit(row);
        }
        List<String> logged = new ArrayList<>();
        // Reads the model's subject log in order; reports without an ei or a d are skipped, so
        // only item reports count.
        for (ReportedData report : ZhiyueApplication.getInstance().getZhiyueModel().getSubjectDsLogList()) {
            if (report.getEi() != null && report.getEi().getD() != null) {
                logged.add(report.getEi().getD().getItemId());
            }
        }
        assertEquals(List.of("a-old", "a-new"), logged);
    }

    /** How many receivers the app's "commitClips" broadcast has. */
    private static int commitClipsReceivers() {
        // Reads the private "mActions" map of LocalBroadcastManager by reflection; it maps each
        // action to its receiver records, and a missing key gives 0.
        Map<String, List<?>> actions = ReflectionHelpers.getField(
                LocalBroadcastManager.getInstance(ZhiyueApplication.getInstance()), "mActions");
        List<?> receivers = actions.get("commitClips");
        return receivers == null ? 0 : receivers.size();
    }

    /**
     * From the app's start, the topic column's mutual-help tab on the main screen, whose head shows its button, which
     * sends the guest to sign in: the user signs in with the phone given.
     */
    private static FixNavActivity signedInOnTheHelpHead(String phone) throws Exception {
        // Navigates 话题 then 互助 and waits until the head's text has loaded.
        FixNavActivity main = MainScreenTest.mainScreen();
        tapText(main.findViewById(android.R.id.tabs), "话题");
        tapText(main.findViewById(android.R.id.tabcontent), "互助");
        TextView text = main.findViewById(R.id.tmhmh_ll_go_text);
        waitFor(() -> text != null && text.getText().length() > 0);
        View add = main.findViewById(R.id.tmhmh_ll_go_add);
        Rect onScreen = new Rect();
        // Fails when the button is hidden, clipped off screen or of zero size, since a guest could
        // not tap it then.
        assertTrue(add.isShown() && add.getGlobalVisibleRect(onScreen) && onScreen.width() > 0 && onScreen.height() > 0);

        add.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // As a guest, the button starts the login screen for a result.
        assertEquals(VipLoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        VipLoginActivity login = Robolectric.buildActivity(VipLoginActivity.class, asked.intent).setup().get();
        ((EditText) login.findViewById(R.id.et_vip_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_vip_login_code)).setText("1234");
        // Submits the phone and code typed above; waitFor blocks until the login screen finishes
        // itself.
        login.findViewById(R.id.btn_vip_login_submit).performClick();
        waitFor(login::isFinishing);
        // Hands the login result back so the head refreshes with the user signed in.
        shadowOf(main).receiveResult(asked.intent, shadowOf(login).getResultCode(), null);
        return main;
    }

    private static void tapText(View root, String text) {
        TextView found = MainScreenTest.findText(root, text);
        (found.isClickable() ? found : (View) found.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The column's tab, opened as the tab host opens it. */
    private static TopicMainFragment openTab(String clipId) {
        Class<? extends Fragment> clazz = ClipFragments.getFragmentClass(clipId);
        assertEquals(TopicMainFragment.class, clazz);
        // The host is a FrameActivityBase, and the fragment is attached with commitNow as in the
        // tab host.
        FragmentActivity host = Robolectric.buildActivity(FrameActivityBase.class).setup().get();
        Fragment tab = host.getSupportFragmentManager().getFragmentFactory().instantiate(host.getClassLoader(), clazz.getName());
        Bundle args = new Bundle();
        args.putString("fragment_clipid", clipId);
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "clip0").commitNow();
        return (TopicMainFragment) tab;
    }

    /** The texts of the tab's feed rows, once they are that many. */
    private static List<String> shown(TopicMainFragment tab, int count) throws InterruptedException {
        ListController<MixFeedItemBvo> list = tab.controller.getListController();
        List<String> shown = new ArrayList<>();
        // Runs at least 20 rounds even after count is reached, so count 0 still gives the feed
        // time to load: with count 0 the loop stops after exactly 20 rounds, and it runs at most
        // 200.
        for (int i = 0; i < 200 && (shown.size() < count || i < 20); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            shown.clear();
            ListView rows = list.getListView();
            ListAdapter adapter = rows.getAdapter();
            // Header and footer positions are skipped, so only feed rows are read.
            for (int p = rows.getHeaderViewsCount(); adapter != null && p < adapter.getCount() - rows.getFooterViewsCount(); p++) {
                collectTexts(adapter.getView(p, null, rows), shown);
            }
        }
        return shown;
    }

    /** The titles of the posts in the rows that the list shows on screen, top to bottom. */
    private static List<String> titlesOnScreen(ListView rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Child i is at adapter position getFirstVisiblePosition() + i; header, footer and
            // children with no visible area are skipped.
            int position = rows.getFirstVisiblePosition() + i;
            Rect onScreen = new Rect();
            if (position >= rows.getHeaderViewsCount() && position < rows.getCount() - rows.getFooterViewsCount()
                    && rows.getChildAt(i).getGlobalVisibleRect(onScreen)) {
                collectTexts(rows.getChildAt(i), texts);
            }
        }
        // Keeps only the three known titles, in screen order, dropping other row texts such as
        // names or counts.
        texts.retainAll(List.of("旧书换新书", "谁会修水管", "周末去爬山"));
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden TextViews are skipped and texts are trimmed, so on-screen matches ignore
        // surrounding whitespace.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The floating icon a topic column pins to its right edge pulses a red dot in its top-right corner. */
    @Test
    public void floatingIconsPulseDrawsARedDotInItsCorner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatFixView icon = new FloatFixView(activity);
        // Lays the view out at 180 by 180, so the dot's edges can be checked against 180 and 0.
        icon.layout(0, 0, 180, 180);
        // Sets the pulsing state directly instead of waiting for an animation.
        icon.pulsing = true;
        List<RectF> ovals = new ArrayList<>();
        // A Canvas subclass records every drawOval call instead of drawing.
        icon.onDraw(new Canvas() {
            @Override
            public void drawOval(RectF oval, Paint paint) {
                // Copies the rectangle, so later changes to the passed RectF do not alter the
                // record.
                ovals.add(new RectF(oval));
            }
        });
        assertEquals(1, ovals.size());
        RectF dot = ovals.get(0);
        // Exactly one non-empty oval must touch the right edge at 180 and the top at 0.
        assertTrue(dot.toString(), dot.width() > 0 && dot.height() > 0 && dot.right == 180 && dot.top == 0);
    }
}
