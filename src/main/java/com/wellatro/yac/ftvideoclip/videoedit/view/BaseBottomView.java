package com.wellatro.yac.ftvideoclip.videoedit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A panel that ViewOperator shows at the bottom of the edit screen in place of the tool bar.
 */
public abstract class BaseBottomView extends FrameLayout {

    protected final Context mContext;

    public BaseBottomView(Context context) {
        this(context, null);
    }

    public BaseBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /** Inflates the panel's content; subclasses call it from their constructor. */
    public abstract void init();

    /** Runs once the panel has been put on screen. */
    public abstract void addedToShow();

    /** Whether the video preview shrinks while the panel is up. */
    public abstract boolean isPlayerNeedZoom();

    public void removeSelf() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
