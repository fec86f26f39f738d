package com.dormevio.zhiyue.android.view.commen;

/**
 * The list rows' binder under the name the grab board calls it: a {@link FeedItemCallback}, which
 * {@link ListController} and {@link CommonListController} hand each row to.
 */
public class CommonListAdapter {

    /** Binds a row (override {@code bind(View, T, FeedPosition)}). */
    public static class ItemBinder<T> extends FeedItemCallback<T> {
    }
}
