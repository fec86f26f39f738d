/*
 * Shows a set of selectable tags inside a LinearLayout, one inflated item per TagItem, with at
 * most one tag styled as selected. setTags rebuilds the items and then selects one through
 * selectTag, which restyles the old and new holders and tells the OnTagSelectedListener. setSelect
 * changes the styling without calling the listener. A text size given to setTextSize is applied as
 * each holder is built, so it must be set before setTags.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.DensityUtils;

import java.util.ArrayList;

public class NormalListSecondLevelTagView extends LinearLayout {

    // 所有标签列表
    public ArrayList<TagItem> tagItems;

    public ArrayList<TagHolder> tagHolders;

    public Context context;

    /**
     * Display density truncated to an int; 2.75, for example, becomes 2.
     */
    public int density;//每个点的真实的密度;

    public int textSize;

    /**
     * Positions outside the current tags are ignored, with no change and no callback. Otherwise
     * the previous holder is unselected, the new one is selected and the listener gets the tag's
     * id and name. Selecting the current position again still calls the listener.
     */
    public void selectTag(int position) {

        if (position < 0 || position >= tagItems.size()) {
            return;
        }

        if (selectedIndex != -1 && selectedIndex < tagHolders.size()) {
            tagHolders.get(selectedIndex).setSelectedState(false);
        }

        tagHolders.get(position).setSelectedState(true);
        selectedIndex = position;

        if (callback != null) {
            TagItem tagItem = tagItems.get(position);
            callback.onTagSelected(tagItem.getId(), tagItem.getName());
        }
    }


    /**
     * -1 means no tag is selected. setSelect also stores an index here while no holders exist yet.
     */
    public int selectedIndex = -1;

    public OnTagSelectedListener callback;


    public NormalListSecondLevelTagView(Context context) {
        super(context);
        init(context);

    }

    /**
     * Called from each of the three constructors.
     */
    public final void init(Context context) {
        this.context = context;
        density = (int) (context.getResources().getDisplayMetrics().density);
    }

    public NormalListSecondLevelTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NormalListSecondLevelTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A null or empty list hides the view and returns before removing anything, so the existing
     * children and holders stay in place.
     */
    public void setTags(ArrayList<TagItem> items, int selectPosition) {
        this.tagItems = items;
        if (items == null || items.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        removeAllViews();
        tagHolders = new ArrayList<>();
        // Each tag except the last gets dp2px(12) of right margin; the last keeps default layout
        // params, so no gap trails the final tag.
        for (int i = 0; i < items.size(); i++) {
            TagItem tagItem = items.get(i);
            View tagRoot = View.inflate(context, R.layout.layout_second_level_tag_item, null);
            TagHolder tagHolder = new TagHolder((ViewGroup) tagRoot);
            // Copied on each iteration so every click listener selects its own index.
            int position = i;
            tagHolder.bind(tagItem, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTag(position);
                }
            });
            tagHolders.add(tagHolder);
            if (i < items.size() - 1) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 12f), 0);
                tagRoot.setLayoutParams(layoutParams);
            }
            this.addView(tagRoot);
        }
        // Selection goes through selectTag, so the listener is notified during setTags. An
        // out-of-range selectPosition leaves the new tags unselected.
        selectTag(selectPosition);
    }


    /**
     * Unlike selectTag, this never calls the listener. Before any tags exist it only records the
     * index. Once tags exist, an in-range index moves the selection and -1 clears it; any other
     * value unselects the current tag but leaves selectedIndex unchanged.
     */
    public void setSelect(int type) {
        if (tagHolders == null || tagHolders.size() == 0) {
            selectedIndex = type;
            return;
        }
        if (selectedIndex != -1 && selectedIndex < tagHolders.size()) {
            tagHolders.get(selectedIndex).setSelectedState(false);
        }
        if (type >= 0 && type < tagHolders.size() && tagHolders.get(type) != null) {
            tagHolders.get(type).setSelectedState(true);
            selectedIndex = type;
        } else if (type == -1) {
            selectedIndex = -1;
        }
    }

    public interface OnTagSelectedListener {
        void onTagSelected(int id, String name);
    }


    public class TagHolder {

        public ViewGroup itemView;
        public TextView nameView;
        public String tagValue;

        public TagHolder(ViewGroup itemRoot) {
            this.itemView = itemRoot;
            nameView = itemRoot.findViewById(io.rong.sight.R.id.name);
            // A textSize of 0 keeps the size from the layout. Nonzero values go to
            // TextView.setTextSize, which reads them as sp.
            if (getTextSize(NormalListSecondLevelTagView.this) != 0) {
                nameView.setTextSize(getTextSize(NormalListSecondLevelTagView.this));
            }
        }

        public void bind(TagItem tagItem, OnClickListener clickListener) {
            nameView.setText(tagItem.getName());
            itemView.setOnClickListener(clickListener);
            tagValue = tagItem.getId() + "";
        }

        /**
         * The selected state disables the name view and switches its text color and background
         * drawable; unselecting re-enables it and restores the other color and drawable.
         */
        public void setSelectedState(boolean selected) {
            if (selected) {
                nameView.setEnabled(false);
                nameView.setTextColor(Color.parseColor("#1283FF"));
                nameView.setBackgroundResource(R.drawable.shape_job_second_tab_dow);
            } else {
                nameView.setEnabled(true);
                nameView.setTextColor(Color.parseColor("#999999"));
                nameView.setBackgroundResource(R.drawable.shape_job_second_tab_up);
            }

        }

    }

    public static class TagItem {
        public String name;
        public int id;

        public TagItem(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }

    public void setCallback(OnTagSelectedListener callback) {
        this.callback = callback;
    }

    /**
     * Static accessor through which TagHolder reads the outer view's textSize.
     */
    public static int getTextSize(NormalListSecondLevelTagView view){
        return view.textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
