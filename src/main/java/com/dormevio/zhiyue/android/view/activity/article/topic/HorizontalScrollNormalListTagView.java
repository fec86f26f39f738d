/*
 * Builds a sideways-scrolling tab row. The constructor puts one horizontal LinearLayout inside the
 * scroll view, and setTags inflates one coreview_tag_item per TagItem into it, keeping tags and
 * tagViews index-aligned. selectTag checks the position, has setSelect recolor the tabs (blue
 * selected, grey others) and then notifies the callback; setSelect alone recolors silently.
 * setTextSize, setMarginWidth and setDivideWidth only take effect at the next setTags.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import java.util.ArrayList;

/**
 * A row of tabs that scrolls sideways, each tab with a title and the sort key it stands for.
 * Selecting a tab (a tap, or setTags) tells the callback its position and title.
 */
public class HorizontalScrollNormalListTagView extends HorizontalScrollView {

    public interface OnTagSelectedListener {
        void onTagSelected(int position, String title);
    }

    public static class TagItem {
        private final int index;
        private final String title;
        private final String sort;

        public TagItem(int index, String title, String sort) {
            this.index = index;
            this.title = title;
            this.sort = sort;
        }

        public int getIndex() {
            return index;
        }

        public String getTitle() {
            return title;
        }

        public String getSort() {
            return sort;
        }
    }

    private final LinearLayout container;
    private ArrayList<TagItem> tags;
    private final ArrayList<TextView> tagViews = new ArrayList<>();
    /**
     * -1 until a valid tab is selected; setTags resets it.
     */
    private int selectedIndex = -1;
    private OnTagSelectedListener callback;
    private int textSize;
    /**
     * -1 means unset, so the default 16dp gap is used.
     */
    private int marginWidth = -1;
    /**
     * While true, the margin width is ignored and the default gap applies.
     */
    private boolean divideWidth = true;

    public HorizontalScrollNormalListTagView(Context context) {
        this(context, null);
    }

    public HorizontalScrollNormalListTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The container wraps its width so it can grow wider than the view and be scrolled.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Builds the tabs anew and selects selectPosition, which tells the callback. */
    public void setTags(ArrayList<TagItem> items, int selectPosition) {
        tags = items;
        container.removeAllViews();
        tagViews.clear();
        // Reset so an out-of-range selectPosition leaves no stale index from the old tabs.
        selectedIndex = -1;
        if (items == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Example: marginWidth 40 with divideWidth false gives 20 px on each side of a tab;
        // otherwise it is 16dp, which is 32 px at density 2.
        int gap = marginWidth >= 0 && !divideWidth ? marginWidth / 2 : (int) (density * 16);
        for (int i = 0; i < items.size(); i++) {
            View root = View.inflate(getContext(), R.layout.coreview_tag_item, null);
            TextView name = root.findViewById(R.id.tv_ctag_name);
            name.setText(items.get(i).getTitle());
            // 0 keeps the text size set by the item layout.
            if (textSize != 0) {
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            // The loop index is copied so each click lambda captures its own position.
            final int position = i;
            root.setOnClickListener(v -> selectTag(position));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(gap, 0, gap, 0);
            container.addView(root, lp);
            // Only the TextView is kept, so selection styling affects the text and not the whole
            // item.
            tagViews.add(name);
        }
        selectTag(selectPosition);
    }

    private void selectTag(int position) {
        // Positions outside the tabs are ignored and the callback is not told.
        if (tags == null || position < 0 || position >= tags.size()) {
            return;
        }
        setSelect(position);
        if (callback != null) {
            callback.onTagSelected(position, tags.get(position).getTitle());
        }
    }

    /** Shows the tab as selected without telling the callback. */
    public void setSelect(int position) {
        if (position < 0 || position >= tagViews.size()) {
            return;
        }
        for (int i = 0; i < tagViews.size(); i++) {
            tagViews.get(i).setSelected(i == position);
            tagViews.get(i).setTextColor(Color.parseColor(i == position ? "#1283FF" : "#666666"));
        }
        selectedIndex = position;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** The sort key of the tab at position, or null when there is none. */
    public String getTagSort(int position) {
        return tags == null || position < 0 || position >= tags.size() ? null : tags.get(position).getSort();
    }

    public void setCallback(OnTagSelectedListener callback) {
        this.callback = callback;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // A view not yet laid out in a parent gets new params with full width.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        setLayoutParams(lp);
    }

    /** The space (pixels) each tab takes beside its text, when tabs don't share the width evenly. */
    public void setMarginWidth(int marginWidth) {
        this.marginWidth = marginWidth;
    }

    public void setDivideWidth(boolean divideWidth) {
        this.divideWidth = divideWidth;
    }

    /** Whether a fading edge shows that more tabs lie beyond the right edge. */
    public void setShowScrollHaveMore(boolean show) {
        setHorizontalFadingEdgeEnabled(show);
    }

    public int getHorizontalScrollX() {
        return getScrollX();
    }

    public void setHorizontalScrollX(int scrollX) {
        // Posted so the scroll runs after the tabs have been laid out and the row has its width.
        post(() -> scrollTo(scrollX, 0));
    }
}
