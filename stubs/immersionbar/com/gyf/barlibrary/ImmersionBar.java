// Stand-in for the status-bar library com.gyf.barlibrary.ImmersionBar (its 2.x line isn't served):
// collects the status bar's colour, dark font, hidden bars and keyboard mode for one activity and
// applies them to its window on init().
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class ImmersionBar {
    private final Activity activity;
    private final Window window;
    private Integer statusBarColor;
    private boolean darkFont;
    private boolean fitsSystemWindows;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;
    private int keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    private boolean keyboardEnable;
    private int statusBarViewId;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        this.window = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Dark status bar icons need API 23. */
    public static boolean isSupportStatusBarDarkFont() {
        // Only the API level counts in this stub, while the library also reports true on some
        // vendor systems below API 23 that have their own dark-icon switch.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar statusBarColor(String color) {
        statusBarColor = Color.parseColor(color);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    public ImmersionBar keyboardMode(int mode) {
        this.keyboardMode = mode;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    /** A view that stands under the status bar: it gets the bar's height and colour. */
    public ImmersionBar statusBarView(int viewId) {
        this.statusBarViewId = viewId;
        return this;
    }

    public void init() {
        if (statusBarColor != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
        }
        int flags = window.getDecorView().getSystemUiVisibility();
        if (darkFont && isSupportStatusBarDarkFont()) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        switch (barHide) {
            case FLAG_HIDE_STATUS_BAR:
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            case FLAG_HIDE_NAVIGATION_BAR:
                flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            case FLAG_HIDE_BAR:
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            default:
                flags &= ~(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (fitsSystemWindows) {
            ViewGroup content = window.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
        if (statusBarViewId != 0) {
            View view = activity.findViewById(statusBarViewId);
            if (view != null) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null) {
                    params.height = getStatusBarHeight(activity);
                    view.setLayoutParams(params);
                }
                if (statusBarColor != null) {
                    view.setBackgroundColor(statusBarColor);
                }
            }
        }
        // In this stub, keyboardEnable(true) only forces SOFT_INPUT_ADJUST_RESIZE; the library
        // also watches the layout and pads the content so that it sits above the soft keyboard.
        window.setSoftInputMode(keyboardEnable ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : keyboardMode);
    }

    /**
     * The body is empty in this stub; in the library, destroy() releases what with() kept for the
     * activity, including any keyboard listener.
     */
    public void destroy() {
    }
}
