/*
 * Shows a tap-to-focus marker that is driven by a three-value state field. showFocusing works only
 * from state 0; it shows the focusing drawable, grows the view to 1.5× over one second and sets
 * state 1. showFocused and showFocusFailed work only from state 1; they shrink the view back over
 * 200 ms and set state 2. When that shrink ends, delayedResetAction posts resetAction 200 ms
 * later, which clears the background and returns state to 0. resetFocus skips straight to state 0
 * from any state.
 */
package com.dormevio.zhiyue.android.qncamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.dorvavia.R;

public class FocusIndicator extends View {
    /**
     * Clears the background and sets state back to 0, so the next showFocusing call can start a
     * new cycle; it is run directly by resetFocus or posted by delayedResetAction.
     */
    public Runnable resetAction = new ResetRunnable();

    public Runnable delayedResetAction = new DelayedResetRunnable();

    /**
     * 固定0 1 2
     */
    public int state;

    public FocusIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void showFocusing() {
        if (state == 0) {
            setBackgroundResource(R.drawable.ic_focus_focusing);
            animate().withLayer().setDuration(1000).scaleX(1.5F).scaleY(1.5F);
            state = 1;
        }
    }

    public void resetFocus() {
        animate().cancel();
        // Dropping the pending post first stops a queued reset from firing later and wiping a new
        // focus cycle that has already started.
        removeCallbacks(resetAction);
        resetAction.run();
        // Scale is set by hand because the cancelled animation may have stopped partway, for
        // example at 1.2.
        setScaleX(1);
        setScaleY(1);
    }

    public void showFocusFailed() {
        if (state == 1) {
            setBackgroundResource(R.drawable.ic_focus_failed);
            animate().withLayer().setDuration(200).scaleX(1).scaleY(1)
                    .withEndAction(delayedResetAction);
            state = 2;
        }
    }

    public void showFocused() {
        if (state == 1) {
            setBackgroundResource(R.drawable.ic_focus_focused);
            animate().withLayer().setDuration(200).scaleX(1).scaleY(1)
                    .withEndAction(delayedResetAction);
            state = 2;
        }
    }

    public class DelayedResetRunnable implements Runnable {
        @Override
        public void run() {
            // Runs as the end action of the 200 ms shrink, so the result drawable stays visible
            // for about 200 ms more before the reset.
            postDelayed(resetAction, 200);
        }
    }

    public class ResetRunnable implements Runnable {
        @Override
        public void run() {
            setBackgroundDrawable(null);
            state = 0;
        }
    }
}
