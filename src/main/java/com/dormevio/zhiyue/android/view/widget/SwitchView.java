/*
 * Draws a pill-shaped switch and keeps its on/off state in one flag. A click, unless
 * setCanClick(false) was called, flips the flag through setState and then calls the listener's
 * four on methods or its four off methods in a fixed order. Calling setState alone only redraws.
 * onMeasure asks for 48×28 dp by default, and onDraw paints the track and the thumb from the flag.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A click (when clicks are allowed) turns it over and tells its listener;
 * {@link #setState(boolean)} sets it without telling. {@link #getState()} is {@link #STATE_SWITCH_ON}
 * or {@link #STATE_SWITCH_OFF}. The listener's callers name its two events in several ways; each pair
 * is a default method here and all of them are called.
 */
public class SwitchView extends View {

    /**
     * The two states are 1 and 4, not 0 and 1, so callers must compare against these constants.
     */
    public static final int STATE_SWITCH_OFF = 1;
    public static final int STATE_SWITCH_ON = 4;

    public interface OnStateChangedListener {
        default void toggleToOn() {
        }

        default void toggleToOff() {
        }

        default void onSwitchOn() {
        }

        default void onSwitchOff() {
        }

        default void onOpened() {
        }

        default void onClosed() {
        }

        default void onOpen() {
        }

        default void onClose() {
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean on;
    /**
     * While this is false, clicks are ignored entirely: there is no state change and no callback.
     */
    private boolean canClick = true;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (!canClick) {
                return;
            }
            // The state changes before the callbacks run, so a listener that reads getState sees
            // the new state.
            setState(!on);
            if (listener == null) {
                return;
            }
            // The order is toggleToOn, onSwitchOn, onOpened, onOpen; each does nothing by default,
            // so a listener overrides only the names it uses.
            if (on) {
                listener.toggleToOn();
                listener.onSwitchOn();
                listener.onOpened();
                listener.onOpen();
            } else {
                listener.toggleToOff();
                listener.onSwitchOff();
                listener.onClosed();
                listener.onClose();
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setState(boolean on) {
        this.on = on;
        invalidate();
    }

    public int getState() {
        return on ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the parent limits or fixes it: at density 2 the
        // request is 96×56 px, and it drops to 80 px wide if the parent allows at most 80.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setColor(on ? Color.parseColor("#4CD964") : Color.parseColor("#DDDDDD"));
        // A corner radius of half the height makes both ends round.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // A radius 2 px less than half the height leaves a rim of track around the thumb. The
        // thumb's centre sits half a height from the right end when on and from the left end when
        // off.
        float r = h / 2 - 2;
        canvas.drawCircle(on ? getWidth() - h / 2 : h / 2, h / 2, r, paint);
    }
}
