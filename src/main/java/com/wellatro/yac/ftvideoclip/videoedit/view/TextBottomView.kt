/*
 * Builds the text panel: an input page and a colour page, with tabs that switch between them and
 * an OK button. A text watcher writes each edit into currentSticker, and each colour swatch sets
 * that sticker's text colour. setCurrentStickerText picks the sticker and fills the input with the
 * filling flag set, so the fill is not written back. The listener hears which page shows and when
 * OK is pressed.
 */
package com.wellatro.yac.ftvideoclip.videoedit.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.wellatro.yac.ftvideoclip.R
import com.wellatro.yac.ftvideoclip.videoedit.listener.OnTextBottomOperateListener

/**
 * The text panel: an input that writes into the current sticker, a row of colours for it, and
 * OK. The input starts empty for a new sticker (its placeholder stays until something is typed).
 */
class TextBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseBottomView(context, attrs, defStyleAttr) {

    companion object {
        const val PLACEHOLDER = "添加文字"
        private val COLORS = intArrayOf(
            Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA
        )
    }

    private lateinit var inputView: EditText
    private lateinit var colorList: LinearLayout
    private var operateListener: OnTextBottomOperateListener? = null
    private var currentSticker: StickerTextView? = null
    /**
     * Set only while setCurrentStickerText changes the input, so the watcher ignores the change
     * setText causes.
     */
    private var filling = false

    init {
        init()
    }

    override fun init() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_text_bottom, this)
        inputView = findViewById(R.id.input_et)
        colorList = findViewById(R.id.ll_text_colors)
        for (color in COLORS) {
            val swatch = View(mContext)
            swatch.setBackgroundColor(color)
            val size = resources.getDimensionPixelSize(R.dimen.clip_color_swatch)
            val params = LinearLayout.LayoutParams(size, size)
            // The gap between swatches is a third of the swatch size.
            params.marginEnd = size / 3
            // Each swatch's lambda holds its own colour, and it does nothing while no sticker is
            // current.
            swatch.setOnClickListener { currentSticker?.setTextColor(color) }
            colorList.addView(swatch, params)
        }
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!filling) {
                    // Clearing the input puts the placeholder back on the sticker, so the sticker
                    // never shows an empty string.
                    currentSticker?.text = if (s.isNullOrEmpty()) PLACEHOLDER else s.toString()
                }
            }
        })
        findViewById<TextView>(R.id.tv_text_tab).setOnClickListener { showPage(false) }
        findViewById<TextView>(R.id.tv_color_tab).setOnClickListener { showPage(true) }
        findViewById<View>(R.id.btn_text_ok).setOnClickListener { operateListener?.onOK() }
    }

    private fun showPage(colors: Boolean) {
        inputView.visibility = if (colors) GONE else VISIBLE
        colorList.visibility = if (colors) VISIBLE else GONE
        // Exactly one page is visible at a time, and the listener hears which one it is.
        if (colors) operateListener?.onColorListShow() else operateListener?.onTextEditShow()
    }

    override fun addedToShow() {
        // Each time the panel is shown it opens on the text page with the input focused.
        showPage(false)
        inputView.requestFocus()
    }

    override fun isPlayerNeedZoom(): Boolean = false

    fun setTextOperateListener(listener: OnTextBottomOperateListener) {
        operateListener = listener
    }

    /**
     * Makes the sticker the one that the input and colours change. With fillInput the input shows
     * its text (placeholder aside); otherwise the input starts empty.
     */
    fun setCurrentStickerText(sticker: StickerTextView, fillInput: Boolean = true) {
        currentSticker = sticker
        val text = sticker.text?.toString() ?: ""
        filling = true
        inputView.setText(if (fillInput && text != PLACEHOLDER) text else "")
        // Puts the cursor after the filled text.
        inputView.setSelection(inputView.text.length)
        filling = false
    }

    fun performOkClick() {
        // Goes through the OK button's click listener, so it takes the same path as a tap on the
        // button.
        findViewById<View>(R.id.btn_text_ok).performClick()
    }
}
