/*
 * Header for the smart refresh layout that plays a frame animation during pull-to-refresh. It
 * inflates the refresh layout into this frame and keeps the image's AnimationDrawable.
 * onStartAnimator starts the animation, and onStateChanged stops it once the finished refresh
 * returns to idle. The other callbacks do nothing.
 */
package com.wellatro.bcommon.refresh

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.wellatro.bcommon.R

/**
 * 自定义下拉refreshHeader
 */
class CustomHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RefreshHeader {
    /**
     * This is assigned once in init, and the cast throws if iv_loading's drawable is missing or is
     * not an AnimationDrawable.
     */
    private var loadingDrawable: AnimationDrawable
    private val tag = "CustomHeader"

    init {
        inflate(context, R.layout.layout_refresh, this)
        val findViewById = findViewById<ImageView>(R.id.iv_loading)
        loadingDrawable = findViewById.drawable as AnimationDrawable
    }

    override fun onStartAnimator(layout: RefreshLayout, refreshHeight: Int, maxDragHeight: Int) {
        // Starts looping. Only the RefreshFinish to None change in onStateChanged stops it.
        loadingDrawable.start()
    }

    override fun onMoving(
        isDragging: Boolean,
        fraction: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onReleased(
        refreshLayout: RefreshLayout,
        refreshHeight: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Any other transition leaves the animation running. Stopping it here and rewinding to
        // frame 0 makes the next pull start from the first frame.
        if (oldState == RefreshState.RefreshFinish && newState == RefreshState.None) {
            loadingDrawable.stop()
            loadingDrawable.selectDrawable(0)
        }
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header slide along with the content rather than sit behind it.
        return SpinnerStyle.Translate
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onInitialized(
        kernel: RefreshKernel,
        refreshHeight: Int,
        maxDragHeight: Int
    ) {

    }

    override fun getView(): View {
        return this
    }

    override fun onFinish(
        layout: RefreshLayout,
        success: Boolean
    ): Int {
        // This is the number of milliseconds the layout waits after the refresh ends before hiding
        // the header, whether or not the refresh succeeded.
        return 500
    }

    override fun onHorizontalDrag(
        percentX: Float,
        offsetX: Int,
        offsetMax: Int
    ) {

    }

    override fun setPrimaryColors(vararg colors: Int) {


    }

}
