/*
 * Checks the rules the draft uploads depend on, each test against a different piece. It covers the
 * draft history's round trip, VideoDraftUploadService's static upload flag and start time,
 * VideoUploader's offline path and DraftPostTask keeping a refused post in PostInfoDbManager. It
 * also covers VideoDraftUploader falling back when a video can't be transcoded. The signedIn and
 * waitFor helpers come from VideoDraftUploadServiceTest. signedIn is given a different phone
 * number in each test that signs in, and waitFor polls for results that arrive off the main
 * thread.
 */
package draft;

import static com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest.signedIn;
import static com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadServiceTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import db.ClipRecord;
import postdb.PostInfoDbManager;

/** The rules the draft uploads rest on: the upload flag's expiry, the offline refusal, keeping a refused post, a video the transcoder can't take. */
@RunWith(RobolectricTestRunner.class)
public class DraftUploadRulesTest {

    @Test
    public void keptDraftsComeBackAsTheClassOfTheirType() throws Exception {
        // Saves through the model's facade and reads back through getDraftHistory, so the draft
        // makes a full trip through storage.
        app.data.ZhiyueDataFacade facade = ZhiyueApplication.getInstance().getZhiyueModel().zhiyueApi;
        java.util.List<com.dormevio.zhiyue.android.model.meta.draft.Draft> kept = new java.util.ArrayList<>();
        kept.add(new com.dormevio.zhiyue.android.model.meta.draft.PostDraft());
        facade.saveDrafts(kept, com.dormevio.zhiyue.android.model.meta.draft.DraftType.post);
        // The exact class is compared, so a draft restored as a plain Draft base object would
        // fail.
        assertEquals(com.dormevio.zhiyue.android.model.meta.draft.PostDraft.class,
                ZhiyueApplication.getInstance().getZhiyueModel().getDraftHistory(com.dormevio.zhiyue.android.model.meta.draft.DraftType.post).get(0).getClass());
    }

    @Test
    public void uploadFlagCountsOnlyForFiveMinutes() {
        // The flag and the start time are static fields, set here directly instead of by starting
        // an upload.
        VideoDraftUploadService.uploadInProgress = true;
        // 299 000 ms is one second short of five minutes, so the flag still counts.
        VideoDraftUploadService.uploadStartTime = System.currentTimeMillis() - 299_000;
        assertTrue(VideoDraftUploadService.isUploading());
        // 300 001 ms is one millisecond past five minutes, so the flag counts as stale and
        // isUploading returns false.
        VideoDraftUploadService.uploadStartTime = System.currentTimeMillis() - 300_001;
        assertFalse(VideoDraftUploadService.isUploading());
        // the stale flag is cleared, not only ignored
        assertFalse(VideoDraftUploadService.uploadInProgress);
    }

    @Test
    public void offlineUploadKeepsTheReasonAndPostsNothing() throws Exception {
        signedIn("13800000034");
        Application app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline to the connectivity check.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TougaoDraft draft = new TougaoDraft();
        draft.setTitle("Offline");

        // uploadIfOnline checks the network first; offline, it stores the message as the draft's
        // reason and shows the same text as a toast.
        new VideoUploader(ZhiyueApplication.getInstance().getZhiyueModel(), draft, app, null, false,
                ZhiyueApplication.getInstance().getDeviceInfo(), new Intent().putExtra("type", "Help")).uploadIfOnline();

        assertEquals("无法连接到网络，请检查网络配置", draft.getReason());
        assertEquals("无法连接到网络，请检查网络配置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedHelpPostIsKeptWithItsContactAndLink() throws Exception {
        signedIn("13800000035");
        Application app = RuntimeEnvironment.getApplication();
        TougaoDraft draft = new TougaoDraft();
        // An empty title and text make a question the backend refuses, sending the draft down the
        // path that keeps it together with its contact and link.
        draft.setTitle("");
        draft.setPostText("");
        draft.setContact(new Contact(null, "Market St 5", "Mo", "13900002222"));
        // The link is built from JSON with Gson, and the kept record must carry its url, image and
        // type 2 unchanged.
        draft.setItemLink(new Gson().fromJson("{\"linkUrl\":\"http://example.org/cat\",\"linkImg\":\"img-1\",\"linkType\":2}", ItemLink.class));

        // nothing to post: the backend refuses the empty question
        new DraftPostTask(app, new Intent().putExtra("clipId", "clip-kept").putExtra("targetId", "tag-1")).upload(draft);

        // The kept post is stored under the signed-in user's id and keyed by the clipId extra, so
        // the store is opened for that same user.
        PostInfoDbManager kept = new PostInfoDbManager(app, ZhiyueApplication.getInstance().getZhiyueModel().getUserId());
        // The refusal and the save happen off the main thread, so the test polls until the record
        // exists.
        waitFor(() -> kept.find("clip-kept") != null);
        ClipRecord record = kept.find("clip-kept");
        // The contact's name, address and phone go into separate columns, and hasContact is stored
        // as the int 1 because a contact was set.
        assertEquals("Mo", record.contactName);
        assertEquals("Market St 5", record.contactAddr);
        assertEquals("13900002222", record.contactTel);
        assertEquals(1, record.hasContact);
        assertEquals("http://example.org/cat", record.linkUrl);
        assertEquals("img-1", record.linkImg);
        assertEquals(2, record.linkType);
        assertEquals("3", record.uploadStat);
        waitFor(() -> "发布内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void highBitrateVideoThatCannotBeTranscodedGoesUpWhole() throws Exception {
        signedIn("13800000036");
        Application app = RuntimeEnvironment.getApplication();
        // The video is 1920 by 1080 at 8 000 000 bits per second, the high bitrate the test's name
        // refers to.
        ImageDraftImpl video = VideoDraftUploadServiceTest.video(app, 1920, 1080, 8_000_000);
        // A one-slot array lets the anonymous callback write its result where the test can poll
        // it.
        String[] uploaded = new String[1];

        new VideoDraftUploader(app, video, new VideoDraftUploader.UploadCallback() {
            @Override
            public void success(String coverUrl, String videoUrl, String text) {
                uploaded[0] = videoUrl;
            }

            @Override
            public void progress(String key, double done) {
            }

            @Override
            public void onFailure(String message) {
                // A failure is stored with a prefix, so waitFor also stops on failure and the
                // assertion below shows the message.
                uploaded[0] = "failed: " + message;
            }
        }).upload();

        // Polls until either callback has run.
        waitFor(() -> uploaded[0] != null);
        // the transcoder refused: the original file, at its own size, is what goes up
        assertTrue(uploaded[0], uploaded[0].endsWith("_1920x1080r90"));
        // The stored file is read back by its URL and Base64-decoded, and it must still name the
        // original size, showing the file went up unchanged.
        assertEquals("video 1920x1080", new String(java.util.Base64.getDecoder().decode(BackendServer.current().file(uploaded[0]))));
    }
}
