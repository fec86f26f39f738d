/*
 * Checks how ListController wires a FeedItemCallback and a FeedLoadCallback into a
 * LoadMoreListView. Rows are bound in data order through the item callback, and reaching the end
 * of the list calls onLoadMore only while more data remains. layOut forces a measure and layout at
 * a fixed size, then idles the main looper, so rows get created and the end-of-list check runs.
 */
package com.dormevio.zhiyue.android.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.commen.CommonListController;
import com.dormevio.zhiyue.android.view.commen.FeedItemCallback;
import com.dormevio.zhiyue.android.view.commen.ListController;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListControllerTest {

    @Test
    public void rowsAreBoundInOrderAndTheEndAsksForMoreOnlyWhileMoreIsLeft() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreListView list = new LoadMoreListView(activity);
        activity.setContentView(list);
        final List<String> bound = new ArrayList<>();
        final int[] asked = {0};
        // The anonymous subclass supplies the row layout. The platform's simple_list_item_1
        // contains the text1 view that the bind callback writes to.
        ListController<String> controller = new ListController<String>(activity, list, null, new FeedItemCallback<String>() {
            @Override
            public void bind(View view, String item, CommonListController.FeedPosition position) {
                // Positions arrive 1-based, so item "a" at the first place is recorded as "1:a".
                bound.add(position.getPosition() + ":" + item);
                ((TextView) view.findViewById(android.R.id.text1)).setText(item);
            }
        }, new ListController.FeedLoadCallback() {
            @Override
            public void onLoadMore(List<Object> items) {
                asked[0]++;
            }

            @Override
            public void onRefresh(boolean fromUser) {
            }
        }) {
            @Override
            public int getItemLayout(String item) {
                return android.R.layout.simple_list_item_1;
            }
        };

        controller.setData(Arrays.asList("a", "b"));
        layOut(list);
        // Only the first two bind calls are compared: they must be rows one and two in data order,
        // and any later bind calls are not checked.
        assertEquals(Arrays.asList("1:a", "2:b"), bound.subList(0, 2));
        // Both rows fit on an 800-pixel-high screen, so the end is visible after the first layout
        // and one load-more request is made.
        assertEquals(1, asked[0]);

        // The page came back empty and the server has no more: the end asks for nothing again.
        controller.appendData(new ArrayList<>());
        // Appending an empty page and then clearing the has-more flag must keep the count at one
        // when the last row is shown again.
        controller.setHasMore(false);
        list.getListView().setSelection(1);
        layOut(list);
        assertEquals(1, asked[0]);
    }

    /**
     * Gives the list a fixed 480 by 800 size, then runs pending main-looper work so posted scroll
     * and bind callbacks finish before the assertions.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
