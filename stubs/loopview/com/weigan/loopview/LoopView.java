// Stand-in for the wheel picker library com.weigan.loopview.LoopView (not served): holds the
// wheel's items and selected position, which a vertical drag moves by whole rows and then tells the
// listener; getSelectedItemText() is the selected item's text.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import wheel.LoopItemListener;

public class LoopView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int initPosition;
    private int selectedPosition;
    private int centerTextColor = Color.BLACK;
    private int outerTextColor = Color.GRAY;
    private LoopItemListener listener;
    private float downY;

    public LoopView(Context context) {
        super(context);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<>() : items;
        selectedPosition = clamp(initPosition);
        invalidate();
    }

    public void setInitPosition(int position) {
        this.initPosition = position;
    }

    public void setCurrentPosition(int position) {
        selectedPosition = clamp(position);
        invalidate();
    }

    public int getSelectedItem() {
        return selectedPosition;
    }

    public String getSelectedItemText() {
        return items.isEmpty() ? "" : items.get(selectedPosition);
    }

    public void setListener(LoopItemListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return getResources().getDisplayMetrics().scaledDensity * 16 * 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // In this stub the wheel moves only on release, by the drag distance rounded to
                // whole rows and clamped at both ends, with no fling or scroll animation as the
                // library's wheel has; onDraw likewise draws five flat rows, not the library's
                // curved wheel.
                int steps = Math.round((downY - event.getY()) / rowHeight());
                if (steps != 0 && !items.isEmpty()) {
                    setCurrentPosition(selectedPosition + steps);
                    if (listener != null) {
                        listener.onItemSelected(selectedPosition, getSelectedItemText());
                    }
                }
                return true;
            default:
                return true;
        }
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    public void setOuterTextColor(int color) {
        this.outerTextColor = color;
    }

    private int clamp(int position) {
        return items.isEmpty() ? 0 : Math.max(0, Math.min(position, items.size() - 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float textSize = rowHeight() / 2;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float centerY = getHeight() / 2f;
        for (int offset = -2; offset <= 2; offset++) {
            int index = selectedPosition + offset;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            paint.setColor(offset == 0 ? centerTextColor : outerTextColor);
            canvas.drawText(items.get(index), getWidth() / 2f, centerY + offset * textSize * 2 + textSize / 3, paint);
        }
    }
}
