/*
 * Shows toasts through one path: every public method ends in the private six-argument showAt,
 * directly or by way of show or showRes. Resource-id variants go through showRes, which turns the
 * id into text with context.getText and then calls the text form of show. showAt ignores a null
 * context or text that StringUtils.isEmpty flags. It positions the toast only for a gravity other
 * than NO_GRAVITY. Every variant uses the short duration except showLong.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/** Toasts; the many names are the ones the screens call. */
public class ToastUtils2 {

    public static void show(Context context, CharSequence text) {
        showAt(context, text, Gravity.NO_GRAVITY, 0, 0, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        showRes(context, resId);
    }

    public static void showRes(Context context, int resId) {
        // A null context returns here, before getText runs, so a missing context never reaches the
        // resource lookup.
        if (context != null) {
            show(context, context.getText(resId));
        }
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        showRes(context, resId);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToastText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showTextToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showNotice(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToastRes(Context context, int resId) {
        showRes(context, resId);
    }

    public static void showResource(Context context, int resId) {
        showRes(context, resId);
    }

    public static void showMessageRes(Context context, int resId) {
        showRes(context, resId);
    }

    public static void showLong(Context context, CharSequence text) {
        // This is the only method that passes LENGTH_LONG.
        showAt(context, text, Gravity.NO_GRAVITY, 0, 0, Toast.LENGTH_LONG);
    }

    /** Shows the error's message, or nothing when it has none. */
    public static void showError(Context context, Throwable e) {
        // A null error, or a message that StringUtils.isNotBlank rejects, shows nothing, so a
        // whitespace-only message gives no toast.
        if (e != null && StringUtils.isNotBlank(e.getMessage())) {
            show(context, e.getMessage());
        }
    }

    public static void show(Context context, CharSequence text, int gravity, int x, int y) {
        showAt(context, text, gravity, x, y, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text, int gravity, int x, int y) {
        showAt(context, text, gravity, x, y, Toast.LENGTH_SHORT);
    }

    public static void showWithGravity(Context context, CharSequence text, int gravity, int x, int y) {
        showAt(context, text, gravity, x, y, Toast.LENGTH_SHORT);
    }

    public static void showAt(Context context, CharSequence text, int gravity, int x, int y) {
        showAt(context, text, gravity, x, y, Toast.LENGTH_SHORT);
    }

    private static void showAt(Context context, CharSequence text, int gravity, int x, int y, int duration) {
        if (context == null || StringUtils.isEmpty(text)) {
            return;
        }
        // The toast is made on the application context, not on the caller's context, so a context
        // passed in is used only for this call.
        Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
        // With NO_GRAVITY, x and y are ignored and the system's default position stays; show(ctx,
        // "Hi") passes NO_GRAVITY, 0, 0, so nothing is set.
        if (gravity != Gravity.NO_GRAVITY) {
            toast.setGravity(gravity, x, y);
        }
        toast.show();
    }
}
