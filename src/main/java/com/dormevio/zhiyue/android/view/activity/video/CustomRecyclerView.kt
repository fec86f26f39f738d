/*
 * RecyclerView that watches each touch gesture and finishes the host activity on a downward swipe
 * while postion is 0. dispatchTouchEvent records the DOWN point and the latest MOVE point, and on
 * UP compares their vertical distance; an upward move of over 25 pixels is only logged. Any
 * exception in this tracking is logged, and the event is still dispatched to the base class.
 * activity and postion are set by the caller and are read only on UP.
 */
package com.dormevio.zhiyue.android.view.activity.video

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.dormevio.zhiyue.android.utils.Logger

open class CustomRecyclerView : RecyclerView {
    private var mPosX = 0f
    private var mPosY = 0f
    private var mCurPosX = 0f
    private var mCurPosY = 0f
    var activity: Activity? = null
    var postion = 0
    private var isScroll = false

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    @SuppressLint("LongLogTag")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            Logger.debug(TAG, "dispatchTouchEvent")
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    isScroll = false
                    mPosX = ev.x
                    mPosY = ev.y
                }
                MotionEvent.ACTION_MOVE -> {
                    isScroll = true
                    mCurPosX = ev.x
                    mCurPosY = ev.y
                    if (mCurPosY - mPosY < 0
                        && Math.abs(mCurPosY - mPosY) > 25
                    ) {
                        Logger.info(TAG, "向上滑动")
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // isScroll is true only when a MOVE came after the last DOWN, so mCurPosY
                    // belongs to this gesture. Example: DOWN at y=100 and a last MOVE at y=140
                    // give +40, which is over 25, so it counts as a downward swipe.
                    if (isScroll) {
                        Logger.info(TAG, "up");
                        if (mCurPosY - mPosY > 0
                            && Math.abs(mCurPosY - mPosY) > 25
                        ) {

                            //阻止向下滑动
                            Logger.info(TAG, "向下滑动")
                            if (postion == 0) {
                                if (activity != null) {
                                    activity!!.finish()
                                }
                                // Returning false here skips super, so the list never receives
                                // this UP, and isScroll stays set until the next DOWN resets it.
                                return false
                            }
                        }
                    }
                    isScroll = false
                }
                MotionEvent.ACTION_CANCEL -> {
                    isScroll = false
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, "dispatchTouchEvent error ", e)
        }
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("LongLogTag")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        Logger.info(TAG, "onTouchEvent")
        return super.onTouchEvent(e)
    }

    companion object {
        const val TAG = "CustomRecyclerView"
    }
}
