/*
 * Sizes a TextureView to the largest box of a stored width:height ratio that fits inside the space
 * its parent offers. setAspectRatio saves the ratio and requests layout, and onMeasure applies it
 * on the next measure pass. Until both ratio parts are non-zero, the view takes the full
 * measure-spec size.
 */
package com.wellatro.yac.ftvideoclip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

/**
 * A [TextureView] that can be adjusted to a specified aspect ratio.
 */
class AutoFitTextureView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {

    private var ratioWidth = 0f
    private var ratioHeight = 0f

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        if (ratioWidth == 0f || ratioHeight == 0f) {
          setMeasuredDimension(width, height)
        } else {
          // For a 1080x720 spec (landscape) with ratio 4:3, the width needed for full height is
          // 720*4/3=960, which fits in 1080, so the result is 960x720. For a 720x1280 spec
          // (portrait) with ratio 3:4, the height needed for full width is 960, which fits in
          // 1280, so the result is 720x960.
          val aspectRatio = width.toFloat() / height
          if (aspectRatio > 1) {
            // height < width
            val nh = (height * ratioWidth / ratioHeight).toInt()
            if (nh > width) {
              setMeasuredDimension(width, (width * ratioHeight / ratioWidth).toInt())
            } else {
              setMeasuredDimension(nh, height)
            }
          } else {
            val nh = (width * ratioHeight / ratioWidth).toInt()
            if (nh > height) {
              setMeasuredDimension((height * ratioWidth / ratioHeight).toInt(), height)
            } else {
              setMeasuredDimension(width, nh)
            }
          }
        }
    }

    /**
     * Sets the aspect ratio for this view.
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */
    fun setAspectRatio(width: Int, height: Int) {
        // Zero is accepted and turns the ratio off, since onMeasure treats either part being 0 as
        // "no ratio".
        require(!(width < 0 || height < 0)) { "Size cannot be negative." }
        ratioWidth = width.toFloat()
        ratioHeight = height.toFloat()
        // Triggers a new onMeasure so the ratio takes effect.
        requestLayout()
    }
}
