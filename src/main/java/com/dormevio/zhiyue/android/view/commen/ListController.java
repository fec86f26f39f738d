package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of items in a {@link LoadMoreListView}: each row's layout and holder come from
 * {@link #getItemLayout} and {@link #createViewHolder} (which subclasses override under either name),
 * and its binding from the {@link FeedItemCallback}. Pulling the list down asks the
 * {@link FeedLoadCallback} to refresh, reaching its end asks it for more while more is left. The first
 * time the end of a list that has loaded nothing is reached, the list is refreshed instead; a load that
 * added no row ends the paging (until a page sets {@link #setHasMore} again).
 */
public class ListController<T> extends CommonListController<T> {

    /** Loads the list's data. */
    public interface FeedLoadCallback {
        void onLoadMore(List<Object> items);

        default void onRefresh(boolean fromUser) {
        }

        /** A load ended; hasMore tells whether another page may be asked for. */
        default void onLoadFinished(boolean hasMore) {
        }
    }

    protected final Activity activity;
    protected final LoadMoreListView listView;
    protected final FeedItemCallback<T> callback;
    protected final FeedLoadCallback loadCallback;
    private final List<T> data = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private View headerView;
    private boolean hasMore = true;
    private boolean loading;
    /** Whether the list has loaded or been asked to: before that, its first page comes through a refresh. */
    private boolean started;
    /** The rows the last load (refresh or page) added; at least one once a page sets hasMore again after it ended. */
    private int loadedRows;
    private int itemLayout;

    public ListController(Activity activity, LoadMoreListView listView, View headerView, FeedItemCallback<T> callback) {
        this(activity, listView, headerView, callback, null);
    }

    public ListController(Activity activity, LoadMoreListView listView, View headerView, FeedItemCallback<T> callback,
                          FeedLoadCallback loadCallback) {
        this.activity = activity;
        this.listView = listView;
        this.callback = callback;
        this.loadCallback = loadCallback;
        setHeaderView(headerView);
        listView.setAdapter(adapter);
        listView.getListView().setOnItemClickListener((parent, view, position, id) -> {
            int index = position - listView.getListView().getHeaderViewsCount();
            if (index >= 0 && index < data.size() && this.callback != null) {
                this.callback.onItemClick(view, data.get(index), new FeedPosition(index + 1, data.size()));
            }
        });
        listView.setMore(() -> {
            if (!hasMore || loading || this.loadCallback == null) {
                return false;
            }
            if (!started) {
                refresh();
                return false;
            }
            if (loadedRows == 0) {
                setHasMore(false);
                if (data.isEmpty()) {
                    showNoData();
                }
                return false;
            }
            loading = true;
            loadedRows = 0;
            this.loadCallback.onLoadMore(new ArrayList<Object>(data));
            return true;
        });
        listView.setOnRefreshListener(v -> {
            started = true;
            loadedRows = 0;
            if (this.loadCallback != null) {
                this.loadCallback.onRefresh(true);
            } else {
                listView.onRefreshComplete();
            }
        });
    }

    /** Every row from the one layout, its holder from {@link #createHolder(View)}. */
    public ListController(Activity activity, int itemLayout, LoadMoreListView listView, View headerView,
                          FeedItemCallback<T> callback, FeedLoadCallback loadCallback) {
        this(activity, listView, headerView, callback, loadCallback);
        this.itemLayout = itemLayout;
    }

    // ---- rows ----

    public int getItemLayout(T item) {
        return getItemLayoutId(item);
    }

    public int getItemLayoutId(T item) {
        return itemLayout;
    }

    public ItemHolder createViewHolder(View view, int layout) {
        return createItemHolder(view, layout);
    }

    public ItemHolder createItemHolder(View view, int layout) {
        return createHolder(view);
    }

    public ItemHolder createHolder(View view) {
        return new ItemHolder();
    }

    // ---- data ----

    public List<T> getData() {
        return data;
    }

    public int getDataCount() {
        return data.size();
    }

    @Override
    public void setData(List<T> items) {
        data.clear();
        appendData(items);
    }

    public void setItems(List<T> items) {
        setData(items);
    }

    public void replaceItems(List<T> items) {
        setData(items);
    }

    /** Adds a loaded page; the list is idle again and may ask for more. */
    public void appendData(List<T> items) {
        if (items != null) {
            data.addAll(items);
            loadedRows += items.size();
        }
        started = true;
        loading = false;
        notifyDataChanged();
    }

    public void appendItems(List<T> items) {
        appendData(items);
    }

    public void addData(List<T> items) {
        appendData(items);
    }

    public void clear() {
        data.clear();
        notifyDataChanged();
    }

    public void clearData() {
        clear();
    }

    public void clearItems() {
        clear();
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        notifyDataChanged();
    }

    // ---- state ----

    /** Whether another page may be asked for; without one the footer says there is no more. */
    public void setHasMore(boolean hasMore) {
        if (hasMore && !this.hasMore) {
            loadedRows = Math.max(loadedRows, 1);
        }
        this.hasMore = hasMore;
        if (loadCallback != null) {
            loadCallback.onLoadFinished(hasMore);
        }
        if (hasMore) {
            listView.onLoadMoreComplete();
        } else if (!data.isEmpty()) {
            listView.setNoMoreData();
        }
    }

    /** A load (refresh or page) ended. */
    public void finishLoading() {
        loading = false;
        listView.onRefreshComplete();
        if (listView.isLoadingMore() || listView.isLoadingData()) {
            listView.onLoadMoreComplete();
        }
    }

    public void finishLoad() {
        finishLoading();
    }

    public void finishRefresh() {
        finishLoading();
    }

    public void onRefreshComplete() {
        finishLoading();
    }

    public boolean isLoading() {
        return loading || listView.isLoading();
    }

    public boolean isRefreshing() {
        return listView.isRefreshing();
    }

    /** Refreshes the list as a pull would. */
    public void refresh() {
        listView.setRefreshing();
    }

    public void setHeaderView(View header) {
        if (headerView == header) {
            return;
        }
        if (headerView != null) {
            listView.getListView().removeHeaderView(headerView);
        }
        headerView = header;
        if (header != null) {
            listView.getListView().addHeaderView(header);
        }
    }

    // ---- empty list ----

    public void showNoData() {
        listView.setNoData();
    }

    public void setNoDataText(String text) {
        listView.setNoDataText(text);
    }

    public void setEmptyText(String text) {
        setNoDataText(text);
    }

    public void setEmptyMessage(String text) {
        setNoDataText(text);
    }

    public void showEmpty(String text) {
        setNoDataText(text);
        showNoData();
    }

    public void showEmptyText(String text) {
        showEmpty(text);
    }

    public void showEmptyMessage(String text) {
        showEmpty(text);
    }

    /** The footer's text when the list has no more. */
    /** Ends an emptied list: its footer shows the text and no further page is asked for until a refresh. */
    public void setFooterText(String text) {
        listView.setNoDataText(text);
        listView.setNoData();
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public T getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            T item = data.get(position);
            int layout = getItemLayout(item);
            View view = convertView;
            ItemHolder holder = view == null ? null : (ItemHolder) view.getTag();
            if (holder == null || holder.layout != layout) {
                view = layout == 0 ? new View(activity) : LayoutInflater.from(activity).inflate(layout, parent, false);
                holder = createViewHolder(view, layout);
                if (holder == null) {
                    holder = new ItemHolder();
                }
                holder.view = view;
                holder.layout = layout;
                view.setTag(holder);
            }
            if (callback != null) {
                callback.onItemBind(view, item, new FeedPosition(position + 1, data.size()));
            }
            return view;
        }
    }

    /** The rows' own list inside the load-more frame (its scrolling, its header rows). */
    public android.widget.ListView getListView() {
        return listView.getListView();
    }
}
