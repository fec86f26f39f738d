package com.wellatro.bcommon.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** The loading dialog of the MVVM screens: a spinner over a line of text; cancelable says whether back closes it. */
class LoadingDialog @JvmOverloads constructor(context: Context, cancelable: Boolean = true) : Dialog(context) {
    private val text = TextView(context)

    init {
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER
        box.setPadding(48, 48, 48, 48)
        box.addView(ProgressBar(context))
        box.addView(text)
        setContentView(box)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(false)
    }

    /** The text shown under the spinner. */
    val message: CharSequence get() = text.text

    fun showDialog(message: String) {
        text.text = message
        if (!isShowing) {
            show()
        }
    }

    fun hideDialog() {
        if (isShowing) {
            dismiss()
        }
    }
}
