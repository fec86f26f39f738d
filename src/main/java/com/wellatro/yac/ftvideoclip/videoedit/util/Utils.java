/*
 * Small helpers for the edit screen: display size in pixels, dp-to-pixel conversion with rounding,
 * m:ss text and short toasts.
 */
package com.wellatro.yac.ftvideoclip.videoedit.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.util.Locale;

public class Utils {

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 55 dp at density
        // 2.75 is 151.25, plus 0.5 gives 151.75, which truncates to 151.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Milliseconds as m:ss, e.g. 65000 gives "1:05".
     */
    public static String formatTime(long timeMs) {
        // Truncates to whole seconds, so 1999 ms shows as "0:01".
        long seconds = timeMs / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
