/*
 * Clips an image view's drawing to a circle or a rounded rectangle. Each onDraw rebuilds one path
 * from the current size and shape, clips the canvas to it, and lets the image view draw inside.
 * Setting the type or the radius only stores the value and asks for a redraw.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image clipped to a circle ({@link #TYPE_CIRCLE}, the default) or to a rectangle with rounded
 * corners ({@link #TYPE_ROUND}, radius in dp).
 */
public class RoundImageView extends AppCompatImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    /**
     * The path and rectangle are reused on every draw rather than made anew.
     */
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private int type = TYPE_CIRCLE;
    /**
     * The radius is kept in dp and turned into pixels only at draw time.
     */
    private int borderRadius = 10;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setBorderRadius(int radiusDp) {
        this.borderRadius = radiusDp;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        rect.set(0, 0, getWidth(), getHeight());
        // Any type other than TYPE_CIRCLE, not only TYPE_ROUND, takes the rounded-rectangle
        // branch.
        if (type == TYPE_CIRCLE) {
            // The circle is centred and its diameter is the shorter side: a 200×100 view gets a
            // radius-50 circle, and its left and right ends stay blank.
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            // For example, 10 dp at density 3 gives 30 px corners.
            float r = borderRadius * getResources().getDisplayMetrics().density;
            clip.addRoundRect(rect, r, r, Path.Direction.CW);
        }
        // Save and restore keep the clip from outlasting this draw.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
