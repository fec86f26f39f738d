/*
 * Tests MutualActivity, the column screen for questions. Questions are posted through the API to a
 * clip id, the column is opened as another activity would open it, and its RecyclerView is read.
 * openColumn waits until the adapter holds one head item plus the expected number of questions, so
 * position 0 is the head and questions start at position 1. Each question row has an answer
 * button, which opens ArticleForumActivity for that question, and an ask button, which opens the
 * share sheet that ArticleForumActivityTest.tapChannel drives. Placement checks go through
 * DatingMessageFragmentTest.assertApartInWindow.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivityTest;
import com.dormevio.zhiyue.android.view.activity.help.HelpTougaoActivity;
import com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest;

import org.json.JSONObject;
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
import cn.dorvavia.R;
import json.JsonParser;

/** The mutual-help column lists the questions posted to it, as the stand-in's column feed holds them. */
@RunWith(RobolectricTestRunner.class)
public class MutualActivityTest {

    @Test
    public void columnListsItsQuestions() throws Exception {
        JSONObject asker = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000041", "code", "0000")));
        HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", asker.getString("token"), "clipId", "clip-help",
                "title", "Who fixes bikes nearby?", "text", "The chain is broken"));
        // Posted to another clip id. openColumn's exact count of 1 + 1 then shows the column lists
        // only its own clip's questions.
        HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", asker.getString("token"), "clipId", "clip-other",
                "title", "Not a question here", "text", "elsewhere"));

        MutualActivity screen = openColumn("clip-help", 1);
        // The title is the name given in the ClipMeta that openColumn passes.
        assertEquals("Neighbours help", ((TextView) screen.findViewById(R.id.tv_amw_title)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.rv_amm);
        // Child 0 is the head, so child 1 is the only question row. Its title is shown inside
        // curly quotes.
        assertEquals("“Who fixes bikes nearby?”", ((TextView) list.getChildAt(1).findViewById(R.id.tv_ilmm_title)).getText().toString());
        // the back button, the title, the ranking's link and the ask-for-help button, each on screen in its place
        DatingMessageFragmentTest.assertApartInWindow(screen.findViewById(R.id.iv_amw_back), screen.findViewById(R.id.tv_amw_title),
                screen.findViewById(R.id.tv_hnw_title_right), screen.findViewById(R.id.iv_amm_ask_for_help));
        screen.findViewById(R.id.iv_amm_ask_for_help).performClick();
        assertEquals(HelpTougaoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachQuestionsRowOpensTheQuestionAndSharesIt() throws Exception {
        JSONObject asker = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000044", "code", "0000")));
        List<String> ids = new ArrayList<>();
        for (String title : new String[]{"谁家有梯子", "附近哪里修鞋"}) {
            // Inserting at the front puts the later post first, so ids.get(i) is expected at
            // adapter position i + 1: after both posts, ids holds the second question, then the
            // first.
            ids.add(0, JsonParser.parseObject(HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", asker.getString("token"),
                    "clipId", "clip-help-rows", "title", title, "text", title))).getString("id"));
        }
        MutualActivity screen = openColumn("clip-help-rows", 2);
        RecyclerView list = screen.findViewById(R.id.rv_amm);
        Context context = RuntimeEnvironment.getApplication();
        for (int i = 0; i < ids.size(); i++) {
            // as a user scrolls the question's row to the top
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(i + 1, 0);
            // Runs the layout the scroll posted. Without it the view holder lookup below can
            // return null.
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i + 1).itemView;
            View answer = row.findViewById(R.id.ll_ilmm_answer);
            View ask = row.findViewById(R.id.ll_ilmm_ask);
            DatingMessageFragmentTest.assertApartInWindow(answer, ask);
            assertEquals("我来回答", ((TextView) answer).getText().toString());
            assertEquals("帮TA问问", ((TextView) ask).getText().toString());

            // The answer button must open the article screen for this row's own question id.
            answer.performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(ArticleForumActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(ids.get(i), opened.getStringExtra(ArticleForumActivity.EXTRA_ARTICLE_ID));
            // the share sheet shares this question's own link
            ask.performClick();
            ArticleForumActivityTest.tapChannel(context.getString(R.string.article_share_to_clipboard));
            String link = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
            assertTrue(link, link.endsWith("/article/" + ids.get(i)));
        }
        // above the sheet, a tap closes it
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_ilmm_ask).performClick();
        // Lets the dialog show before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        DatingMessageFragmentTest.assertApartInWindow(sheet.findViewById(R.id.lay_preview), sheet.findViewById(R.id.share_grid),
                sheet.findViewById(R.id.btn_cancel));
        // The preview area above the grid closes the sheet when tapped.
        sheet.findViewById(R.id.lay_preview).performClick();
        assertFalse(sheet.isShowing());
    }

    /** The column's screen, opened from another as the app opens it, once its list holds the head and that many questions. */
    private static MutualActivity openColumn(String clipId, int questions) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the id and name are set on the ClipMeta. The id picks the column's questions and
        // the name becomes its title.
        MutualActivity.start(caller, JsonParser.parse("{\"id\":\"" + clipId + "\",\"name\":\"Neighbours help\"}", ClipMeta.class));
        MutualActivity screen = Robolectric.buildActivity(MutualActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_amm);
        // Up to 200 rounds, each moving the main looper 50 ms and sleeping 10 ms of real time so
        // background work can post back. That is at most 10 s of looper time and at least 2 s of
        // real time.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < questions + 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // The wait stops at the count without failing, so this check reports a column that never
        // filled.
        assertEquals(questions + 1, list.getAdapter().getItemCount());
        // the screen lays the list out with its rows
        shadowOf(Looper.getMainLooper()).idle();
        // A positive height and more children than questions mean the head and every question row
        // are attached.
        assertTrue(list.getHeight() > 0 && list.getChildCount() > questions);
        return screen;
    }
}
