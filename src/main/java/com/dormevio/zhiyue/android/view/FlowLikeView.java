/*
 * Floats small round avatar images upward from the bottom centre of the layout, one per
 * addFlowItem call. setImages must run first, because it stores the URLs and creates the shared
 * item layout params and the Random that later steps use. Each item is added as a child, loaded by
 * Glide in the background, then animated by startFlowAnimation. The animation is a 200 ms
 * fade-and-grow, then a 4 s cubic Bezier path to the top during which the item fades and shrinks,
 * after which it removes itself. The size fields come from onSizeChanged and the bottom margin
 * from onMeasure.
 */
package com.dormevio.zhiyue.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import app.api.ApiEndpoints;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 点赞飘动动画视图
 */
public class FlowLikeView extends RelativeLayout {

    /**
     * Layout size in px, set in onSizeChanged; both stay 0 until the first size change, and
     * createPathAnimator uses them as they are.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Item size in px, 11 dp each, set by setImages.
     */
    public int itemWidth;
    public int itemHeight;

    public Random random;

    /**
     * Summed measured height of the children at the first measure pass that gives a positive
     * total; it becomes the bottom margin of the item layout params.
     */
    public int contentHeight;

    /**
     * Shared by every item view created in addFlowItem; it is null until setImages runs, and
     * onMeasure writes to it, so setImages must come before the first measure pass.
     */
    public RelativeLayout.LayoutParams itemLayoutParams;

    /**
     * 头像链接集合
     */
    public List<String> imageUrls;
    /**
     * Incremented before use, so the first item shows imageUrls.get(1 % size), e.g. the second URL
     * when there are three.
     */
    public int imageIndex = 0;

    public FlowLikeView(Context context) {
        this(context, null);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 增加一个flowitem
     */
    public void addFlowItem() {
        final RoundImageView imageView = new RoundImageView(getContext());
        imageIndex++;
        imageView.setLayoutParams(itemLayoutParams);
        // Nothing is added when there are no URLs, or once imageIndex has wrapped past
        // Integer.MAX_VALUE to a negative value.
        if (imageUrls != null && imageUrls.size() > 0 && imageIndex >= 0) {
            RequestBuilder<Bitmap> builder = Glide.with(getContext()).asBitmap();
            // The bitmap arrives asynchronously; the view is added and animated right away and
            // gets its drawable whenever the load finishes.
            builder.load(ApiEndpoints.toImageUrl(imageUrls.get(imageIndex % imageUrls.size()))).into(
                new CustomTarget<Bitmap>() {
                    // Nothing is done on clear, so the view keeps whatever drawable it had.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapDrawable bp = new BitmapDrawable(getContext().getResources(), resource);
                        imageView.setImageDrawable(bp);
                    }
                }
            );
            addView(imageView);
            startFlowAnimation(imageView);
        }
    }

    /**
     * 创建一个控制点
     */
    public final PointF createStartPoint(int position) {
        PointF pointF = new PointF();
        // Control point on the top edge, centred but shifted left by 0 to 49 px; e.g. viewWidth
        // 300 gives x in 101..150. The position argument does not change the result, so both
        // control points come from the same range.
        pointF.x = viewWidth / 2 - random.nextInt(50);
        pointF.y = 0;
        return pointF;
    }

    public final ValueAnimator createPathAnimator(View view) {
        // 计算贝塞尔曲线的控制点
        PointF startPoint1 = createStartPoint(1);
        PointF startPoint2 = createStartPoint(2);
        // 确定起点和终点：从底部中间飘到顶部
        PointF startPoint = new PointF((viewWidth - itemWidth) / 2, viewHeight - 2 * itemHeight);
        BezierEvaluator bezierEvaluator = new BezierEvaluator(startPoint1, startPoint2);
        // End x is the centre moved 0 to 49 px to either side, at y = 0 on the top edge.
        PointF endPoint = new PointF(viewWidth / 2 + (random.nextBoolean() ? 1 : -1) * random.nextInt(50), 0);
        ValueAnimator animator = ValueAnimator.ofObject(bezierEvaluator, startPoint, endPoint);
        animator.setDuration(4000);
        // The listener, not setTarget, moves the view by writing the evaluated point to its x and
        // y on each frame.
        animator.addUpdateListener(new FlowUpdateListener(view));

        animator.setTarget(view);
        return animator;
    }

