// Stand-in for the short-video SDK's com.qiniu.pili.droid.shortvideo.PLPaintView: a drawing layer
// over the video. Finger strokes are drawn in the paint colour and size while painting is on.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

public class PLPaintView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean paintEnable = true;

    public PLPaintView(Context context, int width, int height) {
        super(context);
        setMinimumWidth(width);
        setMinimumHeight(height);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * All strokes share one path, so a new colour or size also restyles earlier strokes, unlike
     * the SDK's view.
     */
    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    public void setPaintSize(int size) {
        paint.setStrokeWidth(size);
    }

    public void setPaintEnable(boolean enable) {
        paintEnable = enable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!paintEnable) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            path.moveTo(event.getX(), event.getY());
        } else {
            path.lineTo(event.getX(), event.getY());
        }
        invalidate();
        return true;
    }
}
