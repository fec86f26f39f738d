package com.dormevio.zhiyue.android.view.activity.main.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityHost;
import com.dormevio.zhiyue.android.view.activity.main.MainListController;
import com.dormevio.zhiyue.android.view.activity.main.MainMeta;
import com.dormevio.zhiyue.android.view.activity.main.MainViewCallbacks;

/**
 * Shows a column's cards in its card frame: one row per atom (its title), a tap hands the atom to the
 * frame's controller.
 */
public class CardController {

    public final MainActivityHost host;
    public final MainMeta meta;
    public final MainListController controller;
    public final MainViewCallbacks callbacks;
    public final ViewGroup cardFrame;
    private final LinearLayout rows;
    private final ScrollView scroll;
    private CardLink cardLink;

    public CardController(MainActivityHost host, MainMeta meta, MainListController controller,
                          MainViewCallbacks callbacks, ViewGroup cardFrame) {
        this.host = host;
        this.meta = meta;
        this.controller = controller;
        this.callbacks = callbacks;
        this.cardFrame = cardFrame;
        rows = new LinearLayout(host.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll = new ScrollView(host.getContext());
        scroll.addView(rows);
        cardFrame.removeAllViews();
        cardFrame.addView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public CardLink getCardLink() {
        return cardLink;
    }

    /** Replaces the shown cards with these. */
    public void setCardLink(CardLink cardLink) {
        this.cardLink = cardLink;
        rows.removeAllViews();
        addRows(cardLink);
    }

    /**
     * Shows the column's cards as the loader holds them (the pages loaded so far); a refresh goes
     * back to the top, a next page keeps the scroll position.
     */
    public void showCards(CardLink cardLink, boolean toTop) {
        setCardLink(cardLink);
        if (toTop) {
            scroll.scrollTo(0, 0);
        }
    }

    private void addRows(CardLink page) {
        if (page == null) {
            return;
        }
        for (int i = 0; i < page.atomSize(); i++) {
            final CardMetaAtom atom = page.getAtom(i);
            TextView row = new TextView(host.getContext());
            row.setText(atom.getArticleTitle());
            row.setPadding(24, 24, 24, 24);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.onAtomChanged(atom);
                }
            });
            rows.addView(row);
        }
    }

    /** A pull or the column's button asks the frame to refresh its cards from the server. */
    public void refresh(boolean fromUser) {
        startLoading();
        controller.refreshRemote(fromUser);
    }

    public void startLoading() {
        if (callbacks != null) {
            callbacks.setRefreshing(true);
        }
    }

    public void stopLoading() {
        if (callbacks != null) {
            callbacks.setRefreshing(false);
        }
    }

    /** Lets go of the rows when the frame is hidden. */
    public void release() {
        rows.removeAllViews();
        cardLink = null;
    }
}
