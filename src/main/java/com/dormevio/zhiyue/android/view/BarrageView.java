package com.dormevio.zhiyue.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.DensityUtils;

import java.util.Random;

/**
 * Draws one line of text itself in onDraw, at startX and a row baseline, using its own Paint
 * rather than the TextView's normal text rendering.
 */
public class BarrageView extends TextView {

    //Some colors for barrage
    public static final int COLOR_GREEN = Color.parseColor("#baf28a");
    public static final int COLOR_BLUE = Color.parseColor("#6fcaff");
    public static final int COLOR_YELLOW = Color.parseColor("#ffee79");
    public static final int COLOR_AMBER = Color.parseColor("#f6bb37");
    public static final int COLOR_RED = Color.parseColor("#ff7070");
    public static final int COLOR_ORANGE = Color.parseColor("#fe8e53");
    public static final int COLOR_GRAY = Color.parseColor("#555555");

    //Paint used to draw barrage
    public Paint paint;
    //Color array
    public int[] colors;
    //baseY is the Y axis of the barrage
    public int baseY;
    //Screen width
    public int screenWidth;
    //Screen height
    public int screenHeight;
    //X axis where the barrage text starts
    public int startX;
    //Barrage text size
    public int textSize;
    //Animation speed
    public int animationSpeed;
    //Random object
    public Random random;
    //Parent layout
    public RelativeLayout parentLayout;
    public int areaHeight;
    public int lineCount;

    /**
     * initBarrage runs here, so the color, screen size and row are fixed at construction.
     */
    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //Init paint
        paint = new Paint();

        //Init random
        random = new Random();

        //Init barrage size
        textSize = DensityUtils.dp2px(getContext(), 17);

        animationSpeed = 8;

        colors = new int[]{COLOR_GREEN, COLOR_BLUE, COLOR_YELLOW, COLOR_AMBER, COLOR_RED, COLOR_ORANGE};

        baseY = textSize;

        initBarrage();
    }

    /**
     * Returns a row baseline inside parentLayout, or inside the screen height while no parent
     * layout is set, as when the constructor picks the row. The area height and row count are
     * worked out once and cached, because both stay non-zero afterwards. Example: an area of 600
     * px with 51 px rows gives 11 lines and a spacing of 600 / 11 = 54, so the result is one of 0,
     * 54, … 540.
     */
    public final int randomRowY() {
        // Subtracting one text size and the bottom padding keeps the lowest baseline from pushing
        // glyphs past the bottom edge.
        if (0 == areaHeight) areaHeight = (parentLayout == null ? screenHeight : parentLayout.getBottom() - parentLayout.getTop() - parentLayout.getPaddingBottom()) - DensityUtils.dp2px(getContext(), 17);
        if (0 == lineCount) {
            lineCount = areaHeight / DensityUtils.dp2px(getContext(), 25.5f);

            // With less than one 25.5dp row of space there is no row to pick, and dividing by zero
            // rows would follow.
            if (0 == lineCount) throw new RuntimeException("Not enough space to show text.");
        }

        return (int) (Math.random() * lineCount) * (areaHeight / lineCount);
    }

    /**
     * drawText cannot take a null string, so null or empty text both come back as "".
     */
    public final String getTextOrEmpty() {
        if (getText() == null || getText().toString().isEmpty()) return "";

        return getText().toString();
    }

    public void initBarrage() {
        //Set paint's size and color
        paint.setTextSize(textSize);
        int randomIdx = (int) (Math.random() * colors.length);
        paint.setColor(colors[randomIdx]);

        //Get the visible display frame of the window
        Rect parentRect = new Rect();
        getWindowVisibleDisplayFrame(parentRect);

        //Set screen width and height and barrage start X
        screenWidth = parentRect.width();
        screenHeight = parentRect.height();
        // The text starts at the right screen edge, so it is first drawn just outside the view.
        startX = DensityUtils.getScreenWidth(getContext());

        //Set barrage's baseY
        baseY = randomRowY();
        // The y value is the text baseline, so row 0 would put the glyphs above the top. It is
        // pushed down one row height instead.
        if (0 == baseY) baseY = DensityUtils.dp2px(getContext(), 25.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawText(getTextOrEmpty(), startX, baseY, paint);
    }

    /**
     * Set animation speed
     */
    public void setAnimationSpeed(int speed) {
        animationSpeed = speed;
    }

}
