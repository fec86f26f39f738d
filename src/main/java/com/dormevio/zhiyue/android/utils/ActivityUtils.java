package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

/** The activity behind a context, and the permission explanation bar of the splash screens. */
public class ActivityUtils {

    /** The activity that context is or wraps; null when there is none. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity toActivity(Context context) {
        return getActivity(context);
    }

    /** Shows (or hides) the bar that tells why a permission is asked for. */
    public static void showPermissionExplanation(boolean show, String title, String explanation,
                                                 View bar, TextView titleView, TextView explanationView) {
        if (bar == null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(title);
        }
        if (explanationView != null) {
            explanationView.setText(explanation);
        }
        bar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
