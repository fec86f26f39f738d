package com.dormevio.zhiyue.android.view.swipe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays a card deck out as a stack: the first items on top of each other, each further card a little
 * smaller and lower; the top card is the one the touch helper swipes.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    private final ReItemTouchHelper touchHelper;
    private final CardSwipeConfig config;

    public CardLayoutManager(ReItemTouchHelper touchHelper, CardSwipeConfig config) {
        this.touchHelper = touchHelper;
        this.config = config;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        touchHelper.attachToRecyclerView(view);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        int shown = Math.min(count, config.showCount);
        for (int position = shown - 1; position >= 0; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            int width = getDecoratedMeasuredWidth(card);
            int height = getDecoratedMeasuredHeight(card);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(card, left, top, left + width, top + height);
            float scale = 1f - position * config.scaleGap;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationY(position * config.translateGapDp * card.getResources().getDisplayMetrics().density);
        }
    }
}
