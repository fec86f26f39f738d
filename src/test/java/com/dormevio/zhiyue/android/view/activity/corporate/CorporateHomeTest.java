package com.dormevio.zhiyue.android.view.activity.corporate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.http.HttpUtils;
import com.dormevio.zhiyue.android.view.activity.homepage.FeedRows;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiEndpoints;
import app.live.model.TitleHolder;
import cn.dorvavia.R;
import io.rong.eventbus.EventBus;
import json.JsonParser;
import profile.IntentExtras;

/** A company's page, opened on its jobs tab as the corporateHome web call opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CorporateHomeTest {

    /** The page leaves its title for the screens it opens as a sticky event on the app's one bus. */
    @After
    public void dropTheStickyTitle() {
        // EventBus.getDefault() is one process-wide instance, and sticky events are handed to
        // later subscribers, so a title left here would reach screens in the next test; removing
        // it after each test keeps the tests apart.
        EventBus.getDefault().removeStickyEvent(TitleHolder.class);
    }

    @Test
    public void theJobsTabListsAndCountsTheJobsTheOwnerPosted() throws Exception {
        // Signing in with the code returns a JSON body whose userId names the company owner and
        // whose token authorises the posts below.
        JSONObject owner = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13800005501", "code", "0000")));
        String ownerId = owner.getString("userId");
        // The company name saved here is what the page's header title must show.
        HttpUtils.post(ApiEndpoints.corporateUpdateUrl(), Map.of("ownerId", ownerId, "name", "Sunrise Bakery"));
        // Two posts carry cateId 7; the test expects the list and the count to hold only these
        // two.
        for (String title : new String[]{"招面包师", "招店员"}) {
            HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", owner.getString("token"), "title", title,
                    "text", "详情请电话联系", "cateId", "7"));
        }
        // This post has no cateId, so it must not appear in the list or raise the count.
        HttpUtils.post(ApiEndpoints.contribPostUrl(), Map.of("token", owner.getString("token"), "title", "新品上市", "text", "欢迎品尝"));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        IntentExtras.startCorporateHome(caller, ownerId, 1);
        // The app builds the intent itself, so the page gets the same extras it gets in use;
        // getNextStartedActivity also removes that intent from the caller's queue.
        Intent sent = shadowOf(caller).getNextStartedActivity();
        // setup drives the page through create, start and resume before any check runs.
        CorporateHomeActivity page = Robolectric.buildActivity(CorporateHomeActivity.class, sent).setup().get();

        // The layout holds a LoadMoreListView; the rows live in the ListView it wraps.
        ListView list = ((com.dormevio.zhiyue.android.view.commen.LoadMoreListView) page.findViewById(R.id.corporate_home_list)).getListView();
        FeedRows.waitFor(() -> list.getAdapter() != null && FeedRows.titles(list).size() == 2);
        assertEquals("Sunrise Bakery", ((TextView) page.findViewById(R.id.tv_real_header_title)).getText().toString());
        // 招店员 was posted after 招面包师 and comes first, so the list is expected newest first.
        assertEquals(List.of("招店员", "招面包师"), FeedRows.titles(list));
        // The count shows 2, the number of posts with cateId 7.
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_posts_num)).getText().toString());
        // An empty list means no shown image button on the page lacks its picture.
        assertEquals(List.of(), buttonsWithoutMark(page.getWindow().getDecorView()));
    }

    @Test
    public void aViewerTapsFollowAndMessageOnTheCompanysPage() throws Exception {
        JSONObject owner = JsonParser.parseObject(HttpUtils.post(ApiEndpoints.memberCodeLoginUrl(),
                Map.of("phone", "13800005503", "code", "0000")));
        HttpUtils.post(ApiEndpoints.corporateUpdateUrl(), Map.of("ownerId", owner.getString("userId"), "name", "Moon Cafe"));
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // Signs a second user into the app's own model, so the page's follow and message requests
        // go out as this viewer, not as the owner.
        model.signIn(ApiEndpoints.memberCodeLoginUrl(), "phone", "13800005504", "code", "0000");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        IntentExtras.startCorporateHome(caller, owner.getString("userId"), 0);
        CorporateHomeActivity page = Robolectric.buildActivity(CorporateHomeActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        // The 私信 button is found only once it is shown, so the test waits for it as well as for
        // the company name.
        FeedRows.waitFor(() -> "Moon Cafe".equals(((TextView) page.findViewById(R.id.tv_real_header_title)).getText().toString())
                && shown(page.getWindow().getDecorView(), "私信") != null);

        TextView follow = page.findViewById(R.id.ch_tv_follow);
        assertEquals("+关注", follow.getText().toString());
        tap(follow);
        FeedRows.waitFor(() -> "已关注".equals(follow.getText().toString()));
        tap(shown(page.getWindow().getDecorView(), "私信"));
        // The message button hands off to the chat screen by a URI whose scheme is rong; the
        // assertion message prints the intent when it is null or differs.
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertTrue(String.valueOf(chat), chat != null && "rong".equals(chat.getData().getScheme()));
    }

    /** Taps the middle of the view as a finger does: the touch goes to whatever the screen has there. */
    private static void tap(View view) {
        // getLocationInWindow gives the view's top-left corner in window coordinates, the same
        // coordinates the root view dispatches by; a view at (40, 300) sized 200 by 60 is touched
        // at (140, 330).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Dispatching from the root rather than calling performClick lets hit-testing pick the
        // target, so a view covered by another fails the test the way it fails a finger.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, a press too short to count as
        // a long click.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A View runs its click after ACTION_UP by posting it to the main looper, so idling runs
        // the click handler before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view with the words, if the screen has one. */
    private static TextView shown(View view, String words) {
        // isShown also requires every ancestor to be visible, so hidden copies of the words are
        // skipped; contentEquals compares the text whatever its CharSequence type.
        if (view instanceof TextView && view.isShown() && words.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Searches children depth first in their order, and the first match wins; for a view that
        // is not a group the loop ends at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), words);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The image buttons shown on the screen that show no mark (an empty box to tap). */
    private static List<String> buttonsWithoutMark(View view) {
        List<String> found = new ArrayList<>();
        // Only shown buttons with no drawable count, and each is recorded by its id's entry name
        // so a failure names the empty button.
        if (view instanceof ImageButton && view.isShown() && ((ImageButton) view).getDrawable() == null) {
            found.add(view.getResources().getResourceEntryName(view.getId()));
        }
        // Results from every child are added, so all empty buttons on the screen are listed, not
        // just the first.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(buttonsWithoutMark(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }
}
