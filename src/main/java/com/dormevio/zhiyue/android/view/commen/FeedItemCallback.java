package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

/**
 * Binds a list's rows and takes their clicks. Callers override the binding under one of its names;
 * each name hands on to the next (onItemBind, bindItem, bind, bindView).
 */
public class FeedItemCallback<T> {

    public void onItemBind(View view, T item, CommonListController.FeedPosition position) {
        bindItem(view, item, position);
    }

    public void bindItem(View view, T item, CommonListController.FeedPosition position) {
        bind(view, item, position);
    }

    public void bind(View view, T item, CommonListController.FeedPosition position) {
        bindView(view, item);
    }

    public void bindView(View view, T item) {
    }

    /** A row was clicked. */
    public void onItemClick(View view, T item, CommonListController.FeedPosition position) {
    }
}
