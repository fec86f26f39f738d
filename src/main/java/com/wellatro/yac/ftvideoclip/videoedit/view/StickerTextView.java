/*
 * Shows a sticker's text and, while editable, a white frame with an X at the top right and a
 * circle at the bottom right. onTouchEvent drags the view after the touch passes the slop; a touch
 * that never drags becomes a tap. On release, a tap in the top-right corner goes to
 * onDeleteClicked and one in the bottom-right corner goes to onEditClicked, in both cases only
 * while editable. Any other tap goes to onStickerSelected. The padding set by setFramePadding
 * holds both the frame and the corner hit areas.
 */
package com.wellatro.yac.ftvideoclip.videoedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.qiniu.pili.droid.shortvideo.PLTextView;
import com.wellatro.yac.ftvideoclip.videoedit.listener.OnStickerOperateListener;

/**
 * A text laid over the video. While editable it shows a frame with a delete corner (top right)
 * and an edit corner (bottom right); it can be dragged, and a tap selects it.
 */
public class StickerTextView extends PLTextView {

    private boolean editable;
    private boolean showEdit = true;
    private int framePadding;
    private int frameWidth = 2;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnStickerOperateListener listener;
    /**
     * Raw screen coordinates are used because setX and setY move the view under the finger, which
     * would shift its local coordinates.
     */
    private float downRawX, downRawY, startX, startY;
    private boolean dragged;
    private final int touchSlop;

    public StickerTextView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        invalidate();
    }

    public boolean isEditable() {
        return editable;
    }

    /** Whether the edit corner shows along with the frame. */
    public void showEdit(boolean showEdit) {
        this.showEdit = showEdit;
        invalidate();
    }

    public void setFramePadding(int padding) {
        framePadding = padding;
        // Twice framePadding on each side: the frame sits framePadding in, and the corners are
        // framePadding * 2 wide.
        setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
    }

    public void setFrameWidth(int width) {
        frameWidth = width;
        framePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setOnStickerOperateListener(OnStickerOperateListener listener) {
        this.listener = listener;
    }

    /** The corners lie in the padding around the words, so a tap on the words selects the text. */
    private int cornerSize() {
        return framePadding * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!editable) {
            return;
        }
        // Insetting by half the stroke keeps the whole line inside the frame rectangle.
        float half = frameWidth / 2f;
        canvas.drawRect(framePadding + half, framePadding + half, getWidth() - framePadding - half,
                getHeight() - framePadding - half, framePaint);
        int corner = cornerSize();
        // These two diagonals form the delete X across the top-right corner square.
        canvas.drawLine(getWidth() - corner, 0, getWidth(), corner, framePaint);
        canvas.drawLine(getWidth() - corner, corner, getWidth(), 0, framePaint);
        if (showEdit) {
            // The edit circle is centred in the bottom-right corner square; with framePadding 10
            // its radius is 20 / 3 px.
            canvas.drawCircle(getWidth() - corner / 2f, getHeight() - corner / 2f, corner / 3f, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once the slop is passed, dragged stays true, so the view follows the finger even
                // after it comes back near the start.
                if (dragged || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragged = true;
                    setX(startX + dx);
                    setY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A drag never reports a tap, and with no listener a tap does nothing.
                if (!dragged && listener != null) {
                    int corner = cornerSize();
                    boolean right = event.getX() >= getWidth() - corner;
                    // The delete check comes first, so on a view shorter than two corners a tap in
                    // the overlap deletes.
                    if (editable && right && event.getY() <= corner) {
                        listener.onDeleteClicked(this);
                    } else if (editable && showEdit && right && event.getY() >= getHeight() - corner) {
                        listener.onEditClicked(this);
                    } else {
                        listener.onStickerSelected(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
