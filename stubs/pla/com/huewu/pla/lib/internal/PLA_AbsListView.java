// Stand-in for the multi-column list library com.huewu.pla (not served): a list view that shows its
// adapter's rows (in one column here) with header and footer views, through Android's ListView.
package com.huewu.pla.lib.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

public abstract class PLA_AbsListView extends PLA_AdapterView<ListAdapter> {
    public static class LayoutParams extends AbsListView.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    protected final ListView list;

    public PLA_AbsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In this stub the rows go into one inner single-column ListView, and calls are passed on
        // to it; the library's own view lays out its children in columns.
        list = new ListView(context);
        addView(list, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        list.setOnItemClickListener((parent, view, position, id) -> performItemClick(view, position, id));
    }

    public void setAdapter(ListAdapter adapter) {
        list.setAdapter(adapter);
    }

    @Override
    public ListAdapter getAdapter() {
        return list.getAdapter();
    }

    public void setSelector(int resId) {
        list.setSelector(resId);
    }

    public void addHeaderView(View view, Object data, boolean isSelectable) {
        list.addHeaderView(view, data, isSelectable);
    }

    public void addFooterView(View view, Object data, boolean isSelectable) {
        list.addFooterView(view, data, isSelectable);
    }

    public void setSelection(int position) {
        list.setSelection(position);
    }
}
