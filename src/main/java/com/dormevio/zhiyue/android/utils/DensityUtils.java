/*
 * Converts dp and sp to pixels with the given context's display metrics, or the system's when the
 * context is null, and reports the screen size. screenWidth and screenHeight start from the system
 * metrics when the class loads, and each getScreenWidth or getScreenHeight call overwrites them,
 * so they hold the last size read.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/** dp/sp to px and the screen's size. */
public class DensityUtils {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    private static DisplayMetrics metrics(Context context) {
        return context == null ? Resources.getSystem().getDisplayMetrics() : context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        // applyDimension multiplies by density, then rounds: 10dp at density 2.75 gives 27.5,
        // which becomes 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)));
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        // Sp uses the scaled density, so the result follows the user's font size setting.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)));
    }

    public static int getScreenWidth(Context context) {
        return screenWidth = metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return screenHeight = metrics(context).heightPixels;
    }

    /** The boolean, false at every caller, asks for the size without the status bar. */
    public static int getScreenWidth(Context context, boolean withoutStatusBar) {
        // withoutStatusBar is ignored; the width is the same either way.
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context, boolean withoutStatusBar) {
        // A height of 2340 with a 66px status bar gives 2274.
        return withoutStatusBar ? getScreenHeight(context) - getStatusBarHeight(context) : getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the platform has no status_bar_height dimension; 24dp is
        // used then.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : dp2px(context, 24);
    }
}
