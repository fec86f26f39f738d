/*
 * A horizontally scrolling row of icon-and-name items with a small indicator that tracks the
 * scroll position. Each constructor casts the context to Activity and calls initViews, which
 * inflates the layout and caches its child views. setItems stores the list and calls addItems to
 * rebuild the row. addItems also installs a scroll listener that moves the indicator by changing
 * its left margin, and it shows the indicator's background only when there are more than five
 * items.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;

import image.ImageLoader;

import java.io.Serializable;
import java.util.List;

public class HorizontalSortView extends FrameLayout{
    public List<SortItem> items;
    public View contentView;
    public Activity activity;
    public LinearLayout itemsContainer;
    public LinearLayout progressBackground;
    public View progressView;
    public ObservableHorizontalScrollView scrollView;

    public void setItems(List<SortItem> items) {
        this.items = items;
        addItems();
    }

    public void setItemListerner(ItemListener itemListerner) {
    }

    public HorizontalSortView(Context context) {
        super(context);
        // Precondition: the context must be an Activity, because both layouts are inflated through
        // its inflater; any other context throws ClassCastException here.
        activity = (Activity) context;
        initViews();
    }

    public HorizontalSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        initViews();
    }

    public HorizontalSortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        activity = (Activity) context;
        initViews();
    }

    public static ItemListener getItemListener(HorizontalSortView view) {
        return null;
    }

    /**
     * Rebuilds the row from items, and does nothing unless the views exist and the list has at
     * least one element. Any exception during the rebuild is caught and logged, which leaves
     * whatever views were already added in place.
     */
    public final void addItems() {
        try {
            if (contentView!=null&&itemsContainer!=null&&items!=null&&items.size()>=1) {
                // With five or fewer items the indicator track is hidden; for example, 5 items
                // hide it and 6 show it.
                if (items.size()<=5) {
                    progressBackground.setVisibility(View.GONE);
                }else{
                    progressBackground.setVisibility(View.VISIBLE);
                }
                // Clearing first keeps repeated setItems calls from stacking a second copy of the
                // row.
                itemsContainer.removeAllViews();

                // Icons are requested at 42dp square, and each item gets a 26dp right margin, both
                // converted to pixels for the current density.
                int iconSize = DensityUtils.dp2px(activity, 42);
                int gapSize = DensityUtils.dp2px(activity, 26);
                for (int i = 0; i < items.size(); i++) {
                    final SortItem item = items.get(i);
                    // The view is inflated with a null parent, so the root's XML layout params are
                    // not applied; the wrap_content params built below supply its sizing.
                    View view = activity.getLayoutInflater().inflate(R.layout.layout_horizontal_sort_item_view, null);
                    ImageView iconView=(ImageView)view.findViewById(R.id.hsic_iv_icon);
                    TextView nameView=(TextView)view.findViewById(R.id.hsic_iv_name);

                    ImageLoader.getInstance().loadImageSized(iconView,item.getIconUrl(),iconSize,iconSize);
                    nameView.setText(item.getName());

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getItemListener(HorizontalSortView.this);
                        }
                    });

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, gapSize, 0);

                    itemsContainer.addView(view,params);
                }

                // The indicator can slide at most 20dp from its start.
                final int margin = DensityUtils.dp2px(activity, 20);
                scrollView.setScrollViewListener(new ObservableHorizontalScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                        // Sizes are read inside the callback at scroll time, so they reflect the
                        // measured layout rather than the state when addItems ran.
                        int scrollViewMeasuredWidth = scrollView.getMeasuredWidth();
                        int contentMeasuredWidth = scrollView.getChildAt(0).getMeasuredWidth();
                        // Maximum scroll distance: the content width minus the viewport width.
                        int width = contentMeasuredWidth - scrollViewMeasuredWidth;
                        int scrollX = scrollView.getScrollX();
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)progressView.getLayoutParams();
                        // Scroll maps linearly onto the margin. With width 400, scrollX 100 and a
                        // margin of 60px, the indicator sits at 0.25 times 60, which is 15px; at
                        // or past the end it gets the full margin, and at 0 it gets none. When the
                        // content fits, width is 0 or less, so scrollX 0 already meets this test
                        // and yields the full margin.
                        if (scrollX>=width) {
                            layoutParams.setMargins(margin, 0, 0, 0);
                        }else if (scrollX<width&&scrollX>0) {
                            float progress = Float.valueOf(scrollX)/Float.valueOf(width);
                            progress = progress>1?1:progress;

                            layoutParams.setMargins((int) (progress*margin), 0, 0, 0);
                        }else{
                            layoutParams.setMargins(0, 0, 0, 0);
                        }
                        // Reassigning the params makes the view lay out again, so the margin
                        // change becomes visible.
                        progressView.setLayoutParams(layoutParams);
                    }
                });
            }
        } catch (Exception e) {
            Logger.error("HorizontalSortView","addItems error : ",e);
        }

    }

    /**
     * Inflates with a null root and adds the result as the only child. contentView and the four
     * child references cached here are what addItems checks and uses.
     */
    public final void initViews() {
        contentView=activity.getLayoutInflater().inflate(R.layout.layout_horizontal_sort_view, null);
        itemsContainer = (LinearLayout)contentView.findViewById(R.id.hsv_ll_items);
        progressBackground=(LinearLayout)contentView.findViewById(R.id.hsv_progress_bg);
        progressView = contentView.findViewById(R.id.hsv_progress);
        scrollView = (ObservableHorizontalScrollView)contentView.findViewById(R.id.hsv_hsv_items);
        addView(contentView);
    }

    public static interface ItemListener{

    }

    /**
     * Serializable, so it can travel in a Bundle or Intent. addItems reads only the icon URL and
     * the name; id and subtitle are just stored.
     */
    public static class SortItem implements Serializable{

        public String subtitle;
        public int id;
        public String name;
        public String iconUrl;

        public String getIconUrl() {
            return iconUrl;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
