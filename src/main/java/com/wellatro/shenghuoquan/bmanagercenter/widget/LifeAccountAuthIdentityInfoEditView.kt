package com.wellatro.shenghuoquan.bmanagercenter.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One identity field: its title (the layout's android:text, or setTitleContent), the text (each change, or its clearing, goes to the callback) and an error tip that
 * shows until the text changes.
 */
class LifeAccountAuthIdentityInfoEditView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnIdentityInfoCallback {
        fun onTextChange(from: LifeAccountAuthIdentityInfoEditView, text: String)
        fun onTextClear(from: LifeAccountAuthIdentityInfoEditView)
    }

    private val title = TextView(context)
    val editText = EditText(context)
    private val errorTips = TextView(context)
    private val normalColor: Int
    private var callback: OnIdentityInfoCallback? = null

    init {
        orientation = VERTICAL
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            title.text = getText(0)
            recycle()
        }
        addView(title)
        addView(editText)
        errorTips.setTextColor(Color.RED)
        errorTips.visibility = View.GONE
        addView(errorTips)
        normalColor = editText.currentTextColor
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                errorTips.visibility = View.GONE
                editText.setTextColor(normalColor)
                val text = s?.toString() ?: ""
                if (text.isEmpty()) callback?.onTextClear(this@LifeAccountAuthIdentityInfoEditView)
                else callback?.onTextChange(this@LifeAccountAuthIdentityInfoEditView, text)
            }
        })
    }

    fun setOnLifeAccountAuthIdentityInfoEditViewCallback(callback: OnIdentityInfoCallback) {
        this.callback = callback
    }

    fun setTitleContent(text: String) {
        title.text = text
    }

    fun setInputFilters(vararg filters: InputFilter) {
        editText.filters = arrayOf(*filters)
    }

    /** Puts the text in the field (empties it for none). */
    fun fillEditContent(text: String?) {
        editText.setText(text ?: "")
    }

    fun clearEditContent() {
        editText.setText("")
    }

    /** The field can no longer be edited. */
    fun disableModify() {
        editText.isEnabled = false
    }

    /** The error tip under the field. */
    val errorTip: CharSequence? get() = if (errorTips.visibility == View.VISIBLE) errorTips.text else null

    fun showErrorTips(tips: String) {
        errorTips.text = tips
        errorTips.visibility = View.VISIBLE
    }

    /** Marks the text as the one at fault. */
    fun highLightEditContent() {
        editText.setTextColor(Color.RED)
    }
}
