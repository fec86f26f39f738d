/*
 * Shows a small popup anchored to a view, with a single tappable area that forwards taps to a
 * callback the caller supplies. The content is built once in the constructor. The listener reads
 * the callback field on each tap, so setCallback can be called after construction, and taps before
 * that do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.chatting

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.constraintlayout.widget.ConstraintLayout

import cn.dorvavia.R

import com.dormevio.zhiyue.android.utils.DensityUtils

import viewext.click

class SendMyContactPopupWindow(ctx: Context, text: String) : PopupWindow() {
    //定义回调接口
    interface OnClickCallback {
        fun onClick()
    }


    private var callback: OnClickCallback? = null

    init {
        initView(ctx, text)
    }


    fun initView(context: Context, text: String) {
        val popView = LayoutInflater.from(context)
            .inflate(R.layout.layout_chatting_send_my_contact, null)
        this.contentView = popView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置可以点击
        isTouchable = true
        // The popup neither takes focus nor closes on outside touches, so it stays up until
        // dismissWindow is called.
        isFocusable = false
        isOutsideTouchable = false
        val clSendMyContact = popView?.findViewById<ConstraintLayout>(R.id.cl_send_my_contact)
        clSendMyContact?.click() {
            //发送我的联系方式
            callback?.onClick()
        }
    }


    /*
     * 设置回调给调用者
     * */
    fun setCallback(callBack: OnClickCallback) {
        this.callback = callBack
    }


    fun show(context: Context, parent: View) {
        // Repeated calls while the popup is visible are ignored. The popup drops below parent,
        // shifted 32 pixels right and 10 dp up.
        if (!isShowing) {
            this.showAsDropDown(
                parent, 32, -DensityUtils.dpToPx(context, 10f), Gravity.TOP
            )
        }
    }

    fun dismissWindow() {
        this.dismiss()
    }
}
