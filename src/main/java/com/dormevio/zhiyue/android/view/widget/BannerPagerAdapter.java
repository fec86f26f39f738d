package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * A picture banner: a pager put into the given container, one page per item (its picture made by
 * createImageView), turning to the next page every few seconds while auto-scroll runs.
 */
public abstract class BannerPagerAdapter<T> extends PagerAdapter {
    public static final long AUTO_SCROLL_INTERVAL = 4000L;

    private final LinearLayout container;
    private final Context context;
    private final List<T> items;
    private final BannerViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % getCount(), true);
                handler.postDelayed(this, AUTO_SCROLL_INTERVAL);
            }
        }
    };

    public BannerPagerAdapter(LinearLayout container, Context context, List<T> items, LinearLayout.LayoutParams pagerParams) {
        this.container = container;
        this.context = context;
        this.items = items;
        viewPager = new BannerViewPager(context);
        container.removeAllViews();
        container.addView(viewPager, pagerParams);
        viewPager.setAdapter(this);
    }

    /** Makes the picture of the item at realPosition and adds it to root. */
    public abstract ImageView createImageView(Context context, ViewGroup root, int realPosition, List<T> items);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup pager, int position) {
        FrameLayout page = new FrameLayout(context);
        createImageView(context, page, position, items);
        pager.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup pager, int position, Object object) {
        pager.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setContainerParams(ViewGroup.LayoutParams params) {
        container.setLayoutParams(params);
    }

    public BannerViewPager getViewPager() {
        return viewPager;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void startAutoScroll() {
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, AUTO_SCROLL_INTERVAL);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(nextPage);
    }

    /** Stops the scrolling and takes the pager out of its container. */
    public void destroy() {
        stopAutoScroll();
        viewPager.clearOnPageChangeListeners();
        container.removeView(viewPager);
    }

    /** The banner's pager: while a finger is on it, the view set with setRequestEventView (the list around it) keeps out of the swipe. */
    public static class BannerViewPager extends ViewPager {
        private View requestEventView;

        public BannerViewPager(Context context) {
            super(context);
        }

        public void setRequestEventView(View view) {
            requestEventView = view;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (requestEventView instanceof ViewGroup) {
                int action = ev.getActionMasked();
                ((ViewGroup) requestEventView).requestDisallowInterceptTouchEvent(
                        action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
            }
            return super.dispatchTouchEvent(ev);
        }
    }
}
