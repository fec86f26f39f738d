/*
 * Exercises VideoDraftUploadService with a video post and provides static helpers that
 * DraftUploadServiceTest also uses. started() runs the app's background init once, and signedIn()
 * logs a phone in over HTTP and installs its token and user on the application's model. video()
 * writes a small file and registers its metadata and a frame with Robolectric's
 * ShadowMediaMetadataRetriever, and waitFor() polls while advancing the main looper. The test
 * enqueues a draft, drives the started service, waits for the result broadcast for "clip-3", then
 * reads the post back and checks the media keys and the stored video bytes.
 */
package com.dormevio.zhiyue.android.service.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import backend.BackendServer;
import json.JsonParser;
import upload.UiUpdateIntents;

/** A video post handed to the upload service: its cover and its video go to the storage, then the post. */
@RunWith(RobolectricTestRunner.class)
public class VideoDraftUploadServiceTest {

    private Context app;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        signedIn("13800000031");
    }

    /** Signs the phone's user in (made on first sign-in) as the app's user, with the app started. */
    public static void signedIn(String phone) throws Exception {
        // The app must be started before sign-in so the model and draft manager that the upload
        // services use already exist.
        started();
        // an upload service of an earlier test is gone with it
        VideoDraftUploadService.uploadInProgress = false;
        Context app = RuntimeEnvironment.getApplication();
        JSONObject me = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
        UserSettings settings = new UserSettings(app, "flavor");
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.setNewZhiyueApi(new ZhiyueDataFacade(me.getString("userId"),
                me.getString("token"), "", "", "", "", "", "channel", "", false, false,
                new DeviceInfo(app, settings, "channel"), settings, "pkg", "client", "1.0"));
        // The user is stored with "binded" true next to the id the login returned.
        model.getUserManager().setUser(JsonParser.parse("{\"id\":\"" + me.getString("userId") + "\",\"name\":\"poster\",\"binded\":true}", User.class));
    }

    /** The app as it runs once the privacy agreement is given: its background start has made the draft manager. */
    public static void started() throws InterruptedException {
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        // An atomicCount of 0 means the background init has not run, so later calls in the same
        // process skip the start.
        if (application.atomicCount.get() == 0) {
            application.setPrivacyAgreed(true);
            // The init runs on its own thread, which leaves the test thread free to idle the main
            // looper in waitFor.
            new Thread(() -> application.getAppContext().initInBackground()).start();
            waitFor(() -> application.atomicCount.get() > 0);
        }
    }

    /** A recorded video file of the given size and bit rate, with one frame for its cover. */
    public static ImageDraftImpl video(Context app, int width, int height, int bitrate) throws Exception {
        // The file name depends only on the width, and the text written, for example "video
        // 720x1280", is what the test later decodes from storage.
        File file = new File(app.getCacheDir(), "clip-" + width + ".mp4");
        Files.write(file.toPath(), ("video " + width + "x" + height).getBytes());
        String path = file.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        // The rotation of 90 shows up as the "r90" at the end of the uploaded video's key.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, String.valueOf(bitrate));
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The frame at time 1 is what the service can take as the cover image.
        ShadowMediaMetadataRetriever.addFrame(path, 1, frame);
        ImageDraftImpl video = new ImageDraftImpl(path, true);
        video.setVideoPath(path);
        video.setType(ImageDraftImpl.TYPE.VIDEO);
        return video;
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 300 rounds, each advancing the main looper by 50 ms and sleeping 10 ms, then
        // asserts. Looper time and real time move separately, so both timers and threads get their
        // turn.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The post the result broadcast of the clip names, read back from the backend. */
    public static JSONObject postedArticle(Context app, String clipId) throws Exception {
        // Scans every broadcast sent so far for the upload action with this clip id and status 2.
        // The post id it carries is then fetched from the backend.
        for (Intent sent : shadowOf((android.app.Application) app).getBroadcastIntents()) {
            if (UiUpdateIntents.ACTION.equals(sent.getAction()) && clipId.equals(UiUpdateIntents.getClipId(sent))
                    && UiUpdateIntents.getStatus(sent) == 2) {
                return JsonParser.parseObject(HttpUtils.get(ApiEndpoints.articleBodyUrl(), Map.of("articleId", UiUpdateIntents.getPushId(sent))));
            }
        }
        // null means no matching broadcast yet, which waitFor treats as "keep polling".
        return null;
    }

    @Test
    public void videoPostUploadsCoverAndVideoThenPostsThem() throws Exception {
        TougaoDraft draft = new TougaoDraft();
        draft.setTitle("River walk");
        draft.setPostText("By the river");
        List<ImageDraftImpl> images = new ArrayList<>();
        images.add(video(app, 720, 1280, 1_500_000));
        draft.setImages(images);
        // The "type" and "clipId" extras travel with the draft, and "clip-3" is the id the result
        // broadcast is matched on.
        Intent extras = new Intent().putExtra("type", "Article").putExtra("clipId", "clip-3");

        VideoDraftUploadService.enqueueUpload(app, draft, extras, false);
        Intent started = shadowOf((android.app.Application) app).getNextStartedService();
        Robolectric.buildService(VideoDraftUploadService.class, started).create().startCommand(0, 1);
        // The service reports an upload in progress as soon as its start command has run.
        assertTrue(VideoDraftUploadService.isUploading());

        waitFor(() -> {
            try {
                return postedArticle(app, "clip-3") != null;
            } catch (Exception e) {
                return false;
            }
        });
        String text = postedArticle(app, "clip-3").getString("summary");
        // The summary holds a marker like "[video=abc_720x1280r90,img=def]". Group 1 then captures
        // "abc_720x1280r90", the video key, and group 2 captures "def", the cover key.
        Matcher media = Pattern.compile("\\[video=([^,]+),img=([^\\]]+)]").matcher(text);
        assertTrue(text, text.startsWith("By the river") && media.find());
        // the video went up whole under its key, which carries its size and rotation as the file gives them
        assertTrue(media.group(1), media.group(1).endsWith("_720x1280r90"));
        // The backend hands back the stored file as Base64, which must decode to exactly the bytes
        // video() wrote.
        assertEquals("video 720x1280", new String(Base64.getDecoder().decode(BackendServer.current().file(media.group(1)))));
        assertTrue(BackendServer.current().file(media.group(2)) != null);
    }
}
