package com.wellatro.shenghuoquan.bmanagercenter.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * An ID card side's picture: a tap on the view (its owner's click listener) picks one; once shown, its clear button
 * takes it away and tells the callback, until disableModify locks it.
 */
class LifeAccountAuthImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnImageCallback {
        fun onImageClear(from: LifeAccountAuthImageView)
    }

    private val image = ImageView(context)
    private val clear = TextView(context)
    private var callback: OnImageCallback? = null
    private var modifiable = true

    /** Whether a picture is shown. */
    var hasImage = false
        private set

    init {
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        clear.text = "×"
        clear.visibility = View.GONE
        addView(clear, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        clear.setOnClickListener {
            Glide.with(this).clear(image)
            image.setImageDrawable(null)
            show(false)
            callback?.onImageClear(this)
        }
    }

    fun setOnLifeAccountAuthImageViewCallback(callback: OnImageCallback) {
        this.callback = callback
    }

    /** Shows the picture at url (nothing for a blank one). */
    fun addImage(url: String?) {
        if (url.isNullOrBlank()) return
        Glide.with(this).load(url).into(image)
        show(true)
    }

    /** Shows the bitmap (nothing for none). */
    fun addImage(bitmap: Bitmap?) {
        bitmap ?: return
        image.setImageBitmap(bitmap)
        show(true)
    }

    /** The picture can no longer be changed or cleared. */
    fun disableModify() {
        modifiable = false
        isClickable = false
        clear.visibility = View.GONE
    }

    /** Takes the picture away and tells the callback, as a tap on the clear button does. */
    fun clearImage() {
        clear.performClick()
    }

    private fun show(shown: Boolean) {
        hasImage = shown
        clear.visibility = if (shown && modifiable) View.VISIBLE else View.GONE
    }
}
