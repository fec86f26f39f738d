// Stand-in for the refresh library com.scwang.smart.refresh (Smart refresh layout). Its served AARs are built
// against the old support library (android.support.*), which this AndroidX build does not have, so they do not
// load here.
// RefreshComponent is a refresh component (header or footer) that the layout moves and tells of its state.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public interface RefreshComponent {
    View getView();

    /** How the component moves with the content. */
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** The layout has created its kernel. */
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /** The content is dragged or springs back. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The drag is released past the trigger. */
    void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh (or load) starts. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh ends; the answer is how long the finished state stays, in ms. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
