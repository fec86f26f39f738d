package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A sideways-scrolling strip of tabs, each as wide as its title plus the space width; each tab names the
 * sort key it stands for. A tap selects the tab and tells the callback its position and title.
 */
public class HorizontalScrollWidthListTagView extends HorizontalScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(int position, String name);
    }

    public static class TabItem {
        public final int id;
        public final String name;
        public final String sort;

        public TabItem(int id, String name) {
            this(id, name, null);
        }

        public TabItem(int id, String name, String sort) {
            this.id = id;
            this.name = name;
            this.sort = sort;
        }

        public String getName() {
            return name;
        }

        public String getSort() {
            return sort;
        }
    }

    private final LinearLayout strip;
    private final List<TabItem> tabs = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private OnTabSelectedListener callback;
    private int itemLayout;
    private int textSize = 14;
    private int spaceWidth = -1;
    private boolean canNotScroll;
    private int selected = -1;
    private int badgePosition = -1;
    private String badgeClipId;

    public HorizontalScrollWidthListTagView(Context context) {
        this(context, null);
    }

    public HorizontalScrollWidthListTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setItemLayout(int layout) {
        itemLayout = layout;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** The space on each side of a tab's title, in px; -1 leaves the tab as wide as its title. */
    public void setSpaceWidth(int spaceWidth) {
        this.spaceWidth = spaceWidth;
    }

    public void setScrollBack(int colorRes) {
        setBackgroundResource(colorRes);
    }

    public void setCanNotScroll(boolean canNotScroll) {
        this.canNotScroll = canNotScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !canNotScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !canNotScroll && super.onTouchEvent(ev);
    }

    public void setCallback(OnTabSelectedListener callback) {
        this.callback = callback;
    }

    /** Shows the tabs with the one at selectPosition selected; the callback is told of that selection. */
    public void setTabs(List<TabItem> items, int selectPosition) {
        tabs.clear();
        tabViews.clear();
        strip.removeAllViews();
        if (items != null) {
            tabs.addAll(items);
        }
        for (int i = 0; i < tabs.size(); i++) {
            TextView view = makeTabView();
            view.setText(tabs.get(i).name);
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            if (spaceWidth >= 0) {
                view.setPadding(spaceWidth, view.getPaddingTop(), spaceWidth, view.getPaddingBottom());
            }
            final int position = i;
            view.setOnClickListener(v -> select(position));
            tabViews.add(view);
            strip.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        selected = -1;
        if (selectPosition >= 0 && selectPosition < tabs.size()) {
            select(selectPosition);
        }
        updateBadge();
    }

    private TextView makeTabView() {
        if (itemLayout != 0) {
            View item = LayoutInflater.from(getContext()).inflate(itemLayout, strip, false);
            if (item instanceof TextView) {
                return (TextView) item;
            }
        }
        TextView text = new TextView(getContext());
        text.setGravity(android.view.Gravity.CENTER);
        return text;
    }

    private void select(int position) {
        setSelect(position);
        if (callback != null) {
            callback.onTabSelected(position, tabs.get(position).name);
        }
    }

    /** Marks the tab at position selected (bold and dark, the others grey) and scrolls it into view; the callback is not told. */
    public void setSelect(int position) {
        if (position < 0 || position >= tabViews.size()) {
            return;
        }
        selected = position;
        for (int i = 0; i < tabViews.size(); i++) {
            TextView view = tabViews.get(i);
            view.setSelected(i == position);
            view.setTextColor(i == position ? Color.BLACK : Color.GRAY);
            view.getPaint().setFakeBoldText(i == position);
        }
        View tab = tabViews.get(position);
        smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
    }

    public int getSelectedIndex() {
        return selected;
    }

    /** The sort key of the tab at position, or null past the tabs. */
    public String getSortAt(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position).sort : null;
    }

    /**
     * Puts the column's new-posts mark on the tab at position: a dot after its title while the column (clipId)
     * has posts newer than the user last saw.
     */
    public void initBadge(int position, String clipId, int type) {
        badgePosition = position;
        badgeClipId = clipId;
        updateBadge();
    }

    private void updateBadge() {
        if (badgePosition < 0 || badgePosition >= tabViews.size()) {
            return;
        }
        ZhiyueModel model = ZhiyueApplication.getInstance() == null ? null : ZhiyueApplication.getInstance().getZhiyueModel();
        boolean show = model != null && model.getAppCountsManager() != null
                && model.getAppCountsManager().isCtimeClipModified(badgeClipId);
        TextView view = tabViews.get(badgePosition);
        String name = tabs.get(badgePosition).name;
        view.setText(show ? name + " \u2022" : name);
    }
}
