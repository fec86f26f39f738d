/*
 * Walks the app's real start to the main screen and checks it against the backend. mainScreen
 * launches the launcher activity, agrees in the privacy dialog, and pumps the main looper until
 * the splash starts FixNavActivity, which it then builds. The first test posts to column 20001
 * before starting and waits for that post in the first tab. It then compares the tab names with
 * the startup endpoint's columns and opens the column of type 37. The second test opens the 邻里互助
 * tab and checks its header. findText and collectTabNames walk the view tree depth first.
 */
package cn.dorvavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import androidx.fragment.app.FragmentTabHost;

import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.DialogWithBgActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.fragment.clip.TopicMainFragment;

import org.json.JSONArray;
import org.json.JSONObject;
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
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import json.JsonParser;

/** From the launcher, agreeing to the privacy policy leads, after the splash, to the main screen: one tab per column, the first column's feed showing its posts. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void agreeingLeadsToTheMainScreenWithTheColumnsAsTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        postToFirstColumn("周末集市");
        FixNavActivity main = mainScreen();

        // the first tab's feed shows the post
        TextView first = null;
        // Up to 100 rounds; each round sleeps 50 ms so background answers can land, then moves the
        // looper clock 100 ms so delayed work runs.
        for (int i = 0; i < 100 && first == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Searches only the tab content, so a matching text in the tab strip cannot count.
            first = findText(main.findViewById(android.R.id.tabcontent), "周末集市");
        }
        assertTrue(first != null && first.isShown());

        // The startup endpoint, read directly with no token, gives the expected columns in order.
        JSONArray columns = JsonParser.parseObject(HttpUtils.get(ApiEndpoints.appStartupUrl(), Map.of())).getJSONArray("columns");
        List<TextView> tabNames = new ArrayList<>();
        collectTabNames(main.getWindow().getDecorView(), tabNames);
        // One tab name per column, in the same order as the columns array.
        assertEquals(columns.length(), tabNames.size());
        int topic = -1;
        for (int i = 0; i < columns.length(); i++) {
            assertEquals(columns.getJSONObject(i).getString("name"), tabNames.get(i).getText().toString());
            // Keeps the index of the last column whose columnType is 37; if no column has that
            // type, topic stays -1 and the tab lookup below throws.
            topic = columns.getJSONObject(i).getInt("columnType") == 37 ? i : topic;
        }
        ((View) tabNames.get(topic).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each tab's fragment is tagged clip followed by its column index.
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag("clip" + topic);
        assertTrue(String.valueOf(shown), shown instanceof TopicMainFragment && shown.isVisible());
        // the screen's window leaves with the test, so no frame of it is left to run in the next test's start
        main.getWindowManager().removeViewImmediate(main.getWindow().getDecorView());
    }

    @Test
    public void theMutualHelpColumnsTabShowsItsTitleWithNoBackMark() throws Exception {
        FixNavActivity main = mainScreen();
        ((View) findText(main.findViewById(android.R.id.tabs), "邻里互助").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab host's current tag is the tag of the fragment now shown.
        String shown = ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabTag();
        View page = main.getSupportFragmentManager().findFragmentByTag(shown).getView();
        TextView title = page.findViewById(R.id.tv_amw_title);
        assertTrue(title.isShown());
        assertEquals("邻里互助", title.getText().toString());
        // the page is a main tab: there is nothing to go back to
        assertFalse(page.findViewById(R.id.iv_amw_back).isShown());
    }

    /** A post written through the app's model, by a signed-in user, to the first column. */
    public static void postToFirstColumn(String title) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fixed phone, so every call posts as the same user.
        JSONObject author = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", "13800000031", "code", "0000")));
        UserSettings settings = new UserSettings(app, "app");
        new ZhiyueDataFacade(author.getString("userId"), author.getString("token"), "", "", "", "", "", "ch", "", false, false,
                new DeviceInfo(app, settings, "ch"), settings, "pkg", "client", "1.0").confirmContrib("20001", title, "正文", null, null, null);
    }

    /** The main screen as the app's start reaches it: the launcher, the privacy agreement, the splash. */
    public static FixNavActivity mainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity comes from the manifest, as in AppStartTest.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        // The launcher's first start is the privacy dialog; its intent is taken here so the dialog
        // can be built and agreed to.
        Intent dialog = shadowOf(app).getNextStartedActivity();
        // Clicking consent lets the start go on to the splash.
        Robolectric.buildActivity(DialogWithBgActivity.class, dialog).setup().get().findViewById(R.id.bt_consent).performClick();

        // the start-up's answers come in, the splash shows for its seconds and goes on
        Intent next = null;
        // Up to 100 rounds of 50 ms real sleep plus 100 ms of looper time, so the splash's delay
        // can pass; next stays null until some activity is started.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        // If nothing started in time, next is null and this line throws.
        assertEquals(FixNavActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FixNavActivity.class, next).setup().get();
    }

    public static TextView findText(View view, String text) {
        // contentEquals compares the characters, so a styled or builder-backed text still matches
        // a plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The instanceof check in the condition means a plain View has no children to search; the
        // first match in depth-first order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Null when no view in the subtree shows exactly that text.
        return null;
    }

    private static void collectTabNames(View view, List<TextView> names) {
        // A tab-name view is added and its children are not searched; names come out in tree
        // order, which the test matches against column order.
        if (view.getId() == R.id.lzmt_tab_tv_name) {
            names.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTabNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }
}
