/*
 * Wires one column's card list into a screen. onCreate points the meta's link and clip ids at the
 * column, builds a MainListFrame over a ClipCardLoader and a MainActivityHost, and starts the
 * first load. Lifecycle calls reach the frame only once it exists, and after finish no reload,
 * result refresh or focus update reaches it. ClipCardLoader keeps the next-page cursor between
 * calls, so first loads and refreshes start at "0" and each more-load continues from the cursor
 * the last page returned.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.CardListLoader;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

import app.mainlist.MainListFrame;
import cn.dorvavia.R;

/**
 * A feed column's screen (a column tab or a feed page): the column's cards, page by page from the model, shown in
 * a MainListFrame inside the view's mf_list_container, with mf_loading as its loading indicator. The screen's
 * lifecycle, key and result events are handed to it by its fragment.
 */
public class MainFrameController implements MainViewCallbacks {

    private final Activity activity;
    private final View root;
    private final boolean inTab;
    private MainMeta meta;
    private MainListFrame frame;
    /**
     * Set by the frame through setRefreshing; isBusy reports it back.
     */
    private boolean busy;
    /**
     * Once true it stays true. It gates reloads, result refreshes and focus updates, but not
     * resume or pause.
     */
    private boolean finished;

    public MainFrameController(Activity activity, View root, boolean inTab) {
        this.activity = activity;
        this.root = root;
        this.inTab = inTab;
    }

    /** Joins the column's list to the view and, when the meta asks for it or nothing was loaded yet, loads it. */
    public boolean onCreate(Bundle savedInstanceState, MainMeta meta) {
        // A null root gives a null container, so the method returns false before touching the
        // meta.
        ViewGroup container = root == null ? null : (ViewGroup) root.findViewById(R.id.mf_list_container);
        if (activity == null || meta == null || container == null) {
            return false;
        }
        this.meta = meta;
        // the list frame reads the column by its link and names it by its title
        meta.linkId = meta.getClipId();
        meta.clipId = meta.getClipId();
        meta.name = meta.getTitle();
        View header = root.findViewById(R.id.header);
        if (header instanceof TextView) {
            ((TextView) header).setText(meta.getTitle());
            // The title bar shows when the meta asks for it or when the screen sits in a tab.
            header.setVisibility(meta.isShowTitleBar() || inTab ? View.VISIBLE : View.GONE);
        }
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // mf_loading may be absent; the host only toggles it when it is found.
        MainActivityHost host = new MainActivityHost(activity, model, root.findViewById(R.id.mf_loading));
        frame = new MainListFrame(null, new ClipCardLoader(model), meta, host, container, this,
                SlidingMenu.TOUCHMODE_NONE, SlidingMenu.TOUCHMODE_NONE);
        // The first page is asked for on every successful onCreate, whatever the meta says.
        frame.loadNewList(false, true);
        return true;
    }

    public void onResume(Object intent, boolean visible) {
        // A hidden screen keeps its adapter paused until a resume arrives while it is visible.
        if (frame != null && visible) {
            frame.resumeAdapter();
        }
    }

    public void onPause() {
        if (frame != null) {
            frame.pauseView();
        }
    }

    /**
     * Destroy and finish share one path, so the frame is let go only once even if both run.
     */
    public void onDestroy() {
        finish();
    }

