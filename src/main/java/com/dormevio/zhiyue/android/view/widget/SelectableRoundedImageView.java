/*
 * Draws an image view inside a rectangle with rounded corners. The radius is set to 8 dp, in
 * pixels, when the view is built, and can be changed through the public field. Each onDraw
 * rebuilds the clip path from the current size.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：图片按圆角矩形裁剪后绘制
 */
public class SelectableRoundedImageView extends ImageView {
    public static final int DEFAULT_RADIUS_DP = 8;

    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();
    /**
     * The radius is in pixels, not dp; a new value takes effect on the next draw.
     */
    public float cornerRadius;

    public SelectableRoundedImageView(Context context) {
        this(context, null);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // For example, 8 dp at density 2 gives 16 px.
        cornerRadius = DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // Restoring to the saved count removes the clip once the image is drawn.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
