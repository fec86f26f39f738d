// Stand-in for the refresh library com.scwang.smart.refresh (Smart refresh layout). Its served AARs are built
// against the old support library (android.support.*), which this AndroidX build does not have, so they do not
// load here.
// SmartRefreshLayout holds its content with a header and a footer from the default creators; autoRefresh()
// and the end of the content start a refresh or a load of more, which run the listeners until finished.
package com.scwang.smart.refresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    protected RefreshState mState = RefreshState.None;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull;
    private RefreshHeader header;
    private RefreshFooter footer;
    private int spinner;
    /** The kernel the components move the content and change the state through. */
    protected RefreshKernel mKernel = new Kernel();

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (header == null && headerCreator != null) {
            header = headerCreator.createRefreshHeader(getContext(), this);
            header.getView().setVisibility(GONE);
            addView(header.getView(), 0);
        }
        if (footer == null && footerCreator != null) {
            footer = footerCreator.createRefreshFooter(getContext(), this);
            footer.getView().setVisibility(GONE);
            addView(footer.getView());
        }
    }

    public RefreshState getState() {
        return mState;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        if (colorIds.length > 0) {
            // This sets the layout's own background from the first id. The real layout instead
            // resolves the colors and passes them to the header and footer as their primary
            // colors.
            setBackgroundResource(colorIds[0]);
        }
        return this;
    }

    private void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None) {
            return false;
        }
        setState(RefreshState.Refreshing);
        show(header == null ? null : header.getView(), true);
        startComponent(header);
        if (onRefreshListener != null) {
            // The listener runs right away inside autoRefresh. The real layout first animates the
            // header into view and starts the refresh after that.
            onRefreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts loading more, as reaching the end of the content does. */
    public boolean autoLoadMore() {
        // In this stub, only this call starts a load of more. Unlike the real layout, scrolling to
        // the end of the content never triggers it, and enableLoadMoreWhenContentNotFull is never
        // read.
        if (mState != RefreshState.None || !enableLoadMore) {
            return false;
        }
        setState(RefreshState.Loading);
        show(footer == null ? null : footer.getView(), true);
        startComponent(footer);
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            // The delay that onFinish returns is ignored, and the state passes through
            // RefreshFinish to None at once. The real layout keeps the finish state for that delay
            // before it closes the header.
            finishComponent(header, success);
            setState(RefreshState.RefreshFinish);
            setState(RefreshState.None);
            show(header == null ? null : header.getView(), false);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            finishComponent(footer, true);
            setState(RefreshState.LoadFinish);
            setState(RefreshState.None);
            show(footer == null ? null : footer.getView(), false);
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    /** Tells the header and footer of the new state, as the kernel's setState does. */
    protected void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        for (Object component : new Object[]{header, footer}) {
            if (component instanceof RefreshComponent && old != state) {
                ((RefreshComponent) component).onStateChanged(this, old, state);
            }
        }
    }

    private void startComponent(Object component) {
        if (component instanceof RefreshComponent) {
            View view = ((RefreshComponent) component).getView();
            ((RefreshComponent) component).onStartAnimator(this, view.getHeight(), view.getHeight() * 2);
        }
    }

    private void finishComponent(Object component, boolean success) {
        if (component instanceof RefreshComponent) {
            ((RefreshComponent) component).onFinish(this, success);
        }
    }

    /** Moves the content (every child) by the spinner offset and tells the components. */
    private class Kernel implements RefreshKernel {
        @Override
        public RefreshKernel finishTwoLevel() {
            finishRefresh();
            finishLoadMore();
            return this;
        }

        @Override
        public ValueAnimator animSpinner(int end) {
            ValueAnimator animator = ValueAnimator.ofInt(spinner, end);
            animator.addUpdateListener(a -> mKernel.moveSpinner((Integer) a.getAnimatedValue(), false));
            animator.start();
            return animator;
        }

        @Override
        public RefreshKernel moveSpinner(int offset, boolean isDragging) {
            spinner = offset;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setTranslationY(offset);
            }
            for (Object component : new Object[]{header, footer}) {
                if (component instanceof RefreshComponent) {
                    int height = ((RefreshComponent) component).getView().getHeight();
                    ((RefreshComponent) component).onMoving(isDragging, height == 0 ? 0 : Math.abs(offset) / (float) height,
                            Math.abs(offset), height, height * 2);
                }
            }
            return this;
        }

        @Override
        public RefreshKernel requestDrawBackgroundFor(RefreshComponent component, int backgroundColor) {
            component.getView().setBackgroundColor(backgroundColor);
            return this;
        }

        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(RefreshState state) {
            SmartRefreshLayout.this.setState(state);
            return this;
        }
    }
}
