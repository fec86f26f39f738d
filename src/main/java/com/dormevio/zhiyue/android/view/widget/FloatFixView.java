/*
 * A floating icon built on the draggable GIF view. It loads a remote image with Glide, sizes
 * itself by the image's aspect ratio, and places itself at the right edge of a RelativeLayout or
 * FrameLayout parent. Short touches are treated as taps: they open a link and send statistics.
 * While pulsing, a background thread changes alpha and animTime, and onDraw on the UI thread reads
 * them to draw a fading red dot in the top-right corner. Set the parent through attachToParent or
 * setParentInfo before bindCard, because updatePosition does nothing without a matching parent.
 * Set showTip before setVisibility, because setVisibility only turns the pulse on or off from it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.ayncio.EventReporter;
import com.dormevio.zhiyue.android.view.ayncio.ViewArticleCommiter;
import com.dormevio.zhiyue.android.view.commen.LinkNavigator;

import tracking.EventLogger;
import app.api.ApiEndpoints;
import com.dormevio.zhiyue.android.utils.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatFixView extends DragGifImageView {
    public final String tag = "FloatFixView";

    public boolean centerInParent;

    // 父视图
    public View parentView;

    /**
     * Measured in dp and subtracted from the reference height to give the top margin.
     */
    public int parentMargin;

    public final float maxScale = 1.2f;

    /**
     * Only one pulse thread is started while this is non-null; onDetachedFromWindow clears it so
     * setBln can start a new one.
     */
    public volatile Thread pulseThread;

    // 是否开启动画
    public boolean pulsing;

    public boolean showTip;


    public String clipId;
    public String page;

    public volatile boolean running = true;
    /**
     * Field initialisers run after the superclass constructor, so getContext() is available here.
     */
    public final int wideSize = DensityUtils.dp2px(getContext(), 120);
    public final int smallSize = DensityUtils.dp2px(getContext(), 60);
    // 自适应的原始大小
    public int viewWidth2 = smallSize;
    public int viewHeight2 = smallSize;
    //水波纹透明度
    public float alpha = 1f;
    //执行动画时间
    public int animTime = 0;


    /**
     * Centred on half the screen height, with a 160 dp margin above that line.
     */
    public void attachToParent(View parentView) {
        setParentInfo(true, parentView, 160);
    }

    public void setParentInfo(boolean centered, View parentView, int margin) {
        this.parentView = parentView;
        this.parentMargin = margin;
        this.centerInParent = centered;
    }

    /**
     * Not centred, so the margin is measured up from the full screen height.
     */
    public void attachToParentAt(View parentView, final int margin, boolean rightAlign) {
        setParentInfo(false, parentView, margin);
    }

    public FloatFixView(Context context) {
        super(context, null);
        init();
    }

    public FloatFixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FloatFixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {

    }

    /**
     * Clearing running and the reference ends the loop; the identity check in the loop keeps an
     * old thread from surviving if setBln starts a new one.
     */
    @Override
    public void onDetachedFromWindow() {
        if (pulseThread != null) {
            running = false;
            pulseThread = null;
        }
        super.onDetachedFromWindow();
    }

    //用户点击时间
    public long lastClickTime = 0;

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setPage(String page) {
        this.page = page;
    }


    public void onItemClick(final String link, final String from) {
        long currentTime = System.currentTimeMillis();
        //防重复点击
        if (currentTime - lastClickTime >= 500) {
            if (!TextUtils.isEmpty(link)) {
                StatisticalUtil.commit(
                        ViewArticleCommiter.buildOtherEntry(ViewArticleCommiter.OtherEntry.FLOAT_FIX_ICON, from, 0,
                                ViewArticleCommiter.CatType.UNKNOW)
                );
                // The event is reported only when a clip id is set; the view statistic above is
                // sent for every non-empty link.
                if (StringUtils.isNotBlank(clipId)) {
                    new EventReporter().report(EventReporter.ActionLabels.FLOAT_FIX, EventReporter.ActionCodes.FLOAT_FIX_ICON,
                            clipId, link, EventReporter.ActionSource.LINK, from, "");
                }
                // The view's context must be an Activity for this cast to succeed.
                LinkNavigator.open((Activity) getContext(), new LinkBvo(
                        link, from));
            }
            lastClickTime = System.currentTimeMillis();
        }

    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (pulsing) {
            int wid = this.getWidth();
            this.getHeight();
            Paint paint = new Paint();
            paint.setColor(0xffe74c3c);


            paint.setAlpha((int) (alpha * 255));

            RectF r = new RectF();
            // left is the oval's size, the 8 dp of the tabs' red cue dot; top is its inset from
            // the top-right corner.
            int left = DensityUtils.dp2px(getContext(), 8);
            int top = DensityUtils.dp2px(getContext(), 0);

            // With top 0 the oval is an 8 dp circle flush in the top-right corner. Example: width
            // 180 px at density 3 gives left 24 and the rect (156, 0, 180, 24).
            r.set(wid - left - top, top, wid - top, left + top);


            canvas.drawOval(r, paint);

        }

    }


    /**
     * Rebuilds the layout params and removes and re-adds the view so the new size and margin take
     * effect; other parent types are left alone. Example: screen 1920 px, centred, density 3,
     * margin 160 dp: topMargin is 960-480=480.
     */
    public final void updatePosition() {
        int displaySizeY = ScreenUtils.getScreenHeight(getContext());
        if (centerInParent) {
            displaySizeY = displaySizeY / 2;
        }

        if (parentView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            param.width = viewWidth2;
            param.height = viewHeight2;
            param.topMargin = displaySizeY - DensityUtils.dp2px(getContext(), parentMargin);
            // -1 is the value RelativeLayout treats as true for a verb rule.
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            ((RelativeLayout) parentView).removeView(FloatFixView.this);
            ((RelativeLayout) parentView).addView(FloatFixView.this, param);
        } else if (parentView instanceof FrameLayout) {
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            param.width = viewWidth2;
            param.height = viewHeight2;
            param.topMargin = displaySizeY - DensityUtils.dp2px(getContext(), parentMargin);
            param.gravity = Gravity.RIGHT;
            ((FrameLayout) parentView).removeView(FloatFixView.this);
            ((FrameLayout) parentView).addView(FloatFixView.this, param);
        }
    }

    /**
     * Later calls only switch pulsing; once started, the thread keeps looping and sleeping while
     * pulsing is false. Over one cycle, ticks 0 to 199 are fully opaque, 200 to 299 fade to clear,
     * and 300 to 399 fade back in, so animTime 250 gives alpha 0.5.
     */
    public void setBln(boolean pulsing) {
        this.pulsing = pulsing;
        if (pulseThread == null) {
            running = true;
            pulseThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // A thread left over from before a detach ends even when running is set again.
                    while (running && pulseThread == Thread.currentThread()) {
                        if (FloatFixView.this.pulsing) {
                            animTime++;
                            if (animTime < 200) {
                                alpha = 1f;
                            } else if (animTime >= 200 && animTime < 300) {
                                alpha = 1f - (float) ((animTime - 200) * 1.0 / 100);
                            } else if (animTime >= 300 && animTime < 400) {
                                alpha = (float) ((animTime - 300) * 1.0 / 100);
                            } else {
                                animTime = 0;
                                alpha = 1f;
                            }
                            // postInvalidate is used because this runs off the UI thread.
                            postInvalidate();
                        }
                        // Sleeps with the pulse off too, so an idle loop does not spin.
                        SystemClock.sleep(10);
                    }
                }
            });
            pulseThread.start();
        }
    }

    /**
     * This never calls the superclass, so it changes only the pulse and not the visibility itself;
     * show() and hide() change the real visibility.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE && showTip) {
            setBln(true);
        } else {
            setBln(false);
        }
    }

    public void hide() {
        super.setVisibility(View.GONE);
    }


    /**
     * A view statistic is sent only when a page has been set.
     */
    public void show() {
        super.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(page)) {
            sendStat("VIEW_CARD", "SHQ_R_1628080314654", page);
        }
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    /**
     * An empty URL hides the view and binds no listener. Otherwise the view is shown at once, and
     * the size, position and drawable are applied later, when Glide delivers the image.
     */
    public void bindCard(String iconUrl, final String link, final String from) {
        if (TextUtils.isEmpty(iconUrl)) {
            hide();
            return;
        }
        String imgUrl = ApiEndpoints.toImageUrl(iconUrl);
        Activity activity = (Activity) getContext();
        if (activity != null && !activity.isFinishing()) {
            try {
                Glide.with(activity).load(imgUrl).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource != null) {
                            if (resource.getIntrinsicWidth() > 0 && resource.getIntrinsicHeight() > 0) {
                                float scale = resource.getIntrinsicWidth() * 1.0f / resource.getIntrinsicHeight();
                                Logger.debug(tag, "onResourceReady  scale: " + scale + "    Width: " + resource.getIntrinsicWidth() + "   Height: " + resource.getIntrinsicHeight());
                                // A ratio under 1.4 gives the small square; wider images get the
                                // wide width and a height from the ratio. Example: 300x100 gives
                                // scale 3, width 120 dp and height 40 dp.
                                if (scale < 1.4f) {
                                    viewWidth2 = viewHeight2 = smallSize;
                                } else {
                                    viewWidth2 = wideSize;
                                    viewHeight2 = (int) (viewWidth2 / scale);
                                }
                                updatePosition();
                                if (resource instanceof GifDrawable) {
                                    GifDrawable gifDrawable = (GifDrawable) resource;
                                    // A loop count of -1 makes a GIF repeat forever.
                                    gifDrawable.setLoopCount(-1);
                                    gifDrawable.start();
                                }
                                setImageDrawable(resource);
                            }

                        }

                    }
                });
            } catch (Exception e) {
                Logger.logException("FloatFixView glide", e);
            }
        }
        show();
        // A tap is a press released within 200 ms that never moves more than 10 px from the down
        // point. Returning false lets the inherited drag handling see the same events.
        FloatFixView.this.setOnTouchListener(new OnTouchListener() {
            public long downTime = 0;
            public float downX;
            public float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getX();
                        float y = event.getY();
                        // This is the squared distance, so 100 means 10 px. Example: a move of (6,
                        // 8) gives 100, which is not over the limit, so it still counts as a tap.
                        double length = Math.pow(x - downX, 2) + Math.pow((y - downY), 2);
                        if (length > 100) {
                            downTime = 0;
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        downTime = System.currentTimeMillis();
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        long upTime = System.currentTimeMillis();
                        if (upTime - downTime < 200) {
                            onItemClick(link, from);
                            if (!TextUtils.isEmpty(page)) {
                                sendStat("CLICK_CARD", "SHQ_R_1628080466594", page);
                            }
                        }
                        break;
                }
                return false;
            }
        });

    }


    /**
     * Sends the page and clip id, plus a fixed popup block, as extra data; JSON errors are printed
     * and the event is dropped.
     */
    public final void sendStat(String operation, String eventType, String page) {
        try {
            JSONObject extMap = new JSONObject();
            extMap.putOpt("page", page);
            extMap.putOpt("from_id", clipId);


            JSONObject extra = new JSONObject();
            JSONObject pop = new JSONObject();
            pop.putOpt("popup_name", "postaward_popup");
            pop.putOpt("popup_id", "");

            extra.put("popup_info", pop);
            EventLogger.logEvent(eventType, operation, extMap, extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
