package com.dormevio.zhiyue.android.view.activity.homepage;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.ayncio.AsyncQuery;
import com.dormevio.zhiyue.android.view.ayncio.LoadUserTask;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import app.homepage.PersonalHomePageHeaderView;
import cn.dorvavia.R;

/**
 * The list of a personal home page: the user's header, then the rows of the selected tab, a page at
 * a time. The publish tab lists the posts the user published; the other tabs list the user's
 * activities of that tab.
 */
public class HomePageLoadController {

    private static final String TAG = "HomePageLoadController";
    private static final int PAGE_SIZE = 20;

    private final Activity activity;
    private final ZhiyueModel model;
    private final String userId;
    private final PersonalHomePageHeaderView header;
    private final HomePageFeedAdapter adapter;
    private final LoadMoreListView listView;
    private final List<MixFeedItemBvo> items = new ArrayList<>();
    /** Where the next page of the publish tab starts; "-1" after the last. */
    private String next = "0";
    /** Counts the loads, so that the answer of a load that a newer one replaced is dropped. */
    private int loadSerial;
    /** Whether the selected activities tab has pages after the ones loaded. */
    private volatile boolean activitiesMore;

    /** type ("released"), sendAsFinish and itemId come from the page's intent; the list itself needs none of them. */
    public HomePageLoadController(Activity activity, View root, String userId, String type, User user,
                                  boolean sendAsFinish, String itemId) {
        this.activity = activity;
        this.model = ZhiyueApplication.getInstance().getZhiyueModel();
        this.userId = userId;
        header = new PersonalHomePageHeaderView(activity, user, model.isMe(userId));
        header.bindUser(user);
        header.setTabListener((select, tabName) -> load(0, true));
        listView = root.findViewById(R.id.personal_home_page_list);
        adapter = new HomePageFeedAdapter(activity, items, header, user);
        adapter.setCallback(this::refresh);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(refreshView -> refresh());
    }

    /** Selects the tab with that id (PersonalHomePageHeaderView.TAB_*); an unknown id selects the first tab. */
    public void selectTab(int tab) {
        header.selectTab(tab);
    }

    /** The id of the tab whose rows show: the selected one, or the first tab when none of them is selected. */
    private int currentTab() {
        int tab = header.getSelectedTab();
        if (header.normalTabPositions.containsKey(tab) || header.normalTabs.isEmpty()) {
            return tab;
        }
        return header.normalTabs.get(0).getId();
    }

    /** Page 0 (or a refresh) starts the selected tab's rows again; a later page follows the last one loaded. */
    public void load(final int page, final boolean refresh) {
        final boolean first = page == 0 || refresh;
        final int tab = currentTab();
        final boolean posts = tab == PersonalHomePageHeaderView.TAB_PUBLISH || tab < 0;
        final String activityType = header.getTabName(tab);
        if (!first && posts && (next == null || "-1".equals(next))) {
            listView.setNoMoreData();
            return;
        }
        final String offset = first ? "0" : next;
        final int serial = ++loadSerial;
        final String[] pageNext = new String[1];
        new AsyncQuery<List<MixFeedItemBvo>>() {
            @Override
            public void query(Result result) throws Exception {
                if (posts) {
                    MixFeedBvo feed = model.userPosts(userId, offset);
                    pageNext[0] = feed == null ? "-1" : feed.getNext();
                    result.result = feed == null ? null : feed.getArticles();
                } else {
                    ItemTypeMetas metas;
                    if (first) {
                        metas = model.getUserActivitysManager().loadUserActivitiesNew(userId, activityType, PAGE_SIZE);
                    } else {
                        model.getUserActivitysManager().loadUserActivitiesMore(userId, activityType, PAGE_SIZE);
                        // the manager keeps the pages loaded so far, the new one after them
                        metas = model.getUserActivitysManager().getActivities(userId, activityType);
                    }
                    activitiesMore = metas != null && metas.getLongNext() > 0;
                    result.result = metas == null ? null : metas.getItems();
                }
            }
        }.setCallback(new AsyncQuery.QueryCallback<List<MixFeedItemBvo>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception error, List<MixFeedItemBvo> rows, int count) {
                if (serial != loadSerial || activity.isFinishing()) {
                    return;
                }
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                if (error != null) {
                    Logger.error(TAG, "rows not loaded", error);
                    return;
                }
                if (posts) {
                    next = pageNext[0];
                }
                List<MixFeedItemBvo> shown = new ArrayList<>();
                if (posts && !first) {
                    shown.addAll(items);
                }
                if (rows != null) {
                    shown.addAll(rows);
                }
                adapter.replaceItems(shown);
                header.setEmptyVisible(shown.isEmpty() ? View.VISIBLE : View.GONE);
                boolean more = posts ? next != null && !"-1".equals(next) : activitiesMore;
                if (more) {
                    listView.setMore(() -> {
                        load(1, false);
                        return true;
                    });
                } else {
                    listView.setNoMoreData();
                }
            }
        }).execute();
    }

    public void refresh() {
        load(0, true);
    }

    /** Loads the user again and shows the fresh copy in the header (after the user edited the profile, say). */
    public void updateUser(String userId) {
        new LoadUserTask(model, userId).setCallback(new LoadUserTask.LoadUserCallback() {
            @Override
            public void onBeginLoad() {
            }

            @Override
            public void handle(Exception e, User user) {
                if (e == null && user != null && !activity.isFinishing()) {
                    header.bindUser(user);
                    adapter.setUser(user);
                }
            }
        }).execute();
    }

    public PersonalHomePageHeaderView getHeader() {
        return header;
    }
}
