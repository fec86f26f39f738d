package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Image helpers: a picture with a drawable laid over its middle (a video's frame with the play icon).
 */
public class ImageUtils {

    /**
     * The picture fitted into a width x height frame, with the drawable at iconWidth x iconHeight in
     * the middle of it.
     */
    public static Bitmap overlayDrawable(Context context, Bitmap bitmap, int drawableRes, int width, int height,
                                         int iconWidth, int iconHeight) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), null);
        Drawable icon = ContextCompat.getDrawable(context, drawableRes);
        if (icon != null) {
            int left = (width - iconWidth) / 2;
            int top = (height - iconHeight) / 2;
            icon.setBounds(left, top, left + iconWidth, top + iconHeight);
            icon.draw(canvas);
        }
        return result;
    }
}
