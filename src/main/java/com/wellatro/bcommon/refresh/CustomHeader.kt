package com.wellatro.bcommon.refresh

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.scwang.smart.refresh.layout.constant.RefreshState
import com.wellatro.bcommon.R

import y9.d_2
import y9.e_2
import y9.f_2

import z9.b_2

/**
 * 自定义下拉refreshHeader
 */
class CustomHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), d_2 {
    private var loadingDrawable: AnimationDrawable
    private val tag = "CustomHeader"

    init {
        // Inflates layout_refresh into this view. It must contain iv_loading whose drawable is an
        // AnimationDrawable, or the cast below throws.
        inflate(context, R.layout.layout_refresh, this)
        val findViewById = findViewById<ImageView>(R.id.iv_loading)
        loadingDrawable = findViewById.drawable as AnimationDrawable
    }

    override fun c(layout: f_2, refreshHeight: Int, maxDragHeight: Int) {
        // Starts looping. Only the RefreshFinish to None change in h stops it.
        loadingDrawable.start()
    }

    override fun j(
        isDragging: Boolean,
        fraction: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun b(
        refreshLayout: f_2,
        refreshHeight: Int,
        maxDragHeight: Int
    ) {
    }

    override fun h(
        refreshLayout: f_2,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Stops only once the finish state has ended, so the animation runs through the finish
        // state.
        if (oldState == RefreshState.RefreshFinish && newState == RefreshState.None) {
            loadingDrawable.stop()
            // Back to frame 0 so the next refresh starts from the first frame.
            loadingDrawable.selectDrawable(0)
        }
    }

    override fun e(): b_2 {
        return b_2.d
    }

    override fun f(): Boolean {
        return false
    }

    override fun g(
        kernel: e_2,
        refreshHeight: Int,
        maxDragHeight: Int
    ) {

    }

    override fun getView(): View {
        return this
    }

    override fun i(
        layout: f_2,
        success: Boolean
    ): Int {
        // The same 500 is returned for both success values.
        return 500
    }

    override fun d(
        percentX: Float,
        offsetX: Int,
        offsetMax: Int
    ) {

    }

    override fun setPrimaryColors(vararg colors: Int) {


    }

}
