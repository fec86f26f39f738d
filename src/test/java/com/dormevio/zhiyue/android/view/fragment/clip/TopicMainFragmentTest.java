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
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.commen.ListController;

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
import json.JsonParser;

/** A topic column (type 37) opened as the tab host opens it lists the column's posts from the server, newest first. */
@RunWith(RobolectricTestRunner.class)
public class TopicMainFragmentTest {

    @Test
    public void topicColumnTabListsTheColumnsPostsNewestFirst() throws Exception {
        JSONObject poster = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000081", "code", "0000")));
        for (String[] post : new String[][]{{"clip-topic-tab", "Lanterns on the river", "Saturday night"},
                {"clip-other", "Elsewhere", "Not here"}, {"clip-topic-tab", "Best noodles in town", "Near the station"}}) {
            HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", poster.getString("token"), "clipId", post[0],
                    "title", post[1], "text", post[2]));
        }
        ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().addClipMeta(
                JsonParser.parse("{\"columnType\":37,\"id\":\"clip-topic-tab\",\"name\":\"Town talk\"}", ClipMeta.class));

        Class<? extends Fragment> clazz = ClipFragments.getFragmentClass("clip-topic-tab");
        assertEquals(TopicMainFragment.class, clazz);
        FragmentActivity host = Robolectric.buildActivity(FrameActivityBase.class).setup().get();
        Fragment tab = host.getSupportFragmentManager().getFragmentFactory().instantiate(host.getClassLoader(), clazz.getName());
        Bundle args = new Bundle();
        args.putString("fragment_clipid", "clip-topic-tab");
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "clip0").commitNow();

        ListController<MixFeedItemBvo> list = ((TopicMainFragment) tab).controller.getListController();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 200 && shown.size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            shown.clear();
            ListView rows = list.getListView();
            ListAdapter adapter = rows.getAdapter();
            for (int p = rows.getHeaderViewsCount(); adapter != null && p < adapter.getCount() - rows.getFooterViewsCount(); p++) {
                collectTexts(adapter.getView(p, null, rows), shown);
            }
        }
        // each row shows its post's title and text
        assertEquals(List.of("Best noodles in town", "Near the station", "Lanterns on the river", "Saturday night"), shown);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
