/*
 * Opens the live end screens, the test screen and the keyboard height popup directly, with the
 * extras their callers put in the intent, and checks what each shows.
 */
package com.dormevio.zhiyue.android.view.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import cn.dorvavia.R;

/** The live screens, started with the intents their callers send. */
@RunWith(RobolectricTestRunner.class)
public class LiveScreensTest {

    @Test
    public void liveEndShowsTheHostTheViewersAndTheLengthOfTheLive() {
        // count is passed as a string and time as a long; the assertion below expects 62 to read
        // as 01:02:00, one hour and two minutes.
        Intent intent = new Intent().putExtra("name", "Host").putExtra("count", "12").putExtra("time", 62L);
        LiveEndActivity activity = Robolectric.buildActivity(LiveEndActivity.class, intent).setup().get();
        assertEquals("Host", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.viewer_count)).getText().toString());
        assertEquals("01:02:00", ((TextView) activity.findViewById(R.id.live_time)).getText().toString());
        activity.findViewById(R.id.btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void liveRoomEndShowsTheRoomsSummaryAndSaysWhenNoRoomIsRecommended() {
        com.dormevio.zhiyue.android.view.activity.livebase.model.LiveRoomCloseBean summary =
                new com.dormevio.zhiyue.android.view.activity.livebase.model.LiveRoomCloseBean();
        // Seven distinct viewers and 25 minutes are expected back as "7" and "25分钟"; the empty
        // rooms list is what makes the no-recommendation text visible.
        summary.setDistinctCount(7);
        summary.setMinutes(25);
        summary.setRooms(new ArrayList<>());
        Intent intent = new Intent().putExtra(
                com.dormevio.zhiyue.android.view.activity.live2.activity.LiveRoomEndActivity.EXTRA_LIVE_ROOM_END_DATA, summary);
        Activity activity = Robolectric.buildActivity(
                com.dormevio.zhiyue.android.view.activity.live2.activity.LiveRoomEndActivity.class, intent).setup().get();
        assertEquals("7", ((TextView) activity.findViewById(R.id.tv_audience_num)).getText().toString());
        assertEquals("25分钟", ((TextView) activity.findViewById(R.id.tv_live_duration)).getText().toString());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_live_room_recommend_empty).getVisibility());
    }

    @Test
    public void liveTestListsItsSampleMessages() {
        // Built with no intent extras; its list is expected to hold exactly 100 sample messages.
        LiveTestActivity activity = Robolectric.buildActivity(LiveTestActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals(100, list.getAdapter().getItemCount());
    }

    @Test
    public void keyboardHeightPopupReportsTheKeyboardHeightOnLayout() {
        // A blank activity is enough to host the popup's window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> heights = new ArrayList<>();
        KeyboardHeightPopupWindow popup = new KeyboardHeightPopupWindow(activity);
        popup.setKeyboardHeightObserver(heights::add);
        popup.start();
        // start() shows the popup, and idling lets its layout pass run, which is when the observer
        // gets a height.
        ShadowLooper.idleMainLooper();
        assertTrue(popup.isShowing());
        assertTrue(!heights.isEmpty());
        // close() must take the popup off the window, which is checked right after.
        popup.close();
        assertTrue(!popup.isShowing());
    }
}
