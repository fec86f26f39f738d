/*
 * Measures the soft keyboard height using an invisible popup. The popup fills the screen height
 * with zero width and uses ADJUST_RESIZE, so the keyboard shrinks its visible frame. Each global
 * layout of the popup computes the real screen height minus the frame bottom minus the navigation
 * bar, then reports the result to the observer. To use it, construct it with an Activity, set the
 * observer, call start() once the content view is attached, and call close() to detach.
 */
package com.dormevio.zhiyue.android.view.activity.live;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public class KeyboardHeightPopupWindow extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG=KeyboardHeightPopupWindow.class.getSimpleName();
    private View popupView;
    private View parentView;

    private Activity activity;

    public KeyboardHeightPopupWindow(Activity activity){
        this.activity=activity;
        popupView=new FrameLayout(activity);
        popupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        this.setContentView(popupView);
        // Zero width keeps the popup from covering or intercepting anything while it spans the
        // full height.
        this.setWidth(0);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // ADJUST_RESIZE makes the popup window shrink when the keyboard appears, which is what
        // changes its visible frame.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // INPUT_METHOD_NEEDED makes the popup take part in input method layout, so it is resized
        // along with the keyboard.
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        parentView=activity.findViewById(android.R.id.content);
        // Layout callbacks arrive through the popup's own view tree, not the activity's.
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static int getNavigationHeightFromRes(Context context){
        if(context==null){
            return 0;
        }
        Resources resources=context.getResources();
        // getIdentifier returns 0 when the dimension does not exist, and then 0 is returned.
        int resourceId=resources.getIdentifier("navigation_bar_height","dimen","android");
        if(resourceId>0){
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        // The context must be non-null, because it is dereferenced directly.
        int height = resources.getDimensionPixelSize(resourceId);
        Log.d(TAG, "StatusBarHeight " + height);
        return height;
    }

    public void close(){
        // The listener is removed before dismissing, so no further height callbacks reach the
        // observer.
        popupView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        observer=null;
        activity=null;
        this.dismiss();
    }

    public int getNavigationHeight(Activity activity) {
        // This height leaves out system decorations such as the navigation bar, unlike the real
        // metrics read below.
        int windowHeight = activity.getWindowManager().getDefaultDisplay().getHeight();

        Log.d(TAG, "windowheight " + String.valueOf(windowHeight));

        //获取屏幕的真实高度
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int fullScreenHeight = 0;
        // The real display height is read by reflection. If the call fails, fullScreenHeight stays
        // 0 and the heights below will not match.
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");

            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);

            method.invoke(defaultDisplay, dm);
            fullScreenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(TAG, "fullheigh " + fullScreenHeight);

        //得到虚拟按键的高度
        int virtualBarHeight = 0;
        // A window as tall as the real screen means no navigation bar is taking space.
        if (windowHeight == fullScreenHeight) {
            //全屏界面
            virtualBarHeight = 0;
        } else {
            //非全屏界面
            if (fullScreenHeight - windowHeight - getStatusBarHeight(activity) > 0) {
                virtualBarHeight = getNavigationHeightFromRes(activity);
            }
        }
        return virtualBarHeight;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect=new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        Point point=new Point();
        Display display=activity.getWindowManager().getDefaultDisplay();
        display.getRealSize(point);
        // Example: real height 2340, frame bottom 1400, navigation 130 gives 810. With the
        // keyboard hidden, the frame bottom is 2210 and the result is 0.
        int keyboardHeight=point.y-rect.bottom-getNavigationHeight(activity); //去掉虚拟导航栏
        Log.d(TAG, "point.y: " + point.y);
        Log.d(TAG,"rect.top: "+rect.top);
        Log.d(TAG,"rect.bottom: "+rect.bottom);
        Log.d(TAG,"getNavigationHeight "+getNavigationHeight(activity));
        Log.d(TAG,"keyboardHeight: "+keyboardHeight);
        // The observer is called unconditionally, so it must be set before the popup is shown.
        observer.onKeyboardHeightChanged(keyboardHeight);
    }

    public void start(){
        // The parent has no window token until it is attached, so showing earlier is skipped. The
        // check on isShowing keeps repeated calls from showing it twice.
        if (!isShowing() && parentView.getWindowToken() != null) {
            // A transparent background drawable is set right before showing the popup.
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    private KeyboardHeightObserver observer;

    public interface KeyboardHeightObserver{
        void onKeyboardHeightChanged(int height);
    }
}
