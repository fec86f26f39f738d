package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

/** What the main list's card rows share: the sliding menu's touch boundary and the rows' listener. */
public final class CardListWidget {

    /** The part of the screen's width, from the top, where the list's header keeps touches from the sliding menu. */
    public static final float SPLIT_TOUCH_RATIO = 0.5f;

    private CardListWidget() {
    }

    /** Hears a tapped row and a header that wants the menu's touch mode set again. */
    public interface CardActionListener {
        void onFeedItemClick(CardMetaAtom atom, int position);

        void resetTouchMode(int enableTouchScroll, int animState);
    }
}
