package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;

/**
 * The main grid's controller, under the name the grid's files give it: a {@link MainListController}
 * that also resets its view, hears a tapped atom and stops.
 */
public abstract class TicketBuyController extends MainListController {

    /** The view record of an article opened from the grid. */
    public static ViewArticleCommiter.ViewArticleStamp buildClickStat(String articleId, MainMeta meta, Object pin, int row,
                                                                      int column, ViewArticleCommiter.CatType catType) {
        return buildArticleCommit(articleId, meta, pin, row, column, catType);
    }

    /** Clears the view before a new list; a change of show type only empties it. */
    public void reset(boolean changeShowType) {
    }

    public void onAtomClick(CardMetaAtom atom) {
        onAtomSelected(atom);
    }

    public void stop() {
    }
}
