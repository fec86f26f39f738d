// Stand-in for the refresh library com.scwang.smart.refresh (Smart refresh layout). Its served AARs are built
// against the old support library (android.support.*), which this AndroidX build does not have, so they do not
// load here.
// RefreshKernel is the layout's kernel, through which its components move the content and change its state.
package com.scwang.smart.refresh.layout.api;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshKernel {
    /** Ends the two-level refresh; the stand-in has none, so it ends the refresh or load at once. */
    RefreshKernel finishTwoLevel();

    /** Animates the content to the given offset. */
    ValueAnimator animSpinner(int endSpinner);

    /** Moves the content to the given offset. */
    RefreshKernel moveSpinner(int spinner, boolean isDragging);

    /** Draws the background behind the component in the given colour. */
    RefreshKernel requestDrawBackgroundFor(RefreshComponent internal, int backgroundColor);

    RefreshLayout getRefreshLayout();

    RefreshKernel setState(RefreshState state);
}
