package com.dormevio.zhiyue.android.view.swipe;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** The touch helper of a card deck that can also swipe the top card away by a button ({@link #swipeManually}). */
public class ReItemTouchHelper extends ItemTouchHelper {

    private final CardSwipeHelper<?> helper;

    public ReItemTouchHelper(CardSwipeHelper<?> helper) {
        super(helper);
        this.helper = helper;
    }

    /** Swipes the top card in the direction (4 left, 8 right, 1 up), when the deck allows it. */
    public boolean swipeManually(int direction) {
        RecyclerView rv = helper.getRecyclerView();
        RecyclerView.ViewHolder top = rv.findViewHolderForAdapterPosition(0);
        if (top == null || !helper.canSwipe(direction)) {
            return false;
        }
        helper.onSwiped(top, direction);
        return true;
    }
}
