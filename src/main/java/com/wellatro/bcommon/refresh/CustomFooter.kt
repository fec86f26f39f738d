/*
 * Footer for the smart refresh layout that shows a frame animation while more items load. The init
 * block inflates the footer layout into this frame and keeps the image's AnimationDrawable. The
 * layout then calls onStartAnimator to start the animation and onStateChanged to stop it, and it
 * uses the value from onFinish as how long to keep the footer shown after loading ends. The other
 * callbacks do nothing, so dragging changes no frames.
 */
package com.wellatro.bcommon.refresh

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.wellatro.bcommon.R

/**
 * Footer view that loops an AnimationDrawable from start() in onStartAnimator until the state goes from
 * LoadFinish to None.
 */
class CustomFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RefreshFooter {

    /**
     * This is set once in init, and the cast throws if iv_loading has no drawable or a drawable
     * that is not an AnimationDrawable.
     */
    private var loadingDrawable: AnimationDrawable

    init {
        View.inflate(context, R.layout.layout_refresh_footer, this)
        val findViewById = findViewById<ImageView>(R.id.iv_loading)
        loadingDrawable = findViewById.drawable as AnimationDrawable
    }

    override fun onMoving(
        isDragging: Boolean,
        fraction: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onStartAnimator(layout: RefreshLayout, refreshHeight: Int, maxDragHeight: Int) {
        loadingDrawable.start()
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
        if (oldState == RefreshState.LoadFinish && newState == RefreshState.None) {
            loadingDrawable.stop()
            // Rewinding to the first frame makes the next load start from that frame rather than
            // from where the animation stopped.
            loadingDrawable.selectDrawable(0)
        }
    }

    override fun getSpinnerStyle(): SpinnerStyle {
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
        // This is the number of milliseconds the footer stays after loading ends, and it is the
        // same for success and failure.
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

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // This returns the flag it was given and changes no view.
        return noMoreData
    }
}
