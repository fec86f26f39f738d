package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

/**
 * The parts a list controller hands its rows: where a row stands in the list and the holder of a
 * row's views.
 */
public class CommonListController<T> {

    /** A row's place: its 1-based position among the rows and the number of rows. */
    public static class FeedPosition {
        private final int position;
        private final int count;

        public FeedPosition(int position, int count) {
            this.position = position;
            this.count = count;
        }

        public int getPosition() {
            return position;
        }
    }


    /** Holds a row's views; a row keeps its holder as its tag. */
    public static class ItemHolder {
        public View view;
        public int layout;
    }
}
