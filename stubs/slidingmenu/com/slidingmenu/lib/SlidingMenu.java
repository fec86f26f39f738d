// Stand-in for the sliding menu library com.slidingmenu.lib.SlidingMenu (not served): holds the
// menu view behind an activity's content and its settings; showMenu() opens it and tells the
// OnOpenedListener.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    public interface OnOpenedListener {
        void onOpened();
    }

    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private int behindOffset;
    private int behindWidth;
    private float fadeDegree;
    private int splitTouchModeHeightBoundry;
    private View menu;
    private boolean menuShowing;
    private Activity activity;
    private OnOpenedListener onOpenedListener;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchModeAbove = touchMode;
    }

    public int getTouchModeAbove() {
        return touchModeAbove;
    }

    public void setSplitTouchModeHeightBoundry(int boundry) {
        this.splitTouchModeHeightBoundry = boundry;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getContext().getDrawable(resId);
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setBehindWidthRes(int resId) {
        behindWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setFadeDegree(float degree) {
        this.fadeDegree = degree;
    }

    /**
     * This stub only stores the activity. The real library moves the activity's content into the
     * sliding menu here, but this stub leaves the view tree as it is.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        this.activity = activity;
    }

    public void setMenu(int layoutResId) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutResId, this, false));
    }

    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        menu.setVisibility(GONE);
        addView(menu);
    }

    public View getMenu() {
        return menu;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        this.onOpenedListener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    /**
     * The menu appears at once and the listener is called synchronously. The real library slides
     * the menu open with an animation and reports the open when the slide ends.
     */
    public void showMenu() {
        if (menuShowing) {
            return;
        }
        menuShowing = true;
        if (menu != null) {
            menu.setVisibility(VISIBLE);
        }
        if (onOpenedListener != null) {
            onOpenedListener.onOpened();
        }
    }

    public void showContent() {
        menuShowing = false;
        if (menu != null) {
            menu.setVisibility(GONE);
        }
    }

    /** Closes the menu: the content shows again. */
    public void closeMenu() {
        showContent();
    }
}
