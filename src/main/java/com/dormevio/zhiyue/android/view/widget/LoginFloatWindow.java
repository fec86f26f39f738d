/*
 * Builds a sign-in bar once, pins it to the bottom of the activity's content view, and then hides,
 * re-shows or removes it. show creates and attaches the view on first use and afterwards only
 * moves it; hide keeps it attached but gone; close detaches it and drops it, so the next show
 * builds a new one.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import cn.dorvavia.R;

/**
 * The bar over the bottom of a page that asks an anonymous user to sign in; a tap opens the
 * sign-in screen.
 */
public class LoginFloatWindow {

    public final Activity activity;
    public final int style;
    public TextView view;

    public LoginFloatWindow(Activity activity, int style) {
        this.activity = activity;
        this.style = style;
    }

    /**
     * True only while the bar exists, is attached and is visible, so it is false after hide and
     * after close.
     */
    public boolean isShowing() {
        return view != null && view.getParent() != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the bar bottomDistance pixels above the bottom of the screen's content.
     */
    public void show(int bottomDistance) {
        // The view is built only when none exists, so repeated show calls reuse the same bar until
        // close clears it.
        if (view == null) {
            view = new TextView(activity);
            view.setId(R.id.login_float_window);
            view.setText(R.string.login_float_window);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(0xFFFFFFFF);
            view.setBackgroundColor(0xCC2D7FF9);
            // The bar is at least 48 dp tall, for example 72 px at density 1.5.
            view.setMinHeight((int) (48 * activity.getResources().getDisplayMetrics().density));
            view.setOnClickListener(v -> VipLoginActivity.start(activity));
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.bottomMargin = bottomDistance;
        // A show while the bar is already attached only replaces its layout params, so a new
        // bottomDistance moves it without adding it twice.
        if (view.getParent() == null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, params);
        } else {
            view.setLayoutParams(params);
        }
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void close() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
