package com.dormevio.zhiyue.android.view.activity.article.mutual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.help.HelpTougaoActivity;
import com.dormevio.zhiyue.android.view.fragment.dating.DatingMessageFragmentTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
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
        HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", asker.getString("token"), "clipId", "clip-other",
                "title", "Not a question here", "text", "elsewhere"));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MutualActivity.start(caller, JsonParser.parse("{\"id\":\"clip-help\",\"name\":\"Neighbours help\"}", ClipMeta.class));
        MutualActivity screen = Robolectric.buildActivity(MutualActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("Neighbours help", ((TextView) screen.findViewById(R.id.tv_amw_title)).getText().toString());

        RecyclerView list = screen.findViewById(R.id.rv_amm);
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // the screen lays the list out with its rows
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getHeight() > 0 && list.getChildCount() > 1);
        assertEquals("“Who fixes bikes nearby?”", ((TextView) list.getChildAt(1).findViewById(R.id.tv_ilmm_title)).getText().toString());
        // the back button, the title, the ranking's link and the ask-for-help button, each on screen in its place
        DatingMessageFragmentTest.assertApartInWindow(screen.findViewById(R.id.iv_amw_back), screen.findViewById(R.id.tv_amw_title),
                screen.findViewById(R.id.tv_hnw_title_right), screen.findViewById(R.id.iv_amm_ask_for_help));
        screen.findViewById(R.id.iv_amm_ask_for_help).performClick();
        assertEquals(HelpTougaoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
