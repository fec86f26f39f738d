/*
 * Keeps its own Matrix and scale next to the ImageView's scale type. It starts in FIT_CENTER, the
 * first pinch switches it to MATRIX, and reset() returns it to FIT_CENTER.
 */
package com.imagepicker.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** A picture that two fingers zoom (1x to 4x) and reset() brings back to its fitted size. */
public class PinchImageView extends AppCompatImageView {

    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The scale is clamped, and only the part of the step that fits is applied. At 3x
                // a factor of 2 gives 4x, so the matrix scales by 4/3; at 4x further spreading
                // scales by 1.
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                if (getScaleType() != ScaleType.MATRIX) {
                    // Copying the fitted matrix first keeps the picture where FIT_CENTER had
                    // placed it.
                    zoom.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                setImageMatrix(zoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Claiming ACTION_DOWN keeps the rest of the gesture, including the second finger, coming
        // to this view.
        return detector.isInProgress() || super.onTouchEvent(event)
                || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    public void reset() {
        scale = 1f;
        zoom.reset();
        setScaleType(ScaleType.FIT_CENTER);
    }
}
