/*
 * Checks end to end that a column with columnType 0 resolves to MainFrameFragment and that, once
 * attached the way a tab host attaches it, the fragment lists only that column's posts from the
 * server. The test signs a user in over HTTP and writes two posts to the column and one to
 * another. It registers the column's meta in the app model, then adds the fragment to a bare
 * FragmentActivity. Finally it polls the main looper until the list yields three texts.
 * collectTexts flattens each adapter row into its non-empty TextView texts, so the expected list
 * holds both titles and then the footer's text.
 */
package com.dormevio.zhiyue.android.view.fragment.clip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiEndpoints;
import cn.dorvavia.R;
import json.JsonParser;

/** A feed column (type 0) opened as the tab host opens it lists the column's posts from the server, newest first, and says when there are no more. */
@RunWith(RobolectricTestRunner.class)
public class MainFrameFragmentTest {

    @Test
    public void feedColumnTabListsTheColumnsPostsNewestFirst() throws Exception {
        // Signs in by phone code; the token in the response authorizes every post below.
        JSONObject poster = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000071", "code", "0000")));
        for (String title : new String[]{"Market opens at eight", "Road works on Main Street"}) {
            HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", poster.getString("token"), "clipId", "clip-feed-tab",
                    "title", title, "text", "details"));
        }
        // This post goes to another column and must not appear in the tab's list.
        HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", poster.getString("token"), "clipId", "clip-other",
                "title", "Elsewhere", "text", "details"));
        // Registers the column's meta before getFragmentClass is called, since the fragment class
        // is chosen for this id from that meta.
        ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().addClipMeta(
                JsonParser.parse("{\"columnType\":0,\"id\":\"clip-feed-tab\",\"name\":\"Town news\"}", ClipMeta.class));

        Class<? extends Fragment> clazz = ClipFragments.getFragmentClass("clip-feed-tab");
        assertEquals(MainFrameFragment.class, clazz);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Instantiates through the FragmentFactory and passes the clip id under "fragment_clipid";
        // the commitNow below attaches the fragment synchronously, so getView is non-null right
        // after.
        Fragment tab = host.getSupportFragmentManager().getFragmentFactory().instantiate(host.getClassLoader(), clazz.getName());
        Bundle args = new Bundle();
        args.putString("fragment_clipid", "clip-feed-tab");
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "clip0").commitNow();

        ViewGroup container = tab.getView().findViewById(R.id.mf_list_container);
        List<String> shown = new ArrayList<>();
        // Runs up to 200 rounds of 50 ms looper time plus 10 ms real sleep, so background loading
        // can finish; it stops as soon as three texts are gathered, and each round rebuilds the
        // list so rows that arrive later replace an earlier partial read.
        for (int i = 0; i < 200 && shown.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            shown.clear();
            if (container.getChildCount() > 0) {
                // The container's first child is cast to LoadMoreListView, and its inner ListView
                // carries the adapter.
                ListView list = ((LoadMoreListView) container.getChildAt(0)).getRefreshableView();
                ListAdapter adapter = list.getAdapter();
                for (int p = 0; adapter != null && p < adapter.getCount(); p++) {
                    // A null convertView makes the adapter inflate a fresh row, so texts are read
                    // without the rows being laid out on screen.
                    collectTexts(adapter.getView(p, null, list), shown);
                }
            }
        }
        // The header shows the name from the registered meta.
        assertEquals("Town news", ((TextView) tab.getView().findViewById(R.id.header)).getText().toString());
        // the stand-in's page says there is no next one: the footer tells so
        assertEquals(List.of("Road works on Main Street", "Market opens at eight", "没有更多了"), shown);
    }

    /**
     * Depth-first walk: a TextView with text is added and not descended into, any other ViewGroup
     * has its children visited in order, and empty TextViews are skipped, so texts come out top to
     * bottom within each row.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
