/*
 * Draws a horizontal progress line in place of the stock ProgressBar look. The constructor first
 * sets density-scaled defaults, then readStyleAttributes overrides them from XML, and only after
 * that is the shared paint configured, so the text size it measures with reflects the attribute.
 * onMeasure derives a height from that paint when the parent leaves the height open. onSizeChanged
 * stores the usable width in barWidth, and onDraw scales the current progress against it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DensityUtils;

public class HorizontalProgressBar extends ProgressBar {

    // 最小图标尺寸
    public int thumbSize;

    // 线条宽度
    public int strokeWidth;

    // 默认进度条高度
    public int barHeight;

    // 已经加载的颜色
    public int progressColor;

    // 未加载的部分的颜色
    public int backgroundColor;

    public int primaryColor = 0xFFFC00D1;
    public Paint paint = new Paint();
    public int barWidth;
    /**
     * Initialized while fields are set up, after the superclass constructor, as 10sp in pixels;
     * readStyleAttributes keeps this as the fallback when the attribute is absent.
     */
    public int textSize = DensityUtils.sp2px(getContext(), 10);

    public boolean showTrack = true;

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Attributes are read by numeric index into the styleable array, and each falls back to the
     * value the constructor already set. Any nonzero int at index 5 turns showTrack off. The
     * TypedArray is recycled at the end, so it must not be read after that.
     */
    public final void readStyleAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBar);

        primaryColor = a.getColor(2, 0xFFFC00D1);
        textSize = (int) a.getDimension(4, textSize);
        progressColor = a.getColor(1, primaryColor);
        backgroundColor = a.getColor(7, 0xFFD3D6DA);
        strokeWidth = (int) a.getDimension(0, strokeWidth);
        barHeight = (int) a.getDimension(6, barHeight);
        thumbSize = (int) a.getDimension(3, thumbSize);
        if (a.getInt(5, 0) != 0) {
            showTrack = false;
        } else {
            showTrack = true;
        }
        a.recycle();
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(true);

        // 初始化默认值
        thumbSize = DensityUtils.dp2px(getContext(), 10);
        strokeWidth = DensityUtils.dp2px(getContext(), 2f);
        primaryColor = 0xFFFC00D1;
        progressColor = primaryColor;
        backgroundColor = 0xFFD3D6DA;
        barHeight = DensityUtils.dp2px(getContext(), 2f);

        // 绑定属性值
        readStyleAttributes(attrs);

        paint.setTextSize(textSize);
        paint.setColor(primaryColor);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // The origin moves to the left padding and the vertical middle, so the line drawn along y
        // 0 sits centered in the view.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        // Fraction of max reached; for example, progress 30 of max 100 gives 0.3. The division is
        // in floats, so a max of 0 gives infinity or NaN rather than an exception.
        float progress = getProgress() * 1.0f / getMax();
        float x = barWidth * progress;
        // The end is pulled back by half the thumb size. With barWidth 200, progress 0.3 and
        // thumbSize 20, x is 60 minus 10, which is 50. At low progress x reaches zero or below,
        // and nothing is drawn.
        x = (int) x - thumbSize / 2;

        if (x > 0) {
            paint.setColor(progressColor);
            paint.setStrokeWidth(strokeWidth);

            canvas.drawLine(0, 0, x, 0, paint);
        }

        canvas.restore();
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 处理高度
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            float textHeight = (paint.descent() - paint.ascent());
            // The height is the padding plus the largest of strokeWidth, barHeight and the text
            // height. ascent is negative, hence subtracted. This only applies when the parent did not fix
            // the height.
            int measuredHeight = (int) (getPaddingTop() + getPaddingBottom() + Math.max(Math.max(strokeWidth, barHeight), Math.abs(textHeight)));

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Width left after horizontal padding; it stays 0 until the first size change, so onDraw
        // draws nothing before layout.
        barWidth = w - getPaddingRight() - getPaddingLeft();
    }
}
