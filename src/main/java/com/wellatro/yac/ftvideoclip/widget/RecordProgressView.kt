/*
 * Shows a horizontal row of numbered thumbnail slots. Each slot highlights when selected and can
 * show a re-record overlay. initCount inflates the slots and wires their clicks. Clicks and
 * setSelected both move a single selection, tracked in selectedPosition, through hideRerecordFloat
 * and showRerecordFloat. updateThumbnail fills a slot with a frame taken from a video file path,
 * or resets it to the empty image.
 */
package com.wellatro.yac.ftvideoclip.widget

import android.content.Context
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.wellatro.yac.ftvideoclip.R

class RecordProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                    defStyleAttr: Int = 0)
  : LinearLayout(context, attrs, defStyleAttr) {

  companion object {
    const val STYLE_THUMBNAIL = 0
    const val STYLE_NORMAL = 1

    private const val TAG = "RecordProgressView"
  }

  @Retention(AnnotationRetention.SOURCE)
  @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
  annotation class ProgressStyle

  /**
   * Receives the slot index, plus true when an already selected slot is clicked again.
   */
  private var clickListener: ((position: Int, isReRecord: Boolean) -> Unit)? = null

  private var showReTake = false

  @ProgressStyle
  private var currentStyle = STYLE_THUMBNAIL

  /**
   * -1 means no slot is selected.
   */
  internal var selectedPosition = -1

  /**
   * Gap placed after every slot except the last.
   */
  private var progressMargin = dpTopPx(10)

  init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_HORIZONTAL
  }

  /**
   * Converts dp to pixels for the screen density, truncating toward zero; at density 3, 10dp gives
   * 30px.
   */
  private fun dpTopPx(dp: Int): Int {
    val r = context.resources
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(), r.displayMetrics).toInt()
  }

  /**
   * position must be an existing child index, because getChildAt returns null otherwise and the
   * cast throws. The overlay is only toggled when re-take was enabled in initCount.
   */
  internal fun hideRerecordFloat(position: Int) {
    with(getChildAt(position) as FrameLayout) {
      findViewById<FrameLayout>(R.id.fl_background).setBackgroundResource(R.drawable.thumbnail_unselected_bg)
      if (showReTake) {
        findViewById<View>(R.id.ll_rerecord).visibility = View.GONE
        findViewById<View>(R.id.tv_index).visibility = View.VISIBLE
      }
    }
  }

  internal fun showRerecordFloat(position: Int) {
    with(getChildAt(position) as FrameLayout) {
      findViewById<FrameLayout>(R.id.fl_background).setBackgroundResource(R.drawable.thumbnail_selected_bg)
      if (showReTake) {
        findViewById<View>(R.id.ll_rerecord).visibility = View.VISIBLE
        findViewById<View>(R.id.tv_index).visibility = View.GONE
      }
    }
  }

  private fun showThumbnail(layout: FrameLayout, path: String) {
    val thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
    layout.findViewById<ImageView>(R.id.iv_thumbnail).setImageBitmap(thumbnail)
  }

  /**
   * Appends count slots labelled 1..count without clearing any existing ones. Each click handler
   * keeps its own loop index i.
   */
  fun initCount(count: Int, showReTake: Boolean) {
    this.showReTake = showReTake
    for (i in 0 until count) {
      val view = LayoutInflater.from(context).inflate(R.layout.layout_thumbnail, this, false)
      val params = view.layoutParams as LinearLayout.LayoutParams
      params.marginEnd = if (i != count - 1) progressMargin else 0
      view.layoutParams = params
      view.findViewById<TextView>(R.id.tv_index).text = (i + 1).toString()
      view.findViewById<ImageView>(R.id.iv_thumbnail).setImageResource(R.drawable.empty_pic)
      view.setOnClickListener {
        // Example with slot 2 selected: clicking 4 un-highlights 2, selects 4 and reports (4,
        // false); clicking 4 again reports (4, true) and changes nothing. Clicks are ignored while
        // itemClickable is false.
        if (!itemClickable) return@setOnClickListener
        if (selectedPosition != -1 && i != selectedPosition) {
          hideRerecordFloat(selectedPosition)
        }
        if (i == selectedPosition) {
          clickListener?.invoke(i, true)
        } else {
          selectedPosition = i
          showRerecordFloat(selectedPosition)
          clickListener?.invoke(i, false)
        }
      }
      addView(view)
    }
  }

  var itemClickable = false

  fun setOnItemClickListener(clickListener: (position: Int, isReRecord: Boolean) -> Unit) {
    this.clickListener = clickListener
  }

  /**
   * Moves the highlight like a click does, but never calls the listener. Negative positions and
   * the current selection are ignored.
   */
  fun setSelected(position: Int) {
    if (position < 0) return
    if (position == selectedPosition) return
    if (selectedPosition >=0) {
      hideRerecordFloat(selectedPosition)
    }
    selectedPosition = position
    showRerecordFloat(selectedPosition)
  }

  /**
   * Indices at or past childCount are ignored. A null or empty path resets the slot to the
   * placeholder image.
   */
  fun updateThumbnail(i: Int, s: String?) {
    if (i >= childCount)
      return
    val layout = getChildAt(i) as FrameLayout
    if (s.isNullOrEmpty()) {
      showEmptyDrawable(layout, i)
    } else {
      showThumbnail(layout, s!!)
    }
  }

  fun setStyle(@ProgressStyle style: Int) {
    currentStyle = style
  }

  private fun showEmptyDrawable(layout: FrameLayout, position: Int) {
    layout.findViewById<ImageView>(R.id.iv_thumbnail).setImageResource(R.drawable.empty_pic)
  }
}
