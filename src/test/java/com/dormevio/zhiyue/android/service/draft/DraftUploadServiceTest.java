/*
 * Signs a user in with VideoDraftUploadServiceTest.signedIn, then runs DraftUploadService first
 * for a TougaoDraft to clip "77" and then for a TextCommentDraft on the article that results.
 * upload() calls DraftUploadService.start and takes the service intent it recorded. It then drives
 * create and startCommand through Robolectric, since a started service is only recorded there.
 * Results are polled from the backend and from the notification with tag "10001" and id 10001. The
 * comment needs the new article's id, so the two uploads must run in this order.
 */
package com.dormevio.zhiyue.android.service.draft;

import static com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest.signedIn;
import static com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.TextCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.api.ApiEndpoints;
import json.JsonParser;

/** Plain drafts handed to the draft upload service: a contribution is published, then a comment on it is posted. */
@RunWith(RobolectricTestRunner.class)
public class DraftUploadServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void upload(Draft draft) {
        DraftUploadService.start(app, draft, false);
        // getNextStartedService removes the intent it returns, so each upload picks up its own.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DraftUploadService.class, started).create().startCommand(0, 1);
    }

    private String notice() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no notification yet, "" is returned, so the startsWith check below simply reads
        // false until one appears.
        Notification shown = shadowOf(manager).getNotification("10001", 10001);
        return shown == null ? "" : String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void aContributionAndACommentOnItAreUploaded() throws Exception {
        signedIn("13800000077");
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        TougaoDraft post = new TougaoDraft(System.currentTimeMillis(), "Lost cat near the park", 0, "Lost cat", "", null);
        post.setTarget("77");
        upload(post);
        waitFor(() -> {
            try {
                // Any failure while the feed is read counts as "not yet", and waitFor keeps
                // polling.
                return !JsonParser.parse(model.zhiyueApi.getClipArticles("77"), MixFeedBvo.class).getArticles().isEmpty();
            } catch (Exception e) {
                return false;
            }
        });
        String articleId = JsonParser.parse(model.zhiyueApi.getClipArticles("77"), MixFeedBvo.class).getArticles().get(0).getItemId();
        // The success notice text begins with a space before the count of uploaded drafts.
        waitFor(() -> notice().startsWith(" 1 条上传成功"));

        upload(new TextCommentDraft(System.currentTimeMillis(), articleId, null, "", "Saw it by the gate", false, 0));
        waitFor(() -> {
            try {
                // Exactly one comment must arrive, the one from the draft just uploaded.
                return comments(articleId).length() == 1;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("Saw it by the gate", comments(articleId).getJSONObject(0).getString("text"));
        // both drafts left the draft list once posted
        assertEquals(0, ZhiyueApplication.getInstance().getDraftManager().getAllDrafts().size());
    }

    private static JSONArray comments(String articleId) throws Exception {
        // Asking the article body with "comments" set to "1" returns its comments under the
        // "comments" array.
        return JsonParser.parseObject(HttpUtils.get(ApiEndpoints.articleBodyUrl(),
                Map.of("articleId", articleId, "comments", "1"))).getJSONArray("comments");
    }
}
