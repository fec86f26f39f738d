package com.wellatro.shenghuoquan.bmanagercenter.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** The face check step: its button asks the callback to start it, and its result shows once known. */
class LifeAccountFaceAuthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnFaceAuthCallback {
        fun onStartFaceAuth()
    }

    val startButton = Button(context)
    private val result = TextView(context)

    init {
        orientation = VERTICAL
        startButton.text = "开始人脸认证"
        addView(startButton)
        result.visibility = View.GONE
        addView(result)
    }

    fun setOnLifeAccountFaceAuthCallback(callback: OnFaceAuthCallback) {
        startButton.setOnClickListener { callback.onStartFaceAuth() }
    }

    /** Shows whether the face check passed; once passed it is not offered again. */
    fun showFaceAuthResult(pass: Boolean) {
        result.text = if (pass) "人脸认证通过" else "人脸认证未通过，请重试"
        result.visibility = View.VISIBLE
        startButton.visibility = if (pass) View.GONE else View.VISIBLE
    }

    /** The result shown, null before any. */
    val resultText: CharSequence? get() = if (result.visibility == View.VISIBLE) result.text else null
}
