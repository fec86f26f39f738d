package com.dormevio.zhiyue.android.view.activity;

import com.slidingmenu.lib.SlidingMenu;

import app.json.SlidingMenuHelper;

/**
 * A screen that closes with a swipe: {@link #initSlidingMenu()} attaches the sliding menu whose opening
 * finishes the screen.
 */
public class ZhiyueSlideActivity extends ZhiyueActivity {

    protected SlidingMenu menu;

    /** Attaches the swipe-to-close menu, swiped from anywhere on the screen. */
    public void initSlidingMenu() {
        initSlidingMenu(true);
    }

    /**
     * Attaches the swipe-to-close menu.
     *
     * @param fullScreen true to swipe from anywhere on the screen (touch mode 1), false from its edge only (0)
     */
    public void initSlidingMenu(boolean fullScreen) {
        menu = new SlidingMenuHelper(this).createMenu(fullScreen ? 1 : 0);
    }
}
