/*
 * A GIF image view that the user can drag with a finger and that snaps to a screen edge when
 * released. Layout passes from the parent are applied only before the first touch or during a
 * drag, so a later relayout does not pull the view back. On ACTION_UP the raw screen X picks the
 * left or right edge. The vertical position is kept within topDistance from the top and
 * bottomDistance from the bottom. Only the two-argument constructor reads the screen size and sets
 * the default limits of 44 dp and 85 dp.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.dormevio.zhiyue.android.utils.DensityUtils;

import pl.droidsonroids.gif.GifImageView;

public class DragGifImageView extends GifImageView {

    public float density;// 像素密度，用来转换dp，px

    public int lastTouchX;//记录上次触摸也x坐标
    public int lastTouchY;//记录上次触摸也y坐标
    public int initLeft;//初始view左坐标
    public int initTop;//初始view顶坐标
    public int initBottom;//初始view 底部坐标
    public int initRight;//初始view 右边坐标
    public int lastLeft;//记录上一次位置，左坐标
    public int lastTop;//记录上一次位置，顶坐标
    public int lastBottom;//记录上一次位置，底部坐标
    public int lastRight;//记录上一次位置，右边坐标
    public boolean dragging;//是否正在拖动，拖动结束时如果超出规定区域，则自动回到规定的区域
    public int screenWidth;//屏幕宽度
    public int screenHeight;//屏幕高度
    public int centerX;//屏幕横向中线X
    public int centerY;//屏幕纵向中线Y


    public int viewHeight;//view的高度
    public int viewWidth;//view的宽度
    /**
     * Stays true until the first ACTION_DOWN; until then every layout pass is applied and recorded
     * into the init and last bounds.
     */
    public boolean firstLayout = true;


    public Scroller scroller;

    public int topDistance;//fixView动画的高度上的限制
    public int bottomDistance;//fixView动画的bottom位置，和屏幕距离的差值
    public boolean canDrag = true;//动画是否可以拖动

    public DragGifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * After the first touch, parent layout passes are dropped unless a drag is in progress, so the
     * view keeps the place it was dragged to. The init and last fields are overwritten on each
     * pass before the first touch, so they end up holding the bounds of the last such pass.
     */
    @Override
    public void layout(int l, int t, int r, int b) {
        if (dragging||firstLayout) {
            super.layout(l, t, r, b);
        }
        if (firstLayout){
            initLeft = l;
            lastLeft = l;
            initTop = t;
            lastTop = t;
            initRight = r;
            lastRight = r;
            initBottom = b;
            lastBottom = b;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class sees every event, even when dragging is turned off. The events are
        // consumed then too, so a touch listener's tap still gets its ACTION_UP.
        super.onTouchEvent(event);
        if (!canDrag){
            return  true;

        }
        // These are relative to the view, and the view moves by dx each MOVE, so the finger stays
        // near lastTouchX and lastTouchX need not be updated. Example: down at x=30, finger moves
        // 10 px right, x=40, dx=10; once the view has shifted 10 px, the next event is back near
        // x=30.
        int x = (int) event.getX();
        int y = (int) event.getY();
        // This is the screen coordinate; only ACTION_UP uses it, to choose the edge.
        int rawX = (int) event.getRawX();
        event.getRawY();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                //手指按下
                dragging = true;
                if (firstLayout) {
                    firstLayout = false;
                }
                //记录触摸点坐标(相当于控件本身)
                lastTouchX = x;
                lastTouchY = y;
                // Returning true on DOWN is what makes the view receive the MOVE and UP events
                // that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                //手指移动
                //获取移动的x偏移量，y偏移量
                int dx = x - lastTouchX;
                int dy = y - lastTouchY;

                int l = this.getLeft() + dx;
                int t = this.getTop() + dy;
                //计算偏移后的左右上下坐标
                int r = this.getRight() + dx;
                int b = this.getBottom() + dy;
                // Goes through the overridden layout, which applies the bounds because dragging is
                // true.
                this.layout(l, t, r, b);
                break;
            case MotionEvent.ACTION_UP:
                //手指松开时判断是否超出屏幕，超出范围重新调整位置
                int top = this.getTop();
                int bottom = this.getBottom();
                int left = this.getLeft();
                int right = this.getRight();
                x= (int) getX();
                y= (int) getY();

                // On the left half it snaps to x=0 and keeps its width.
                if (rawX < centerX) {
                    if (bottom > screenHeight - bottomDistance) {
                        this.layout(0, screenHeight - (bottom - top + bottomDistance), right - left,screenHeight-bottomDistance);
                    }else if(top < topDistance ){
                        // Above the top limit, top becomes topDistance and the height is kept.
                        this.layout(0, topDistance, right - left, bottom-top + topDistance);
                    }else {
                        this.layout(0, this.getTop(), right - left, bottom);
                    }
                } else if (centerX < rawX) {
                    if (bottom > screenHeight - bottomDistance) {
                        this.layout(screenWidth - (right - left), screenHeight - (bottom - top + bottomDistance), screenWidth,screenHeight-bottomDistance);
                    }else if(top < topDistance ){
                        this.layout(screenWidth - (right - left), topDistance, screenWidth, bottom-top + topDistance);
                    }else {
                        this.layout(screenWidth - (right - left), this.getTop(), screenWidth, bottom);
                    }


                } else if (centerX == rawX) {
                    if (bottom > screenHeight - bottomDistance) {
                        this.layout(screenWidth - (right - left), screenHeight - (bottom - top + bottomDistance), screenWidth,screenHeight-bottomDistance);
                    }else if(top < topDistance ){
                        this.layout(screenWidth - (right - left), topDistance, screenWidth, bottom-top + topDistance);
                    }else {
                        this.layout(screenWidth - (right - left),screenHeight - (bottom - top + bottomDistance), screenWidth,screenHeight-bottomDistance);
                    }


                }
                // Must come after the snapping layout calls, because layout ignores bounds while
                // dragging is false.
                dragging = false;
                break;
            default:
                break;
        }
        return false;
    }



    public void setDistanceDp(Context ct, int top, int bottom) {
        // Both limits are stored in pixels; setDistancePx stores its arguments as given.
        topDistance = DensityUtils.dp2px(ct, top);
        bottomDistance = DensityUtils.dp2px(ct, bottom);

    }

    public void setDistancePx(Context ct, int top, int bottom) {
        topDistance = top;
        bottomDistance = bottom;

    }

    public DragGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Screen size is read once here; centerX is half the width, so a 1080 px screen gives 540.
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        density = dm.density;

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;

        viewHeight = this.getHeight();
        viewWidth = this.getWidth();
        scroller = new Scroller(context);

        topDistance = DensityUtils.dp2px(context, 44);
        bottomDistance = DensityUtils.dp2px(context, 85);


    }


    public void setBottomDistance(int bottomDistance) {
        this.bottomDistance = bottomDistance;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }


    public void setImage(Drawable res) {

        this.setImageDrawable(res);

    }


    public DragGifImageView(Context context) {
        super(context);
    }
}
