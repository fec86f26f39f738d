package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import app.jsapi2.FloatApi;

/**
 * The base of the app's screens: {@code onCreate} sets the status bar ({@link #setStatusBar()}) and then
 * runs {@link #onCreateImpl(Bundle)}, which screens override instead of onCreate. It also holds the
 * floating icons that web pages place over the screen through the "float" JS API.
 */
public class ZhiyueActivity extends AppCompatActivity {

    protected ImmersionBar mImmersionBar;

    private final Map<String, FloatApi> floatApis = new LinkedHashMap<>();
    private final Map<String, View> floatViews = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        onCreateImpl(savedInstanceState);
    }

    /** The screen's own creation; runs after the status bar is set. */
    public void onCreateImpl(Bundle savedInstanceState) {
    }

    /** Sets the status bar's colours; screens override it. */
    public void setStatusBar() {
    }

    public ZhiyueActivity getActivity() {
        return this;
    }

    public void notice(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void notice(int resId) {
        notice(getString(resId));
    }

    /** Whether a network connection is up; tells the user when it is not. */
    public boolean network() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        notice(cn.dorvavia.R.string.coreview_network_unavailable);
        return false;
    }

    /** Whether the screen can still change its views (it is neither finishing nor destroyed). */
    public boolean isStateEnable() {
        return !isFinishing() && !isDestroyed();
    }

    /** The names of the floating icons shown on this screen. */
    public Collection<String> floatNames() {
        return new ArrayList<>(floatApis.keySet());
    }

    /** Shows the page's floating icon at its position; a click on it is sent back to the page. */
    public void showFloatIcon(final FloatApi api) {
        hideFloatIcon(api.getFloatName());
        ViewGroup content = findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        ImageView icon = new ImageView(this);
        icon.setImageResource(cn.dorvavia.R.drawable.coreview_float_icon);
        icon.setContentDescription(api.getIconUrl());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(api.getWidth(), api.getHeight(), Gravity.TOP | Gravity.START);
        lp.leftMargin = api.getLeft() + api.getIconX();
        lp.topMargin = api.getTop() + api.getIconY();
        final String name = api.getFloatName();
        icon.setOnClickListener(v -> {
            FloatApi owner = floatApis.get(name);
            if (owner != null) {
                owner.sendResult("click");
            }
        });
        content.addView(icon, lp);
        floatApis.put(name, api);
        floatViews.put(name, icon);
    }

    /** Hands a shown floating icon over to another page's call: its clicks go to that page from now on. */
    public void takeFloatIcon(String name, FloatApi api) {
        if (!floatApis.containsKey(name)) {
            api.sendResult("0");
            return;
        }
        floatApis.put(name, api);
        api.sendResult("1");
    }

    public void hideFloatIcon(String name) {
        View icon = floatViews.remove(name);
        floatApis.remove(name);
        if (icon != null && icon.getParent() instanceof ViewGroup) {
            ((ViewGroup) icon.getParent()).removeView(icon);
        }
    }
}
