package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.view.commen.ListController;

/**
 * The topic column's controller in the form a column tab (TopicMainFragment) drives it: the topic community
 * page's controller, handed the column's id, sort and title before it is created, and started and resumed
 * with the fragment's lifecycle.
 */
public class TopicController extends TopicCommunityController {

    public TopicController(Activity activity, View view, boolean isBottomFloat) {
        super(activity, view, isBottomFloat);
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setSort(String sort) {
        setSortKey(sort);
    }

    public void setTitle(String title) {
        setTopicName(title);
    }

    public boolean onCreate(Bundle savedInstanceState, Object args) {
        return initView(savedInstanceState, args);
    }

    public void onResume(Object args, boolean visible) {
        onResume();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** The floating card at the page's bottom steps aside while the comment keyboard is up. */
    public void setBottomBarVisible(boolean visible) {
        if (floatFixView != null) {
            floatFixView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public ListController<MixFeedItemBvo> getListController() {
        return listController;
    }
}
