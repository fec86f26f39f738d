package cn.dorvavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.DialogWithBgActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.fragment.clip.TopicMainFragment;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiEndpoints;
import json.JsonParser;

/** From the launcher, agreeing to the privacy policy leads, after the splash, to the main screen: one tab per column. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void agreeingLeadsToTheMainScreenWithTheColumnsAsTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Intent dialog = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(DialogWithBgActivity.class, dialog).setup().get().findViewById(R.id.bt_consent).performClick();

        // the start-up's answers come in, the splash shows for its seconds and goes on
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(FixNavActivity.class.getName(), next.getComponent().getClassName());
        FixNavActivity main = Robolectric.buildActivity(FixNavActivity.class, next).setup().get();

        JSONArray columns = JsonParser.parseObject(HttpUtils.get(ApiEndpoints.appStartupUrl(), Map.of())).getJSONArray("columns");
        List<TextView> tabNames = new ArrayList<>();
        collectTabNames(main.getWindow().getDecorView(), tabNames);
        assertEquals(columns.length(), tabNames.size());
        int topic = -1;
        for (int i = 0; i < columns.length(); i++) {
            assertEquals(columns.getJSONObject(i).getString("name"), tabNames.get(i).getText().toString());
            topic = columns.getJSONObject(i).getInt("columnType") == 37 ? i : topic;
        }
        ((View) tabNames.get(topic).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag("clip" + topic);
        assertTrue(String.valueOf(shown), shown instanceof TopicMainFragment && shown.isVisible());
    }

    private static void collectTabNames(View view, List<TextView> names) {
        if (view.getId() == R.id.lzmt_tab_tv_name) {
            names.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTabNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }
}
