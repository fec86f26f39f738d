/*
 * Draws a ring over the image that grows from the centre and fades out over one second each time
 * startWave runs. The animator writes its progress into wave, and onDraw reads it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A button that sends out a fading ring (a wave) when {@link #startWave()} is called. */
public class WaveButton extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A value of -1 means no wave has run; the ring is drawn only for values from 0 up to, but not
     * including, 1.
     */
    private float wave = -1;

    public WaveButton(Context context) {
        this(context, null);
    }

    public WaveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.parseColor("#FF6A88"));
    }

    public void startWave() {
        // Each call starts a new animator, and all running animators write to the same field.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(a -> {
            wave = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The last frame, at 1, draws nothing, so the ring disappears when the animation ends.
        if (wave < 0 || wave >= 1) {
            return;
        }
        float r = Math.min(getWidth(), getHeight()) / 2f;
        // For example, at wave 0.5 on a 100 px view the ring has radius 25 and alpha 127.
        paint.setAlpha((int) (255 * (1 - wave)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * wave, paint);
    }
}
