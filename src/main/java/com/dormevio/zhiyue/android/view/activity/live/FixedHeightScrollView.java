/*
 * ScrollView whose height is capped at two thirds of the display height, while its width is
 * measured normally. The cap works only when the view is created with an Activity context, since
 * the display is read through that activity's window manager.
 */
package com.dormevio.zhiyue.android.view.activity.live;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ScrollView;

import androidx.annotation.RequiresApi;

public class FixedHeightScrollView extends ScrollView {

    /**
     * Stored only so onMeasure can reach the Activity's display.
     */
    private Context mContext;

    public FixedHeightScrollView(Context context) {
        super(context);
        mContext=context;
    }

    public FixedHeightScrollView(Context context, AttributeSet  attributeSet ){
        super(context,attributeSet);
        mContext=context;
    }

    public FixedHeightScrollView(Context context, AttributeSet  attributeSet ,int defStyle){
        super(context,attributeSet,defStyle);
        mContext=context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FixedHeightScrollView(Context context, AttributeSet  attributeSet ,int defStyle,int style){
        super(context,attributeSet,defStyle,style);
        mContext=context;
    }

    // Limits the height to two thirds of the screen height
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // If the context is not an Activity, the cast throws. The exception is caught, and the
            // parent's original height spec is used unchanged.
            Activity activity=(Activity)mContext;
            Display display=activity.getWindowManager().getDefaultDisplay();

            DisplayMetrics displayMetrics=new DisplayMetrics();
            display.getMetrics(displayMetrics);
            // The parent's height spec is replaced entirely by an AT_MOST limit. For example, a
            // 1920-pixel-high display gives a maximum of 1280, so shorter content stays short.
            heightMeasureSpec=MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels*2/3,MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
