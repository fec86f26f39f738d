package com.dormevio.zhiyue.android.view.activity.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.dorvavia.R;

/** The winning floors of a grab, opened as the grab screens open it; a grab the server has no floors for tells the user. */
@RunWith(RobolectricTestRunner.class)
public class GrabWinnerFloorListActivityTest {

    @Test
    public void aGrabWithoutWinningFloorsShowsTheLoadFailure() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GrabWinnerFloorListActivity.start(caller, "grab-1");
        GrabWinnerFloorListActivity screen = Robolectric.buildActivity(GrabWinnerFloorListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // The title is set as soon as the screen is built, before any answer arrives.
        assertEquals("中奖楼层", ((TextView) screen.findViewById(R.id.header_title)).getText().toString());

        String failed = screen.getString(R.string.load_fail);
        // Polls up to 200 rounds of 50 ms looper time and 10 ms sleep until the latest toast
        // starts with load_fail; startsWith also accepts further text after it.
        for (int i = 0; i < 200 && (ShadowToast.getTextOfLatestToast() == null
                || !ShadowToast.getTextOfLatestToast().startsWith(failed)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(failed));
        // Once the failure shows, the progress is INVISIBLE and the list has no adapter at all.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.header_progress).getVisibility());
        assertEquals(null, ((android.widget.ListView) screen.findViewById(R.id.list_grab_floor)).getAdapter());
    }
}
