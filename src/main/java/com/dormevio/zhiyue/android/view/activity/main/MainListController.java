package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;

/**
 * Runs a main feed's loading: its first load, more pages, refreshes from the server and the atom the
 * user picked. Each kind of feed (a card frame, a list) loads in its own way.
 */
public abstract class MainListController {

    /** The view record of an article opened from a main feed (pinned ones marked as such). */
    public static ViewArticleCommiter.ViewArticleStamp buildArticleCommit(String articleId, MainMeta meta, Object pin, int row,
                                                                          int column, ViewArticleCommiter.CatType catType) {
        ViewArticleCommiter.ViewArticleStamp stamp = ViewArticleCommiter.build(meta == null ? null : meta.getClipId(), articleId,
                row + 1, catType);
        stamp.source = Boolean.TRUE.equals(pin) || "1".equals(String.valueOf(pin)) ? "pin" : null;
        return stamp;
    }

    public void refresh(boolean fromUser) {
        refreshRemote(fromUser);
    }

    public void load(boolean refresh, boolean autoload) {
    }

    public void loadMore() {
    }

    public void refreshRemote(boolean fromClick) {
    }

    /** Refreshes the list as a pull does. */
    public void refreshList(boolean manual) {
        refreshRemote(manual);
    }

    /** The user picked an atom (an article, a link) of the feed. */
    public void onAtomSelected(CardMetaAtom atom) {
    }

    // Main list and card frame: what the list frames and the card frame override.

    /** Clears the list's view before a new list; a manual refresh keeps the list in place. */
    public void refreshView(boolean manualRefresh) {
    }

    /** Loads a new list in place of the one shown. */
    public void loadNewList(boolean sameShowType, boolean sameCategory) {
        load(sameShowType, sameCategory);
    }

    public void resumeAdapter() {
    }

    public void pauseView() {
    }

    /** Shows again the data the list already holds. */
    public void updateList() {
    }

    /** The card frame's name for a picked atom. */
    public void onAtomChanged(CardMetaAtom atom) {
        onAtomSelected(atom);
    }

    /** The feed's frame was hidden; it lets go of its views. */
    public void onHide() {
    }
}