    /**
     * 创建缩放和渐显动画
     */
    public final AnimatorSet createFadeScaleAnimator(View view) {
        // 设置透明动画
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1);
        // 设置缩放动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f);
        // 同时进行
        AnimatorSet set = new AnimatorSet();
        // Alpha 0.2 to 1 and scale 0.5 to 1 run in parallel over 200 ms, before the path starts.
        set.playTogether(alphaAnimator, scaleX, scaleY);
        set.setDuration(200);
        // 作用在视图上
        set.setTarget(view);
        return set;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs only until a positive total is found; the total then becomes the bottom margin
        // shared by item views.
        if (contentHeight <= 0) {
            // 总高度
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                contentHeight += view.getMeasuredHeight();
            }
            // 设置item距离底部的间距
            itemLayoutParams.bottomMargin = contentHeight;
        }
    }

    public void setImages(List<String> images) {
        // Copies the given list, so later changes to the caller's list have no effect; a null list
        // throws NullPointerException at images.size().
        imageUrls = new ArrayList<>();
        imageUrls.clear();
        for (int i = 0; i < images.size(); i++) {
            imageUrls.add(images.get(i));
        }
        itemWidth = DensityUtils.dp2px(getContext(), 11f);
        itemHeight = DensityUtils.dp2px(getContext(), 11f);
        itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        itemLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        itemLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // A fresh Random on each call; createStartPoint and createPathAnimator need it, so they
        // throw NullPointerException before setImages has run.
        random = new Random();
    }

    public final void startFlowAnimation(View view) {
        AnimatorSet animatorSet = createFadeScaleAnimator(view);
        ValueAnimator animator = createPathAnimator(view);
        AnimatorSet totalAnimatorSet = new AnimatorSet();
        totalAnimatorSet.setTarget(view);
        // Fade-scale runs first, then the path; at path fraction 0 the listener sets scale to 1.5,
        // so the view jumps from scale 1 to 1.5 when the path begins.
        totalAnimatorSet.playSequentially(animatorSet, animator);
        // 结束之后将view移除掉
        totalAnimatorSet.addListener(new RemoveViewListener(view));
        totalAnimatorSet.start();
    }

    public class FlowUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        public View targetView;

        public FlowUpdateListener(View view) {
            targetView = view;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Example: at fraction 0.25 the view has alpha 0.75 and scale 1.25; at the end alpha
            // is 0 and scale 0.5.
            PointF pointF = (PointF) animation.getAnimatedValue();
            ViewCompat.setX(targetView, pointF.x);
            ViewCompat.setY(targetView, pointF.y);
            ViewCompat.setAlpha(targetView, 1 - animation.getAnimatedFraction());
            ViewCompat.setScaleX(targetView, (float) (1.5 - animation.getAnimatedFraction()));
            ViewCompat.setScaleY(targetView, (float) (1.5 - animation.getAnimatedFraction()));
        }
    }

    public class RemoveViewListener extends AnimatorListenerAdapter {

        public View targetView;

        public RemoveViewListener(View view) {
            this.targetView = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            removeView(targetView);
        }
    }

    /**
     * 三阶贝塞尔曲线估值器
     */
    public class BezierEvaluator implements TypeEvaluator<PointF> {

        /**
         * Both fields hold the inner control points P1 and P2 of the cubic curve; P0 and P3 are
         * the animator's start and end values.
         */
        public PointF startPoint;
        public PointF controlPoint;

        public BezierEvaluator(PointF startPoint, PointF controlPoint) {
            this.startPoint = startPoint;
            this.controlPoint = controlPoint;
        }

        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            float oneMinusFraction = 1 - fraction;
            PointF result = new PointF();
            // Cubic Bezier B(t) = (1-t)^3·P0 + 3t(1-t)^2·P1 + 3t^2(1-t)·P2 + t^3·P3. At t = 0.5
            // the weights are 0.125, 0.375, 0.375 and 0.125, so with a start y of 400 and the
            // other three y values 0, y = 50.
            result.x = oneMinusFraction * oneMinusFraction * oneMinusFraction * startValue.x + 3 * fraction * oneMinusFraction * oneMinusFraction * startPoint.x + 3 * fraction * fraction * oneMinusFraction * controlPoint.x + fraction * fraction * fraction * endValue.x;
            result.y = oneMinusFraction * oneMinusFraction * oneMinusFraction * startValue.y + 3 * fraction * oneMinusFraction * oneMinusFraction * startPoint.y + 3 * fraction * fraction * oneMinusFraction * controlPoint.y + fraction * fraction * fraction * endValue.y;
            return result;
        }
    }
}
