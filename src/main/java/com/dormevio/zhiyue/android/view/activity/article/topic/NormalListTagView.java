package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import cn.dorvavia.R;

/**
 * The first-level row of tabs of a list, at most one shown as selected (selectedIndex, -1 for none).
 * Selecting a tab by a click tells the callback the tab's id and name; {@link #setSelect(int)} only
 * shows the selection. The tabs either share the row's width evenly or keep their own width.
 */
public class NormalListTagView extends LinearLayout {

    public ArrayList<TagItem> tagItems;
    public ArrayList<TagHolder> tagHolders;
    public int selectedIndex = -1;
    public OnTagSelectedListener callback;
    public int textSize;
    public boolean itemWidthIsAverage = true;
    public int itemIntervalWidth = -1;

    public NormalListTagView(Context context) {
        super(context);
    }

    public NormalListTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null or empty list hides the view. Otherwise all tab views are rebuilt and selectPosition is
     * selected, which also tells the callback.
     */
    public void setTags(ArrayList<TagItem> items, int selectPosition) {
        this.tagItems = items;
        if (items == null || items.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        removeAllViews();
        tagHolders = new ArrayList<>();
        selectedIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            View tagRoot = View.inflate(getContext(), itemLayout, null);
            TagHolder holder = new TagHolder((ViewGroup) tagRoot);
            final int position = i;
            holder.bind(items.get(i), v -> selectTag(position));
            tagHolders.add(holder);
            LayoutParams lp = itemWidthIsAverage
                    ? new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                    : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!itemWidthIsAverage && i < items.size() - 1) {
                lp.setMargins(0, 0, itemIntervalWidth >= 0 ? itemIntervalWidth : (int) (getResources().getDisplayMetrics().density * 16), 0);
            }
            addView(tagRoot, lp);
        }
        selectTag(selectPosition);
    }

    public void setData(ArrayList<TagItem> items, int selectPosition) {
        setTags(items, selectPosition);
    }

    public void setTagList(ArrayList<TagItem> items, int selectPosition) {
        setTags(items, selectPosition);
    }

    /** Sets the row's height in pixels. */
    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        setLayoutParams(lp);
    }

    /** The gap (pixels) between tabs that keep their own width. */
    public void setItemIntervalWidth(int width) {
        this.itemIntervalWidth = width;
    }

    /** Selects the tab at the position and tells the callback; out-of-range positions are ignored. */
    public void selectTag(int position) {
        if (tagItems == null || position < 0 || position >= tagItems.size()) {
            return;
        }
        showSelected(position);
        if (callback != null) {
            TagItem item = tagItems.get(position);
            callback.onTagSelected(item.getId(), item.getName());
        }
    }

    /** Shows the tab at the position as selected without telling the callback; before any tabs exist it only records it. */
    public void setSelect(int position) {
        if (tagHolders == null || tagHolders.isEmpty()) {
            selectedIndex = position;
            return;
        }
        if (position >= 0 && position < tagHolders.size()) {
            showSelected(position);
        }
    }

    private void showSelected(int position) {
        if (selectedIndex >= 0 && selectedIndex < tagHolders.size()) {
            tagHolders.get(selectedIndex).setSelectedState(false);
        }
        tagHolders.get(position).setSelectedState(true);
        selectedIndex = position;
    }

    public int getSelectedPosition() {
        return selectedIndex;
    }

    public void setItemWidthIsAverage(boolean average) {
        this.itemWidthIsAverage = average;
    }

    public void setCallback(OnTagSelectedListener callback) {
        this.callback = callback;
    }

    /** The text size (sp) of the tabs made from now on; 0 keeps the layout's size. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public interface OnTagSelectedListener {
        void onTagSelected(int id, String name);
    }

    public class TagHolder {
        public final ViewGroup itemView;
        public final TextView nameView;

        public TagHolder(ViewGroup itemRoot) {
            this.itemView = itemRoot;
            this.nameView = itemRoot.findViewById(R.id.tv_ctag_name);
            if (textSize != 0) {
                nameView.setTextSize(textSize);
            }
        }

        public void bind(TagItem item, OnClickListener clickListener) {
            nameView.setText(item.getName());
            itemView.setOnClickListener(clickListener);
        }

        public void setSelectedState(boolean selected) {
            nameView.setSelected(selected);
            nameView.setTextColor(Color.parseColor(selected ? "#1283FF" : "#666666"));
        }
    }

    public static class TagItem {
        public final int id;
        public final String name;

        public TagItem(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /** A value the caller keeps with the tab, e.g. the message type it lists. */
        public String tag;

        public TagItem(int id, String name, String tag) {
            this(id, name);
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    /** The drawable framing the whole row of tabs. */
    public void setBorderBackground(int resId) {
        setBackgroundResource(resId);
    }

    /** The layout of one tab (it holds tv_ctag_name); coreview_tag_item unless set. */
    public int itemLayout = R.layout.coreview_tag_item;

    public void setItemLayout(int layout) {
        this.itemLayout = layout;
    }
}
