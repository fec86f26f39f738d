/*
 * Wraps one checkbox labelled with agreement to the privacy terms; the owner reads or sets its
 * state through checkBox.
 */
package com.wellatro.shenghuoquan.bmanagercenter.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout

/** The agreement to the privacy terms: each tick or untick goes to the callback. */
class PrivacyAgreementView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnPrivacyAgreementCallback {
        fun onCheckPrivacyAgreement(checked: Boolean)
    }

    val checkBox = CheckBox(context)

    init {
        checkBox.text = "我已阅读并同意《隐私协议》"
        addView(checkBox)
    }

    fun setOnPrivacyAgreementCallback(callback: OnPrivacyAgreementCallback) {
        // Registering again replaces the earlier listener; setChecked calls also reach it when
        // they change the state.
        checkBox.setOnCheckedChangeListener { _, checked -> callback.onCheckPrivacyAgreement(checked) }
    }
}
