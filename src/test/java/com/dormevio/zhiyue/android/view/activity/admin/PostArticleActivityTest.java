/*
 * Drives the post form as the app opens it: formController registers column clip-7, starts the
 * form through PublishActivityFactory from a bare caller, and builds it from the recorded intent.
 * Tests fill fields and tap controls. They read results back from the backend over HttpUtils, from
 * sticky EventBus events, from a result broadcast built with UiUpdateIntents, or from the local
 * draft database. Publishing runs from the form to TougaoPreviewActivity and then to
 * VideoDraftUploadService, whose intent the test takes and runs by hand. Sign-in and polling reuse
 * signedIn and waitFor from VideoDraftUploadServiceTest.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import static com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest.signedIn;
import static com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import postdb.PostInfoDbManager;

import java.util.List;
import java.util.Map;

import app.api.ApiEndpoints;
import app.live.model.VideoRuleListBean;
import cn.dorvavia.R;
import com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest;
import io.rong.eventbus.EventBus;
import json.JsonParser;
import upload.UiUpdateIntents;

/** Posting from the post form: the form's post goes to the preview, whose publish sends it through the upload service. */
@RunWith(RobolectricTestRunner.class)
public class PostArticleActivityTest {

    @Test
    public void postFromTheFormIsPublishedAndReadBack() throws Exception {
        signedIn("13800000032");
        Application app = RuntimeEnvironment.getApplication();
        PostArticleActivity form = openForm();
        // the header's back, title and 发布 above the title and text fields, in the window
        DatingMessageFragmentTest.assertApartInWindow(form.findViewById(R.id.btn_back), form.findViewById(R.id.header_title),
                form.findViewById(R.id.btn_post), form.findViewById(R.id.post_title), form.findViewById(R.id.post_content));
        ((EditText) form.findViewById(R.id.post_title)).setText("Lost cat");
        ((EditText) form.findViewById(R.id.post_content)).setText("Grey, answers to Mo");
        form.findViewById(R.id.btn_post).performClick();
        // Idling runs the click's posted work so the start of the preview has been recorded.
        shadowOf(Looper.getMainLooper()).idle();

        Intent previewIntent = shadowOf(form).getNextStartedActivity();
        // The latest toast is the failure message, so a form that refused to post shows why.
        assertTrue(ShadowToast.getTextOfLatestToast(), previewIntent != null);
        assertEquals(TougaoPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        TougaoPreviewActivity preview = Robolectric.buildActivity(TougaoPreviewActivity.class, previewIntent).setup().get();
        // Taps the first Button found depth-first in the preview's window, which this test takes
        // as its publish control.
        publishButton(preview.getWindow().getDecorView()).performClick();
        // Robolectric does not run started services, so the service intent the preview started is
        // taken and the service created and started by hand.
        Robolectric.buildService(VideoDraftUploadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        // One-element array so the polling lambda can hand the parsed list back out.
        JSONArray[] posts = new JSONArray[1];
        waitFor(() -> {
            try {
                posts[0] = JsonParser.parseObject(HttpUtils.get(ApiEndpoints.apiRootUrl() + "clip/items", Map.of("clipId", "clip-7"))).getJSONArray("articles");
                return posts[0].length() == 1;
            } catch (Exception e) {
                // A failed or unready request counts as not done yet, so polling goes on.
                return false;
            }
        });
        JSONObject article = posts[0].getJSONObject(0).getJSONObject("article");
        assertEquals("Lost cat", article.getString("title"));
        // Only the start of the summary is checked; the full summary is the failure message.
        assertTrue(article.getString("summary"), article.getString("summary").startsWith("Grey, answers to Mo"));
    }

    @Test
    public void thePostFormReadsTheVideoRulesTheServerKeeps() throws Exception {
        signedIn("13800000033");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String[] rules = {"街拍", "美食"};
        // Each round saves one more rule and opens a fresh form. The sticky rule list must then
        // hold as many rules as have been saved so far: 1, then 2.
        for (int kept = 1; kept <= rules.length; kept++) {
            HttpUtils.post(ApiEndpoints.apiRootUrl() + "videoRule/saveVideoRuleDefine", Map.of("name", rules[kept - 1]));
            PublishActivityFactory.startForClip(caller, new TougaoDraft(), "clip-7", "", 302);
            Robolectric.buildActivity(PostArticleActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
            // An effectively final copy of the loop counter for the lambda.
            int count = kept;
            waitFor(() -> EventBus.getDefault().getStickyEvent(VideoRuleListBean.class) != null
                    && EventBus.getDefault().getStickyEvent(VideoRuleListBean.class).getRules().size() == count);
        }
        // The default EventBus outlives this test, so the sticky list is removed to keep it from
        // reaching other tests.
        EventBus.getDefault().removeStickyEvent(VideoRuleListBean.class);
    }

    @Test
    public void theFormsPhoneDialogClearsThePhoneAndCloses() throws Exception {
        signedIn("13800000045");
        PostArticleActivity form = openForm();
        form.findViewById(R.id.apa_ll_article_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View cancel = dialog.findViewById(R.id.dpaep_tv_cancel);
        View clear = dialog.findViewById(R.id.dpaep_iv_close);
        EditText phone = dialog.findViewById(R.id.dpaep_ev_phone);
        List<View> controls = List.of(cancel, dialog.findViewById(R.id.dpaep_tv_confirm), phone, clear);
        DatingMessageFragmentTest.assertApartInWindow(controls.toArray(new View[0]));
        // Expects the texts in the order the list was built; the phone field starts empty.
        assertEquals(List.of("取消", "确定", "", "清除"), controls.stream().map(v -> ((TextView) v).getText().toString()).toList());
        // Two rounds show the clear control empties the field each time, not just once.
        for (String number : new String[]{"13900000001", "13900000002"}) {
            phone.setText(number);
            clear.performClick();
            assertEquals("", phone.getText().toString());
        }
        cancel.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theFormClosesOnThePostedUploadAfterAPause() throws Exception {
        signedIn("13800000046");
        ActivityController<PostArticleActivity> controller = formController();
        // A pause and resume come before the broadcast, so the form must still receive the result
        // after that cycle.
        controller.pause().resume();
        RuntimeEnvironment.getApplication().sendBroadcast(UiUpdateIntents.createResultIntent("clip-7", 2, "article-1", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aDraftSavedWithThePageComesBackWhenTheFormIsOpenedAgain() throws Exception {
        signedIn("13800000047");
        ActivityController<PostArticleActivity> controller = formController();
        ((EditText) controller.get().findViewById(R.id.post_title)).setText("Lost cat");
        // Saving instance state should store the draft under clip-7. The write is not immediate,
        // so the test waits until the database finds it.
        controller.saveInstanceState(new Bundle());
        PostInfoDbManager db = new PostInfoDbManager(RuntimeEnvironment.getApplication(), ZhiyueApplication.getInstance().getZhiyueModel().getUserId());
        waitFor(() -> db.find("clip-7") != null);

        // A second form for the same clip, expected to restore the saved title.
        PostArticleActivity reopened = openForm();

        waitFor(() -> "Lost cat".equals(((EditText) reopened.findViewById(R.id.post_title)).getText().toString()));
    }

    /** The post form of a column, opened as the app opens it for a new post. */
    private static PostArticleActivity openForm() throws Exception {
        return formController().get();
    }

    private static ActivityController<PostArticleActivity> formController() throws Exception {
        // The form is opened for clip-7, so that column is added to the model's clips first.
        ZhiyueApplication.getInstance().getZhiyueModel().getAppClips()
                .addClipMeta(new com.google.gson.Gson().fromJson("{\"id\":\"clip-7\",\"name\":\"Town talk\"}", ClipMeta.class));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PublishActivityFactory.startForClip(caller, new TougaoDraft(), "clip-7", "", 302);
        ActivityController<PostArticleActivity> form = Robolectric.buildActivity(PostArticleActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        // Idles so work the form posts during setup runs before tests touch its views.
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    private static Button publishButton(View view) {
        // Depth-first search: returns the view itself if it is a Button, otherwise the first match
        // among its children in order, or null when there is none.
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = publishButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
