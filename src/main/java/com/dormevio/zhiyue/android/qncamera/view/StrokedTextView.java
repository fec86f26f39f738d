/*
 * Draws PLTextView text with an outline. When strokeWidth is positive, onDraw first draws the text
 * normally onto the given canvas. It then draws the same text again, in STROKE style with
 * strokeColor, into an offscreen ARGB_8888 bitmap the size of the canvas, and copies that bitmap
 * over the top. The drawingStroke flag is held for that sequence, so the invalidate calls caused
 * by the temporary color changes do not queue new draws.
 */
package com.dormevio.zhiyue.android.qncamera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.qiniu.pili.droid.shortvideo.PLTextView;

public class StrokedTextView extends PLTextView {
    public int strokeColor = 0;
    /**
     * A value of 0 or less turns the outline off, and onDraw then does a single plain draw.
     */
    public float strokeWidth;

    /**
     * The bitmap is kept between draws and rebuilt only when the canvas size changes; it holds
     * only the outline pass.
     */
    public Bitmap strokeBitmap;
    public Canvas strokeCanvas;

    public boolean drawingStroke;

    public StrokedTextView(Context context) {
        this(context, null);
    }

    public StrokedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    @Override
    public void invalidate() {
        // setTextColor inside onDraw invalidates the view, so skipping the call here stops each
        // outlined draw from scheduling another one.
        if (drawingStroke) {
            return;
        }
        super.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            drawingStroke = true;

            if (strokeBitmap == null) {
                strokeBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),
                        Bitmap.Config.ARGB_8888);
                strokeCanvas = new Canvas(strokeBitmap);
            } else {
                if (strokeCanvas.getWidth() != canvas.getWidth()
                        || strokeCanvas.getHeight() != canvas.getHeight()) {
                    // The old bitmap is recycled and the same strokeCanvas is pointed at the new
                    // one. For example, a canvas that grows from 200×50 to 300×50 gets a new
                    // 300×50 bitmap.
                    strokeBitmap.recycle();
                    strokeBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    strokeCanvas.setBitmap(strokeBitmap);
                }
            }
            super.onDraw(canvas);

            int currentTextColor = this.getCurrentTextColor();

            // Clears the last frame's outline, so shorter text does not leave old pixels behind.
            strokeBitmap.eraseColor(0);
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);

            setTextColor(strokeColor);
            super.onDraw(strokeCanvas);
            canvas.drawBitmap(strokeBitmap, 0, 0, null);

            // The original color and FILL style are put back, so the next normal draw uses the
            // usual paint.
            setTextColor(currentTextColor);
            paint.setStyle(Paint.Style.FILL);

            drawingStroke = false;
        } else {
            super.onDraw(canvas);
        }
    }
}
