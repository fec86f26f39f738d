/*
 * Lays out tag labels in a single horizontal row and drops any that do not fit. setData() rebuilds
 * one TextView per non-null tag and hides the whole view for an empty list. It then schedules
 * removeOverflowViews(), which runs after layout, when the measured width is known. onMeasure()
 * gives every child except the first a left margin of horizontalMargin dp.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;
import com.dormevio.zhiyue.android.utils.DensityUtils;

import java.util.List;

/**
 * 单行流式布局
 */
public class SingleLineLayout extends LinearLayout {
    /**
     * Gap in dp, converted to pixels on each measure pass.
     */
    public int horizontalMargin = 4;

    public SingleLineLayout(Context context) {
        super(context);
        initOrientation();
    }

    public SingleLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOrientation();
    }

    public SingleLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOrientation();
    }

    public void initOrientation() {
        setOrientation(HORIZONTAL);
    }

    /**
     * 移除超出部分的View
     */
    public void removeOverflowViews() {
        // Posted so that it runs after layout, when getMeasuredWidth() holds the real width.
        post(new Runnable() {
            @Override
            public void run() {
                if (getChildCount() == 0) {
                    return;
                }
                //可用宽度
                int availWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                //累加宽度
                int sumWidth = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View childView = getChildAt(i);
                    // 手动对子View进行测量
                    childView.measure(0, 0);
                    int childWidth = childView.getMeasuredWidth();
                    LayoutParams lp = (LayoutParams) childView.getLayoutParams();
                    //子view实际宽度 = view的宽度+左margin+右margin
                    sumWidth += childWidth + lp.leftMargin + lp.rightMargin;
                    // Example: with 300px available and children of 120, 110 and 90px including
                    // margins, the sums are 120, 230 and 320, so only the third is removed.
                    if (sumWidth > availWidth) {
                        removeView(childView);
                        // Stepping back keeps the next child at the same index; since the sum is
                        // never reduced, every child after the first overflow is removed too.
                        i--;
                    }
                }
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Left margins are written into each child's layout params after the parent's measure, so
        // the first child keeps its own margin.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            childView.measure(0, 0);
            if (i != 0) {
                LayoutParams lp = (LayoutParams) childView.getLayoutParams();
                lp.leftMargin = DensityUtils.dp2px(getContext(), horizontalMargin);
            }
        }
    }

    /**
     * 设置子View左边缘间距
     */
    public void setHorizontalMargin(int margin) {
        this.horizontalMargin = margin;
    }

    /**
     * Existing children are cleared first, so repeated calls replace the tags rather than append
     * them.
     */
    public void setData(List<JiaoYouTagsBean> list) {
        this.removeAllViews();
        if (list == null || list.size() == 0) {
            setVisibility(GONE);
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            JiaoYouTagsBean bean = list.get(i);
            if (bean == null) {
                continue;
            }

            TextView textView = new TextView(getContext());
            textView.setText(bean.getName());
            textView.setTextColor(getResources().getColor(R.color.bg_white));
            textView.setBackgroundResource(R.drawable.shape_tag_bg);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            textView.setSingleLine(true);
            int padding = DensityUtils.dp2px(getContext(), 7);
            textView.setPadding(padding, 0, padding, 0);
            textView.setIncludeFontPadding(false);
            addView(textView);
        }
        setVisibility(VISIBLE);
        // Trimming happens asynchronously, so the full set of labels is attached until the posted
        // task runs.
        removeOverflowViews();
    }
}
