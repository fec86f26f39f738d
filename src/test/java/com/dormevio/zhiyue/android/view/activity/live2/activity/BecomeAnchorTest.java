package com.dormevio.zhiyue.android.view.activity.live2.activity;

import static com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.ImageUploadController;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import cn.dorvavia.R;
import json.JsonParser;

/** The live room list, and becoming an anchor from it: a short video and the anchor's direction go for review. */
@RunWith(RobolectricTestRunner.class)
public class BecomeAnchorTest {

    private static JSONObject signIn(String phone) throws Exception {
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
    }

    @Test
    public void roomListShowsTheOpenRoomAndAnAnchorApplicationGoesForReview() throws Exception {
        JSONObject host = signIn("13800000091");
        HttpUtils.post(ApiEndpoints.onliveCreateRoomUrl(), Map.of("token", host.getString("token"), "roomName", "Night songs", "type", "1", "clipId", "clip-live"));
        JSONObject me = signIn("13800000092");
        Context context = RuntimeEnvironment.getApplication();
        UserSettings settings = ZhiyueApplication.getInstance().getUserSettings();
        ZhiyueApplication.getInstance().getZhiyueModel().setNewZhiyueApi(new ZhiyueDataFacade(me.getString("userId"),
                me.getString("token"), "", "", "", "", "", "channel", "", false, false,
                new DeviceInfo(context, settings, "channel"), settings, "pkg", "client", "1.0"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        LiveRoomListActivity.initWithClipID(caller, "clip-live", "1");
        LiveRoomListActivity list = Robolectric.buildActivity(LiveRoomListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView rooms = list.findViewById(R.id.rv_live_room_list);
        waitFor(() -> rooms.getAdapter().getItemCount() > 0);

        list.findViewById(R.id.ll_create_live_room).performClick();
        waitFor(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(list).peekNextStartedActivityForResult();
            if (next != null && !LiveAnchorApplyActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                shadowOf(list).getNextStartedActivityForResult();
                return false;
            }
            return next != null;
        });
        Intent applyIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        LiveAnchorApplyActivity apply = Robolectric.buildActivity(LiveAnchorApplyActivity.class, applyIntent).setup().get();
        TextView commit = apply.findViewById(R.id.live_anchor_commit);
        ((EditText) apply.findViewById(R.id.live_anchor_direction)).setText("Folk songs");
        ((EditText) apply.findViewById(R.id.live_anchor_phone)).setText("13800000092");
        assertFalse(commit.isEnabled());

        File video = new File(context.getCacheDir(), "audition.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        ArrayList<String> picked = new ArrayList<>(List.of(video.getAbsolutePath()));
        apply.onActivityResult(LiveAnchorApplyActivity.REQUEST_CODE_IMAGE_PICKER_FLAG, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImageUploadController.EXTRA_SELECTED, picked));
        waitFor(commit::isEnabled);

        commit.performClick();
        waitFor(apply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        assertEquals(2, JsonParser.parseObject(HttpUtils.get(ApiEndpoints.onliveAuthUrl(),
                Map.of("token", me.getString("token")))).getInt("data"));
    }
}
