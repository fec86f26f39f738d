package com.dormevio.zhiyue.android.view.activity.help;

import static com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest.signedIn;
import static com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.app.Application;
import android.widget.EditText;
import android.widget.ListView;

import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivityFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import postdb.PostInfoDbManager;

import java.util.Map;

import app.api.ApiEndpoints;
import cn.dorvavia.R;
import com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest;
import json.JsonParser;

/** Asking for help: the question, then its tag; the post goes out through the upload service under that tag. */
@RunWith(RobolectricTestRunner.class)
public class HelpTougaoActivityTest {

    @Test
    public void helpQuestionIsPostedUnderTheChosenTag() throws Exception {
        // The upload and the draft store act for this user, so signing in comes first.
        signedIn("13800000033");
        // Saves one help tag, so the tag list below has exactly one row to pick.
        HttpUtils.post(ApiEndpoints.apiRootUrl() + "helpUser/save", Map.of("id", "tag-lost", "name", "Lost and found"));
        Application app = RuntimeEnvironment.getApplication();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts from an empty draft under clip-help, the clip id the finished post is looked up
        // by.
        PublishActivityFactory.startHelpPublish(caller, new TougaoDraft(), "clip-help", 0, 5);
        HelpTougaoActivity form = Robolectric.buildActivity(HelpTougaoActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        // Runs pending main-looper work so the form is settled before its views' places are
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        // the title and 下一步 above the question and its description, in the window
        DatingMessageFragmentTest.assertApartInWindow(form.findViewById(R.id.header_title), form.findViewById(R.id.btn_header_right_0),
                form.findViewById(R.id.ev_lhut_title), form.findViewById(R.id.ev_lhut_description));
        ((EditText) form.findViewById(R.id.ev_lhut_title)).setText("Who found my keys");
        ((EditText) form.findViewById(R.id.ev_lhut_description)).setText("Near the market, blue ring");
        // 下一步 does not post; it opens the tag screen, built here from the intent the form started.
        form.findViewById(R.id.btn_header_right_0).performClick();
        HelpTagSelectorActivity tags = Robolectric.buildActivity(HelpTagSelectorActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        ListView list = tags.findViewById(R.id.lv_help_tags);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // performItemClick gets the row view when one is laid out and null otherwise; position 0
        // is the saved tag.
        list.performItemClick(list.getChildCount() > 0 ? list.getChildAt(0) : null, 0, 0);

        // Picking a tag finishes the form and hands the post to the upload service.
        assertTrue(form.isFinishing());
        // The service does not run by itself here: the test takes the intent the application
        // started, creates the service and delivers it with flags 0 and start id 1.
        Robolectric.buildService(VideoDraftUploadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // A one-element array lets the lambda pass the parsed articles out, since a captured local
        // must be effectively final.
        JSONArray[] posts = new JSONArray[1];
        waitFor(() -> {
            try {
                posts[0] = JsonParser.parseObject(HttpUtils.get(ApiEndpoints.apiRootUrl() + "clip/items", Map.of("clipId", "clip-help"))).getJSONArray("articles");
                return posts[0].length() == 1;
            } catch (Exception e) {
                // Any failure while the upload is still in flight counts as not yet, so polling
                // goes on.
                return false;
            }
        });
        JSONObject article = posts[0].getJSONObject(0).getJSONObject("article");
        assertEquals("Who found my keys", article.getString("title"));
        // The article carries the id of the tag picked on the selector screen.
        assertEquals("tag-lost", article.getString("tagId"));
    }

    @Test
    public void aFormMadeAgainWithItsDraftKeepsTheQuestion() throws Exception {
        signedIn("13800000034");
        TougaoDraft draft = new TougaoDraft();
        draft.setTitle("Who found my keys");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The draft already holds the title, so the form starts with it filled in.
        PublishActivityFactory.startHelpPublish(caller, draft, "clip-help", 0, 5);
        ActivityController<HelpTougaoActivity> form = Robolectric.buildActivity(HelpTougaoActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();

        // turning the phone makes the screen again from the state it saved, the draft included
        form.recreate();
        // After recreate, form.get() returns the rebuilt activity, so the title is read from the
        // new screen.
        assertEquals("Who found my keys", ((EditText) form.get().findViewById(R.id.ev_lhut_title)).getText().toString());
    }

    @Test
    public void aQuestionSavedWithThePageComesBackWhenTheFormIsOpenedAgain() throws Exception {
        signedIn("13800000035");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PublishActivityFactory.startHelpPublish(caller, new TougaoDraft(), "clip-help", 0, 5);
        ActivityController<HelpTougaoActivity> form = Robolectric.buildActivity(HelpTougaoActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        ((EditText) form.get().findViewById(R.id.ev_lhut_title)).setText("Who found my keys");
        // Saving state also stores the draft in the local post store under the clip id.
        form.saveInstanceState(new Bundle());
        // Opens the store for the signed-in user's id, the one the form writes under.
        PostInfoDbManager db = new PostInfoDbManager(RuntimeEnvironment.getApplication(), ZhiyueApplication.getInstance().getZhiyueModel().getUserId());
        // The record may land after the call returns, so the test waits until it can be found.
        waitFor(() -> db.find("clip-help") != null);

        // A new form with an empty draft can only get the title from the stored record.
        PublishActivityFactory.startHelpPublish(caller, new TougaoDraft(), "clip-help", 0, 5);
        HelpTougaoActivity reopened = Robolectric.buildActivity(HelpTougaoActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();

        // The stored draft is read back after setup, so the title is polled for rather than
        // checked at once.
        waitFor(() -> "Who found my keys".equals(((EditText) reopened.findViewById(R.id.ev_lhut_title)).getText().toString()));
    }
}
