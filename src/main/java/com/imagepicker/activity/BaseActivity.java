/*
 * Fixes the start-up sequence of the picker's screens in onCreate. Subclasses supply only the
 * layout id and the view, listener and data steps. initConfig is optional and empty here. The
 * helpers return the activity itself and tint the status bar from a color resource id.
 */
package com.imagepicker.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/** The picker's screens: a layout, then their settings, views, listeners and data, in that order. */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place first, since initView and the later steps look up their
        // views in it.
        setContentView(getLayoutId());
        initConfig();
        initView();
        initListener();
        initData();
    }

    public abstract int getLayoutId();

    public void initConfig() {
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    public Activity getActivity() {
        return this;
    }

    public void setStatusBarColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }
}
