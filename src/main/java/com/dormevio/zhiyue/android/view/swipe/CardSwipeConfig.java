package com.dormevio.zhiyue.android.view.swipe;

/** How a card deck looks and what hears its swipes: cards shown, their scale and offset steps, the swipe threshold. */
public class CardSwipeConfig {

    public int showCount = 3;
    public float scaleGap = 0.05f;
    public int translateGapDp = 12;
    public float swipeThreshold = 0.3f;
    private SwipeCallback<?> swipeCallback;

    public void setSwipeCallback(SwipeCallback<?> swipeCallback) {
        this.swipeCallback = swipeCallback;
    }

    public SwipeCallback<?> getSwipeCallback() {
        return swipeCallback;
    }
}
