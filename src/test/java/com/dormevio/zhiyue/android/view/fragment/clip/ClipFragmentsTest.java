/*
 * Opens a mutual-help column tab the way its host would. It posts two questions to the column over
 * HTTP, registers the column's metadata, and asks ClipFragments which fragment class serves that
 * id. It then instantiates that class through the fragment factory with the column id as its
 * argument. The fragment is committed at once into a bare FragmentActivity. The test then polls
 * until the list holds the expected items, and checks the title and the order of the questions.
 */
package com.dormevio.zhiyue.android.view.fragment.clip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;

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

/** A column tab opened the way the tab host opens it: the fragment class ClipFragments names, with the column's id. */
@RunWith(RobolectricTestRunner.class)
public class ClipFragmentsTest {

    @Test
    public void mutualHelpColumnTabListsTheColumnsQuestions() throws Exception {
        // Signs a user in to get the token the posts need.
        JSONObject asker = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000061", "code", "0000")));
        HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", asker.getString("token"), "clipId", "clip-mutual-tab",
                "title", "Who lends a ladder?", "text", "Two days"));
        HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", asker.getString("token"), "clipId", "clip-mutual-tab",
                "title", "Who fixes the gate?", "text", "It squeaks"));
        // The column is registered before the lookup, which receives only the id.
        ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().addClipMeta(
                JsonParser.parse("{\"columnType\":38,\"id\":\"clip-mutual-tab\",\"name\":\"Help each other\"}", ClipMeta.class));

        Class<? extends Fragment> clazz = ClipFragments.getFragmentClass("clip-mutual-tab");
        assertEquals(MutualFragment.class, clazz);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Creating the fragment by class name through the factory requires a public no-argument
        // constructor, so this step checks that too.
        Fragment tab = host.getSupportFragmentManager().getFragmentFactory().instantiate(host.getClassLoader(), clazz.getName());
        Bundle args = new Bundle();
        args.putString("fragment_clipid", "clip-mutual-tab");
        tab.setArguments(args);
        // commitNow runs the transaction immediately, so the view exists for the title check.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "clip0").commitNow();

        assertEquals("Help each other", ((TextView) tab.getView().findViewById(R.id.tv_amw_title)).getText().toString());
        RecyclerView list = tab.getView().findViewById(R.id.rv_amm);
        // Polls up to 200 rounds, each advancing the clock 50 ms, until the adapter holds at least
        // 3 items: the two questions and the item at position 0 that comes before them.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // the tab lays the list out with its rows, the newest question first
        shadowOf(Looper.getMainLooper()).idle();
        // Titles are shown wrapped in curly quotes, and the question posted second appears first.
        assertEquals("“Who fixes the gate?”", ((TextView) list.getChildAt(1).findViewById(R.id.tv_ilmm_title)).getText().toString());
        assertEquals("“Who lends a ladder?”", ((TextView) list.getChildAt(2).findViewById(R.id.tv_ilmm_title)).getText().toString());
    }
}
