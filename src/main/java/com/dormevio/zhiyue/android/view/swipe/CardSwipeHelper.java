package com.dormevio.zhiyue.android.view.swipe;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Swipes the top card of a deck left (4), right (8) or up (1, the super like). The first two swipes
 * are free; after them a user must be signed in and a dating user, else the card stays and the
 * listener is told. A super like is refused while it is limited. A swipe takes the card out of the
 * item list and tells the deck's {@link SwipeCallback}; an empty deck takes no swipe.
 */
public class CardSwipeHelper<T> extends ItemTouchHelper.Callback {

    /** Says why a swipe cannot happen. */
    public interface CardSwipeListener {
        void onNotDatingUser();

        void onNotLoggedIn();

        boolean isSuperLikeLimited();
    }

    private final RecyclerView recyclerView;
    private final List<T> items;
    private final CardSwipeConfig config;
    private CardSwipeListener listener;
    private boolean datingUser;
    private boolean loggedIn;
    private boolean guideEnabled;
    private boolean empty;
    private boolean validSwipe;
    private int swipeCount;

    public CardSwipeHelper(RecyclerView recyclerView, List<T> items, CardSwipeConfig config) {
        this.recyclerView = recyclerView;
        this.items = items;
        this.config = config;
    }

    public void setListener(CardSwipeListener listener) {
        this.listener = listener;
    }

    public void setDatingUser(boolean datingUser) {
        this.datingUser = datingUser;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setGuideEnabled(boolean guideEnabled) {
        this.guideEnabled = guideEnabled;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    /** Marks whether the next swipe counts (is reported); a swipe by the buttons sets it. */
    public void setValidSwipe(boolean validSwipe) {
        this.validSwipe = validSwipe;
    }

    public void setSwipeCount(int swipeCount) {
        this.swipeCount = swipeCount;
    }

    /** Whether the top card may be swiped in the direction now; tells the listener when not. */
    public boolean canSwipe(int direction) {
        if (empty || items.isEmpty()) {
            return false;
        }
        if (guideEnabled || swipeCount < 2) {
            return true;
        }
        if (!loggedIn) {
            if (listener != null) {
                listener.onNotLoggedIn();
            }
            return false;
        }
        if (!datingUser) {
            if (listener != null) {
                listener.onNotDatingUser();
            }
            return false;
        }
        return direction != ItemTouchHelper.UP || listener == null || !listener.isSuperLikeLimited();
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (empty || viewHolder.getBindingAdapterPosition() != 0) {
            return 0;
        }
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder a, @NonNull RecyclerView.ViewHolder b) {
        return false;
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return config.swipeThreshold;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getBindingAdapterPosition();
        if (position < 0 || position >= items.size()) {
            return;
        }
        boolean counted = validSwipe || swipeCount < 2 || guideEnabled;
        validSwipe = false;
        T item = items.remove(position);
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        SwipeCallback<T> callback = (SwipeCallback<T>) config.getSwipeCallback();
        if (callback != null) {
            callback.onSwiped(viewHolder, item, direction, items.size(), counted);
            if (items.isEmpty()) {
                callback.onSwipedClear();
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, rv, viewHolder, dX, dY, actionState, isCurrentlyActive);
        float limitX = rv.getWidth() * config.swipeThreshold;
        float limitY = rv.getHeight() * config.swipeThreshold;
        float ratioX = limitX == 0 ? 0 : Math.max(-1f, Math.min(1f, dX / limitX));
        float ratioY = limitY == 0 ? 0 : Math.max(-1f, Math.min(1f, dY / limitY));
        int direction = Math.abs(dX) >= Math.abs(dY) ? (dX < 0 ? ItemTouchHelper.LEFT : dX > 0 ? ItemTouchHelper.RIGHT : 0)
                : (dY < 0 ? ItemTouchHelper.UP : 0);
        SwipeCallback<T> callback = (SwipeCallback<T>) config.getSwipeCallback();
        if (callback != null) {
            callback.onSwiping(viewHolder, dX, dY, direction, ratioX, ratioY);
        }
    }

    RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
