package com.dormevio.zhiyue.android.view.swipe;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Brings a card back onto the deck (an undo) by flying it in from the side it left on: from the left
 * unless reversed (from the right). Its listener hears when the card has landed.
 */
public class AddAnimator extends DefaultItemAnimator {

    public interface AddAnimatorListener {
        void finish();
    }

    private boolean reverse;
    private AddAnimatorListener listener;

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void setAnimCallback(AddAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View card = holder.itemView;
        int width = card.getRootView() == null ? card.getWidth() : card.getRootView().getWidth();
        card.setTranslationX(reverse ? width : -width);
        dispatchAddStarting(holder);
        card.animate().translationX(0).setDuration(getAddDuration()).withEndAction(() -> {
            dispatchAddFinished(holder);
            if (listener != null) {
                listener.finish();
            }
        }).start();
        return false;
    }
}
