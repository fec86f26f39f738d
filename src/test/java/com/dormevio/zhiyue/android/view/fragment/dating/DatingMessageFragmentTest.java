/*
 * Drives the dating message tab against the backend server the tests share. Helpers sign users in
 * over HTTP and swap the app's single model onto one user's token, so whichever user was last
 * passed to signedIn is the one the screen acts as. Each test first creates the visits on the
 * server, then attaches the fragment or the main dating screen and waits for its list to fill
 * before reading rows. assertApartInWindow and contrast are public so other screen tests can reuse
 * them for layout and colour checks.
 */
package com.dormevio.zhiyue.android.view.fragment.dating;

import static com.dormevio.zhiyue.android.view.activity.tickets.TicketScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.dating.RomeoUserInfoBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.dating.DatingMainActivity;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiEndpoints;
import app.data.ZhiyueDataFacade;
import app.util.DeviceInfo;
import backend.BackendServer;
import cn.dorvavia.R;
import json.JsonParser;

/**
 * The dating section's message tab: who viewed my dating card, and telling a viewer I am interested; each view of the
 * screen lies apart from the others, inside the window.
 */
@RunWith(RobolectricTestRunner.class)
public class DatingMessageFragmentTest {

    /**
     * Logs in with the phone and a code, then posts a dating card under the given name using the
     * returned token. The login reply, which carries userId and token, is what callers keep; the
     * card post's reply is not read.
     */
    private static JSONObject signIn(String phone, String name) throws Exception {
        JSONObject user = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(), Map.of("phone", phone, "code", "0000")));
        HttpUtils.post(ApiEndpoints.datingPostUrl(), Map.of("token", user.getString("token"), "name", name));
        return user;
    }

    /** The app's model signed in as the user, as a sign-in leaves it. */
    private static ZhiyueModel signedIn(JSONObject user) throws Exception {
        // Both the settings and the model come from the running application, so the facade built
        // here replaces the API of the same model every screen reads. Calling this again for
        // another user switches the whole app over to that user.
        UserSettings settings = ZhiyueApplication.getInstance().getUserSettings();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.setNewZhiyueApi(new ZhiyueDataFacade(user.getString("userId"), user.getString("token"), "", "", "", "", "",
                "channel", "", false, false, new DeviceInfo(RuntimeEnvironment.getApplication(), settings, "channel"), settings,
                "pkg", "client", "1.0"));
        return model;
    }

    @Test
    public void whoViewedMeListsTheViewerWhomMyInterestReaches() throws Exception {
        // Two users with dating cards. The second then calls romeoUserInfo on the first's id while
        // signed in as herself, which is what later makes her appear in the first user's viewer
        // list.
        JSONObject me = signIn("13800000071", "Mia");
        JSONObject rose = signIn("13800000072", "Rose");
        signedIn(rose).romeoUserInfo(me.getString("userId"));
        // After the API is switched to me, the user manager is also set to a user built from my id
        // and phone. The fragment then reads me as the current user as well as calling the server
        // with my token.
        signedIn(me).getUserManager().setUser(JsonParser.parse("{\"id\":\""
                + me.getString("userId") + "\",\"phone\":\"13800000071\"}", User.class));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DatingMessageFragment fragment = new DatingMessageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("dating_clipId", "clip-dating");
        fragment.setArguments(arguments);
        // commitNow attaches the fragment synchronously, so its view exists for the lookups that
        // follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ((NormalListTagView) fragment.getView().findViewById(R.id.fdm_nltv_tag)).selectTag(1);
        RecyclerView list = fragment.getView().findViewById(R.id.fdm_recycler_list);
        // Rows load asynchronously once the tag is chosen, so the test waits until exactly one
        // row, the single viewer, is laid out before reading it.
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Rose", ((TextView) row.findViewById(R.id.idml_tv_name)).getText().toString());

        TextView button = row.findViewById(R.id.idml_tv_btn);
        // Before any click the row's button offers interest. After the click its label turns to
        // the send-message text, which the test waits for because the change arrives
        // asynchronously.
        assertEquals("感兴趣", button.getText().toString());
        button.performClick();
        waitFor(() -> "发消息".equals(button.getText().toString()));
        // The server side is checked too: reading the offline-interest endpoint with the viewer's
        // token returns a line naming me.
        assertEquals("Mia对你感兴趣", JsonParser.parseObject(HttpUtils.get(ApiEndpoints.romeoOfflineInterestedUrl(),
                Map.of("token", rose.getString("token")))).getString("data"));

        // the back button, the tabs, the reminder that my interest reached her (with its close) and the row, each apart
        View screen = fragment.getView();
        // The button's text change requests a new layout. Waiting until that request has cleared
        // and the reminder is shown means the bounds measured below belong to the final layout,
        // not to the old label.
        waitFor(() -> screen.findViewById(R.id.fdm_lm_reminder_text).isShown() && !button.isLayoutRequested());
        assertApartInWindow(screen.findViewById(R.id.header_finish), screen.findViewById(R.id.fdm_nltv_tag),
                screen.findViewById(R.id.fdm_lm_reminder_text), screen.findViewById(R.id.fdm_lm_reminder_close),
                row.findViewById(R.id.idml_riv_avatar), row.findViewById(R.id.idml_tv_name), button);
    }

    @Test
    public void viewersOfDifferentDaysShowTheDaysTheyViewed() throws Exception {
        JSONObject me = signIn("13800000074", "Mia");
        JSONObject rose = signIn("13800000075", "Rose");
        JSONObject lily = signIn("13800000076", "Lily");
        // Rose visited my card on an earlier day, Lily just now
        BackendServer.current().setVisitClock(Clock.fixed(LocalDateTime.of(2024, 3, 5, 12, 0).atZone(ZoneId.systemDefault())
                .toInstant(), ZoneId.systemDefault()));
        // With the server's visit clock fixed to an earlier day in the system zone, this first
        // visit is stamped with that day. The clock is put back to the system clock before the
        // second visit, so that one is stamped now.
        signedIn(rose).romeoUserInfo(me.getString("userId"));
        BackendServer.current().setVisitClock(Clock.systemUTC());
        signedIn(lily).romeoUserInfo(me.getString("userId"));
        // Switching to me last makes the main screen below load as me.
        signedIn(me);

        // The dating main screen is built with the clipId extra. Its tab views are created
        // asynchronously, so the test waits for all three before clicking the second, which brings
        // up the message fragment.
        DatingMainActivity main = Robolectric.buildActivity(DatingMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DatingMainActivity.class).putExtra("clipId", "clip-dating")).setup().get();
        waitFor(() -> main.getDatingMainController().tabViews.size() == 3);
        main.getDatingMainController().tabViews.get(1).performClick();
        // The fragment's tag bar exists only once that tab's fragment is attached, hence the wait
        // before selecting a tag.
        waitFor(() -> main.findViewById(R.id.fdm_nltv_tag) != null);
        ((NormalListTagView) main.findViewById(R.id.fdm_nltv_tag)).selectTag(1);
        RecyclerView list = main.findViewById(R.id.fdm_recycler_list);
        waitFor(() -> list.getChildCount() == 2);
        // Rows are gathered into a name-to-time map, so the assertion holds whatever order the
        // list uses: the visit made now reads 刚刚 and the older one shows its day as a date.
        Map<String, String> viewed = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            viewed.put(((TextView) list.getChildAt(i).findViewById(R.id.idml_tv_name)).getText().toString(),
                    ((TextView) list.getChildAt(i).findViewById(R.id.idml_tv_time)).getText().toString());
        }
        assertEquals(Map.of("Lily", "刚刚", "Rose", "2024-03-05"), viewed);
        // the tabs' words, the chosen one's and the others', read on the tab bar
        NormalListTagView tabs = main.findViewById(R.id.fdm_nltv_tag);
        // The bar's colour is the default colour of its GradientDrawable background. Each of the
        // three tags' text colours must reach a contrast of at least 3 against it, whether or not
        // that tag is the chosen one.
        int ground = ((GradientDrawable) tabs.getBackground()).getColor().getDefaultColor();
        for (int i = 0; i < 3; i++) {
            TextView word = ((ViewGroup) tabs.getChildAt(i)).findViewById(R.id.tv_ctag_name);
            assertTrue(word.getText() + " on the tab bar", contrast(word.getCurrentTextColor(), ground) >= 3);
        }
    }

    @Test
    public void whomIViewedShowsNoneOfWhoViewedMe() throws Exception {
        JSONObject me = signIn("13800000077", "Mia");
        JSONObject rose = signIn("13800000078", "Rose");
        // As in the first test there is a single visit to my card, so tag 1 shows one row before
        // the switch.
        signedIn(rose).romeoUserInfo(me.getString("userId"));
        signedIn(me);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DatingMessageFragment fragment = new DatingMessageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("dating_clipId", "clip-dating");
        fragment.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        NormalListTagView tabs = fragment.getView().findViewById(R.id.fdm_nltv_tag);
        RecyclerView list = fragment.getView().findViewById(R.id.fdm_recycler_list);
        tabs.selectTag(1);
        // Waiting for the first list to fill means the switch to tag 2 replaces rows that were
        // really shown. The adapter count of 0 then proves none of them carried over, rather than
        // that nothing had loaded yet.
        waitFor(() -> list.getChildCount() == 1);

        // I viewed no one: 我看过谁 is empty
        tabs.selectTag(2);
        waitFor(() -> fragment.getView().findViewById(R.id.fdm_ll_nodata).isShown());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aRowReusedForAViewerWithoutADetailPageOpensNoPage() throws Exception {
        // The adapter is driven by hand, without the fragment, so the test controls which item a
        // single holder is bound to.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        DatingMessageFragment.MessageListAdapter adapter = new DatingMessageFragment.MessageListAdapter(host, "clip-dating", list,
                R.layout.item_dating_message_list);
        // The first item has a detail page; the second has none.
        adapter.setData(new ArrayList<>(List.of(
                JsonParser.parse("{\"nickname\":\"Rose\",\"selfDetailPage\":\"https://app.example/rose\"}", RomeoUserInfoBvo.class),
                JsonParser.parse("{\"nickname\":\"Lily\"}", RomeoUserInfoBvo.class))));
        // One holder is bound to item 0 and then rebound to item 1, as a RecyclerView does when it
        // recycles a row. The click must then follow item 1 and start no activity, instead of
        // opening the page that item 0 would open.
        BGARecyclerViewHolder row = adapter.onCreateViewHolder(list, R.layout.item_dating_message_list);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);

        row.itemView.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Each view is shown whole inside its window (the first view's), with a size, on a place of its own that none of the
     * others covers (a view may lie on one that holds it); the window is laid out first.
     */
    public static void assertApartInWindow(View... views) {
        // Running the main looper's pending work first lets any queued layout finish, so sizes and
        // positions are current.
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        // The window is the root of the first view, so at least one view must be passed; an empty
        // call fails with an index error before any check is made. The window's rectangle is its
        // on-screen origin plus its size.
        View window = views[0].getRootView();
        window.getLocationOnScreen(at);
        Rect inside = new Rect(at[0], at[1], at[0] + window.getWidth(), at[1] + window.getHeight());
        List<Rect> placed = new ArrayList<>();
        for (View view : views) {
            // Each view's rectangle is its on-screen origin plus its size; for example, a 100×40
            // view at (20, 60) gives [20, 60, 120, 100]. The view must be shown, have non-zero
            // width and height, and lie wholly inside the window rectangle.
            view.getLocationOnScreen(at);
            Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            assertTrue(named(view) + " at " + place + " is not shown whole in " + inside,
                    view.isShown() && !place.isEmpty() && inside.contains(place));
            // placed holds rectangles in the same order as views, so placed.get(i) belongs to
            // views[i]. Two views may overlap only when one is the other or one contains the
            // other. Rect.intersects needs strict overlap, so views that merely share an edge,
            // such as [0,0,10,10] and [10,0,20,10], pass.
            for (int i = 0; i < placed.size(); i++) {
                assertFalse(named(view) + " at " + place + " lies on " + named(views[i]) + " at " + placed.get(i),
                        !holds(view, views[i]) && !holds(views[i], view) && Rect.intersects(place, placed.get(i)));
            }
            placed.add(place);
        }
    }

    private static boolean holds(View outer, View inner) {
        // Walks up from inner through its parents while they are Views, and is true when it meets
        // outer. For a text inside a list, holds(list, text) is true while holds(text, list) is
        // false; the walk ends at the root, whose parent is not a View.
        return inner == outer || inner.getParent() instanceof View && holds(outer, (View) inner.getParent());
    }

    private static String named(View view) {
        // Failure messages use the view's resource entry name, falling back to toString for views
        // without an id.
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }

    /** The contrast ratio of two colours (1 to 21), from their relative luminance. */
    public static double contrast(int a, int b) {
        // Alpha is ignored. The lighter luminance always goes on top, so the order of a and b does
        // not matter: black against white gives (1 + 0.05) / (0 + 0.05) = 21, and a colour against
        // itself gives 1.
        double la = luminance(a);
        double lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int color) {
        // Channels are scaled to 0..1 and each is linearised: values up to 0.03928 are divided by
        // 12.92, and larger ones follow the power curve. A channel of 255 becomes 1.0 and a
        // channel of 0 stays 0.
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        for (int i = 0; i < 3; i++) {
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        // The weights count green most and blue least, and they sum to 1, so pure white gives 1.0
        // and pure black 0.
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }
}
