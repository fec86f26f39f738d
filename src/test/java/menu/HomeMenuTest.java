package menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter.ClipTagFilterSelectorActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.function.BooleanSupplier;

import app.api.ApiEndpoints;
import cn.dorvavia.R;
import json.JsonParser;

/** The home part's menu: the column menu's dispatch, the screens it opens and the tag filter of a column. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static JSONObject signIn(String phone) throws Exception {
        return JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
    }

    private static void post(JSONObject author, String clipId, String tagId) throws Exception {
        HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", author.getString("token"), "title", "帖子 " + tagId,
                "text", "正文", "clipId", clipId, "tagId", tagId));
    }

    @Test
    public void tagFilterListsTheTagsTheColumnsPostsCarry() throws Exception {
        JSONObject author = signIn("13800000011");
        post(author, "301", "美食");
        post(author, "301", "出行");
        post(author, "301", "美食");
        post(author, "302", "房产");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MainMeta meta = new MainMeta();
        meta.setClipId("301");
        ClipTagFilterSelectorActivity.start(caller, "301", "生活", meta);
        Intent sent = shadowOf(caller).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(ClipTagFilterSelectorActivity.class, sent).setup().get();
        assertEquals("生活", ((TextView) screen.findViewById(R.id.header_title)).getText().toString());

        ListView groups = screen.findViewById(R.id.dt);
        waitUntil(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2);
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 1920);
        assertEquals("美食", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_clt_title)).getText().toString());
        assertEquals("出行", ((TextView) groups.getChildAt(1).findViewById(R.id.tv_clt_title)).getText().toString());
    }
}
