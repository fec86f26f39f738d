package com.dormevio.zhiyue.android.view.swipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hears a card deck's swipes. Directions are those of ItemTouchHelper: 4 left, 8 right, 1 up. The
 * ratios tell how far (0 to 1) the card has been dragged towards its swipe threshold.
 */
public interface SwipeCallback<T> {
    void onSwiping(RecyclerView.ViewHolder viewHolder, float dx, float dy, int direction, float ratioX, float ratioY);

    /** A card left the deck; position is the number of cards left, validSwipe whether the swipe counts. */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T item, int direction, int position, boolean validSwipe);

    /** The last card left the deck. */
    void onSwipedClear();
}
