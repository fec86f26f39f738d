/*
 * Tests the paging trigger of LoadMoreListView. A list of a few rows is given a more-callback
 * through setMore, and showing the last row followed by a forced layout should call it once and
 * mark the list as loading. The tests then check that a load in progress or setNoMoreData blocks
 * further calls, and that onLoadMoreComplete allows them again.
 */
package com.dormevio.zhiyue.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreListViewTest {

    /**
     * Fills an ArrayAdapter with rows labelled by their index and makes the list the activity's
     * content, so layout passes run inside a window.
     */
    private static LoadMoreListView showList(Activity activity, int rows) {
        LoadMoreListView list = new LoadMoreListView(activity);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            items.add("row " + i);
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        activity.setContentView(list);
        return list;
    }

    /**
     * Measures and lays out at a fixed 480 by 800, then idles the main looper so callbacks posted
     * during layout, including the end-of-list check, run before the assertions.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reachingTheEndAsksForMoreOnceAndShowsTheLoadingFooter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreListView list = showList(activity, 3);
        final int[] asked = {0};
        // The callback only counts its calls and returns true.
        list.setMore(() -> {
            asked[0]++;
            return true;
        });

        layOut(list);
        ListView rows = list.getListView();
        // Index 2 is the last of the three rows, so selecting it puts the end in view for the next
        // layout.
        rows.setSelection(2);
        layOut(list);

        assertEquals(1, asked[0]);
        assertTrue(list.isLoadingMore());

        // While the page loads, reaching the end again asks for nothing.
        rows.setSelection(0);
        layOut(list);
        rows.setSelection(2);
        layOut(list);
        assertEquals(1, asked[0]);
    }

    @Test
    public void noMoreDataStopsAskingAndAPageLoadedAllowsItAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreListView list = showList(activity, 3);
        final int[] asked = {0};
        list.setMore(() -> {
            asked[0]++;
            return true;
        });
        // The list is marked as having no more data before its first layout, so reaching the end
        // asks for nothing and no load starts.
        list.setNoMoreData();

        layOut(list);
        assertEquals(0, asked[0]);
        assertFalse(list.isLoading());

        // onLoadMoreComplete clears that state, so showing the last row again calls the
        // more-callback exactly once.
        list.onLoadMoreComplete();
        list.getListView().setSelection(2);
        layOut(list);
        assertEquals(1, asked[0]);
    }
}
