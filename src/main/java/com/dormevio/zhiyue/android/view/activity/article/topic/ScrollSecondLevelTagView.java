/*
 * Wraps a NormalListSecondLevelTagView in a horizontal scroller. The inner view is created once in
 * the constructor and kept for the view's life. setData, setCallback and setSelect pass straight
 * through to it.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A second-level row of tabs that scrolls sideways when the tabs are wider than the screen: the
 * tabs of a NormalListSecondLevelTagView in a horizontal scroller.
 */
public class ScrollSecondLevelTagView extends HorizontalScrollView {

    /**
     * Adds nothing to the inner view's listener, so an instance can be handed to it unchanged.
     */
    public interface OnTagSelectedListener extends NormalListSecondLevelTagView.OnTagSelectedListener {
    }

    public static class TagItem extends NormalListSecondLevelTagView.TagItem {
        public TagItem(int id, String name) {
            super(id, name);
        }
    }

    private final NormalListSecondLevelTagView tags;

    public ScrollSecondLevelTagView(Context context) {
        this(context, null);
    }

    public ScrollSecondLevelTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // The tags are the scroller's only child and size to their content, so a row wider than
        // the scroller can scroll.
        tags = new NormalListSecondLevelTagView(context);
        addView(tags, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(List<TagItem> items, int selectPosition) {
        // A List of the subclass is not an ArrayList of the base type, so the items are copied
        // into a new one. A null list stays null.
        tags.setTags(items == null ? null : new ArrayList<NormalListSecondLevelTagView.TagItem>(items), selectPosition);
    }

    public void setCallback(OnTagSelectedListener callback) {
        tags.setCallback(callback);
    }

    public void setSelect(int position) {
        tags.setSelect(position);
    }
}
