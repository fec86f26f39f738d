/*
 * Resizes a VideoView after each measure pass by replacing its layout params, based on the shape
 * it was just measured at. Tall content is given a fixed height from the screen size, with a width
 * that keeps its shape. Square or wide content fills the parent's width and is centred. The params
 * are FrameLayout.LayoutParams, so the gravity only places the view inside a FrameLayout parent.
 */
package com.wellatro.yac.ftvideoclip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import com.wellatro.yac.ftvideoclip.videoedit.util.Utils

class AutoVideoView : VideoView {

  private var defaultTopHeight = 0f
  private val defaultBottomHeight = 93f

  constructor(context: Context?) : super(context)

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
      super(context, attrs, defStyleAttr)

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
      super(context, attrs, defStyleAttr, defStyleRes)

  private fun getVideoProportion(): Float {
    // A result above 1 means the measured view is taller than it is wide.
    return measuredHeight.toFloat() / measuredWidth.toFloat()
  }

  private fun setDimension() {
    val videoProportion = getVideoProportion()
    val screenWidth = resources.displayMetrics.widthPixels
    val screenHeight = resources.displayMetrics.heightPixels
    // Height left after subtracting Utils.dip2px(context, 93f) from the screen height. For
    // example, a 540x960 measure gives a proportion of about 1.78, and a maxHeight of 1720 then
    // gives a width of 1720/1.78, about 967.
    val maxHeight = screenHeight - Utils.dip2px(context, defaultBottomHeight)
    if (videoProportion > 1) {
      val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
      params.gravity = Gravity.CENTER_HORIZONTAL
      params.height = maxHeight
      params.width = (maxHeight.toFloat() / videoProportion).toInt()
      layoutParams = params
    } else {
      // Wide or square content ignores maxHeight entirely.
      val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      params.gravity = Gravity.CENTER
      layoutParams = params
    }
  }

  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // Must follow super.onMeasure, because setDimension reads measuredWidth and measuredHeight.
    setDimension()
  }
}
