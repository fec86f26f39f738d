package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of items in a plain ListView, each row from one layout: a row's holder comes from
 * {@link #createItemHolder(View)} and is kept as the row's tag, and the {@link FeedItemCallback}
 * binds it. Also the parts every list controller hands its rows: a row's place and its holder.
 */
public class CommonListController<T> {

    /** A row's place: its 1-based position among the rows and the number of rows. */
    public static class FeedPosition {
        private final int position;
        private final int count;

        public FeedPosition(int position, int count) {
            this.position = position;
            this.count = count;
        }

        public int getPosition() {
            return position;
        }
    }

    /** Holds a row's views; a row keeps its holder as its tag. */
    public static class ItemHolder {
        public View view;
        public int layout;
    }

    private List<T> items = new ArrayList<>();
    private BaseAdapter adapter;

    protected CommonListController() {
    }

    public CommonListController(final Activity activity, final int layout, View header, View footer, ListView listView,
                                final FeedItemCallback<T> callback) {
        if (header != null) {
            listView.addHeaderView(header);
        }
        if (footer != null) {
            listView.addFooterView(footer);
        }
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public T getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView;
                if (view == null) {
                    view = LayoutInflater.from(activity).inflate(layout, parent, false);
                    ItemHolder holder = createItemHolder(view);
                    holder.view = view;
                    holder.layout = layout;
                    view.setTag(holder);
                }
                callback.onItemBind(view, items.get(position), new FeedPosition(position + 1, items.size()));
                return view;
            }
        };
        listView.setAdapter(adapter);
    }

    public ItemHolder createItemHolder(View view) {
        return new ItemHolder();
    }

    public void setData(List<T> data) {
        items = data == null ? new ArrayList<>() : new ArrayList<>(data);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
