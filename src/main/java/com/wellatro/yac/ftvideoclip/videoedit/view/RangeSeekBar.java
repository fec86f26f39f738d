/*
 * Draws a video trim range as two white thumbs, with the time outside them dimmed, and lets a
 * touch drag the nearer thumb. Times map linearly to x positions between the two thumb-width
 * margins through valueToX and xToValue; onDraw and the touch handling both go through them. A
 * touch sets pressedThumb on down, moveThumb moves that thumb on each move and on release, and
 * notifyChange reports the selection with the touch action. min_cut_time is kept only while
 * dragging, not by the setters.
 */
package com.wellatro.yac.ftvideoclip.videoedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The trim range over the thumbnail strip: two thumbs between absoluteMin and absoluteMax (ms) that
 * keep at least min_cut_time between them.
 */
public class RangeSeekBar extends View {

    public enum Thumb {
        MIN, MAX
    }

    public interface OnRangeSeekBarChangeListener {
        /**
         * action is the masked MotionEvent action, and isMin is true exactly when pressedThumb is
         * MIN.
         */
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action,
                                         boolean isMin, Thumb pressedThumb);
    }

    private final long absoluteMin;
    private final long absoluteMax;
    private long selectedMin;
    private long selectedMax;
    /**
     * Stays 0 until setMin_cut_time is called, so until then a drag can bring the thumbs together.
     */
    private long minCutTime;
    private boolean notifyWhileDragging;
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbWidth;

    public RangeSeekBar(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        this.selectedMin = absoluteMin;
        this.selectedMax = absoluteMax;
        // 12 dp in pixels; at density 3 that is 36 px, reserved at each end for a thumb.
        this.thumbWidth = 12 * context.getResources().getDisplayMetrics().density;
        setLayoutParams(new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public long getSelectedMinValue() {
        return selectedMin;
    }

    public long getSelectedMaxValue() {
        return selectedMax;
    }

    public void setSelectedMinValue(long value) {
        // Clamped between absoluteMin and selectedMax only, so a value set here can leave the
        // thumbs closer than min_cut_time.
        selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin));
        invalidate();
    }

    public void setMin_cut_time(long minCutTime) {
        this.minCutTime = minCutTime;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    private float valueToX(long value) {
        float usable = getWidth() - 2 * thumbWidth;
        // With width 1000 px, thumbWidth 36, range 0 to 10000, value 5000 gives 36 + 928 * 0.5 =
        // 500; Math.max(1, ...) keeps an empty range from dividing by zero.
        return thumbWidth + usable * (value - absoluteMin) / (float) Math.max(1, absoluteMax - absoluteMin);
    }

    private long xToValue(float x) {
        float usable = Math.max(1, getWidth() - 2 * thumbWidth);
        // The ratio is clamped to 0..1, so a touch in the margins or off the view gives
        // absoluteMin or absoluteMax; x = 500 gives back 5000.
        float ratio = Math.max(0f, Math.min(1f, (x - thumbWidth) / usable));
        return absoluteMin + (long) (ratio * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = valueToX(selectedMin);
        float right = valueToX(selectedMax);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, left - thumbWidth, getHeight(), paint);
        canvas.drawRect(right + thumbWidth, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        // Each thumb is drawn outside the selected span, the min thumb left of its x and the max
        // thumb right of its x, so the thumbs never cover selected time.
        canvas.drawRect(left - thumbWidth, 0, left, getHeight(), paint);
        canvas.drawRect(right, 0, right + thumbWidth, getHeight(), paint);
        canvas.drawRect(left, 0, right, thumbWidth / 3, paint);
        canvas.drawRect(left, getHeight() - thumbWidth / 3, right, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                // The nearer thumb is taken; on a tie, such as both at the same x, MIN wins.
                pressedThumb = Math.abs(x - valueToX(selectedMin)) <= Math.abs(x - valueToX(selectedMax))
                        ? Thumb.MIN : Thumb.MAX;
                notifyChange(action);
                // Returning true on down is what keeps move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    moveThumb(event.getX());
                    if (notifyWhileDragging) {
                        notifyChange(action);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel is handled and reported as an up, so the listener always hears a release.
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    moveThumb(event.getX());
                    notifyChange(MotionEvent.ACTION_UP);
                    // Cleared after the release is reported, so later moves without a new down
                    // change nothing.
                    pressedThumb = null;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        long value = xToValue(x);
        if (pressedThumb == Thumb.MIN) {
            // With min_cut_time 3000 and selectedMax 8000, dragging the min thumb to 6000 stops it
            // at 5000.
            selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax - minCutTime));
        } else {
            selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin + minCutTime));
        }
        invalidate();
    }

    private void notifyChange(int action) {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax, action,
                    pressedThumb == Thumb.MIN, pressedThumb);
        }
    }
}