    /** Lets go of the list; loads that come back later are dropped. */
    public void finish() {
        if (frame != null && !finished) {
            // refreshView(false) runs only the first time finish is called with a frame present.
            frame.refreshView(false);
        }
        // Set even without a frame, so a controller whose onCreate failed is also marked finished.
        finished = true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // a post or login returning to the column shows its newest cards
        if (resultCode == Activity.RESULT_OK && frame != null && !finished) {
            frame.loadNewList(true, true);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (meta != null) {
            // Saved under main_frame_clip_id; onCreate takes its meta from the caller, not from
            // this bundle.
            outState.putString("main_frame_clip_id", meta.getClipId());
        }
    }

    /** The column's screen handles no key of its own: the host goes back. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && frame != null && !finished) {
            // Regaining focus asks the frame to update the list, for example after a screen on top
            // of it closes.
            frame.updateList();
        }
    }

    public MainListFrame getFrame() {
        return frame;
    }

    @Override
    public boolean isBusy() {
        return busy;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        busy = refreshing;
    }

    /**
     * The column list's loader: a page of the column (its link id) from the model's clip items, each item a card;
     * the next page starts where the last one said. Card frames and grids load the same column.
     */
    static class ClipCardLoader extends CardListLoader {
        private final ZhiyueModel model;
        /**
         * The next page's cursor as the last answer gave it; null before the first answer and
         * after an answer without a cursor.
         */
        private String next;

        ClipCardLoader(ZhiyueModel model) {
            this.model = model;
        }

        private void load(final String clipId, final boolean more, final LoadCallback callback) {
            // A more-load with a null, empty or "-1" cursor ends at once with an empty result, as
            // it does after the last page answers -1.
            if (more && (next == null || next.isEmpty() || "-1".equals(next))) {
                callback.onResult(null, 0, null, null);
                return;
            }
            // Fresh loads and refreshes start at "0" but leave next alone until their answer
            // lands, and then overwrite it.
            final String from = more ? next : "0";
            new AsyncQuery<CardLink>() {
                @Override
                public void query(AsyncQuery<CardLink>.QueryParams params) throws Exception {
                    MixFeedBvo page = model.mutualItems(clipId, from);
                    CardLink link = new CardLink(clipId);
                    List<CardMetaAtom> atoms = new ArrayList<>();
                    // A null page, or a page without articles, yields an empty link, not an error.
                    if (page != null && page.getArticles() != null) {
                        for (MixFeedItemBvo item : page.getArticles()) {
                            atoms.add(new CardMetaAtom(item));
                        }
                    }
                    link.addBeforeHead(atoms);
                    // The page's own cursor is stored on the link so that handle can carry it over
                    // to next.
                    link.setNext(page == null ? null : page.getNext());
                    params.result = link;
                }
            }.setCallback(new AsyncQuery.QueryCallback<CardLink>() {
                @Override
                public void onBegin() {
                    callback.onProgress(LoadProgress.REMOTE);
                }

                @Override
                public void handle(Exception e, CardLink link, int pos) {
                    // When link is null, next is left unchanged, so the following more-load asks
                    // from the same cursor.
                    if (link != null) {
                        next = link.getNext();
                    }
                    // The count passed on is the number of atoms on the link, or 0 when there is
                    // no link.
                    callback.onResult(link, link == null ? 0 : link.atomSize(),
                            null, e);
                }
            }).execute();
        }

        /**
         * Every loader entry point funnels into load. The variants named loadMore pass more=true,
         * and all the others start from the first page. The column id, link id or clip id given is
         * the one loaded, and the remaining arguments are ignored.
         */
        @Override
        public void loadCards(boolean autoload, boolean loggedIn, String channelId, String columnId, String accountId,
                              String cardParams, LoadCallback callback, String filter) {
            load(columnId, false, callback);
        }

        @Override
        public void loadMore(boolean loggedIn, String channelId, String columnId, String accountId,
                             String cardParams, LoadCallback callback, String filter) {
            load(columnId, true, callback);
        }

        @Override
        public void refreshRemote(boolean loggedIn, String channelId, String columnId, String accountId,
                                  String cardParams, LoadCallback callback, String filter) {
            load(columnId, false, callback);
        }

        @Override
        public void loadNew(boolean sameCategory, String sourceId, int showType, String name, String linkId,
                            String queryParams, LoadCallback callback, String requestOption) {
            load(linkId, false, callback);
        }

        @Override
        public void loadMore(String sourceId, int showType, String name, String linkId,
                             String queryParams, LoadCallback callback, String requestOption) {
            load(linkId, true, callback);
        }

        @Override
        public void refresh(String sourceId, int showType, String name, String linkId,
                            String queryParams, LoadCallback callback, String requestOption) {
            load(linkId, false, callback);
        }

        @Override
        public void loadNew(boolean forceRefresh, boolean isPrivate, int showType, String name, String clipId,
                            String tag, LoadCallback callback, String params) {
            load(clipId, false, callback);
        }

        @Override
        public void loadMore(boolean isPrivate, int showType, String name, String clipId,
                             String tag, LoadCallback callback, String params) {
            load(clipId, true, callback);
        }

        @Override
        public void refresh(boolean isPrivate, int showType, String name, String clipId,
                            String tag, LoadCallback callback, String params) {
            load(clipId, false, callback);
        }
    }
}
