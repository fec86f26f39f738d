package com.wellatro.bcommon.refresh

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.scwang.smart.refresh.layout.constant.RefreshState
import com.wellatro.bcommon.R

import y9.c_2
import y9.e_2
import y9.f_2

import z9.b_2

/**
 * Footer view that loops an AnimationDrawable from start() in c until the state goes from
 * LoadFinish to None.
 */
class CustomFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), c_2 {

    private var loadingDrawable: AnimationDrawable

    init {
        // Inflates into this FrameLayout. The layout must contain iv_loading.
        View.inflate(context, R.layout.layout_refresh_footer, this)
        val findViewById = findViewById<ImageView>(R.id.iv_loading)
        // iv_loading's drawable must be an AnimationDrawable, or construction throws
        // ClassCastException.
        loadingDrawable = findViewById.drawable as AnimationDrawable
    }

    override fun j(
        isDragging: Boolean,
        fraction: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun c(layout: f_2, refreshHeight: Int, maxDragHeight: Int) {
        loadingDrawable.start()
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
        // Only LoadFinish to None stops the animation, so it keeps running through the finish
        // state.
        if (oldState == RefreshState.LoadFinish && newState == RefreshState.None) {
            loadingDrawable.stop()
            // Rewinds to the first frame so the next start() does not resume mid-sequence.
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

    /**
     * The footer itself is the view added to the layout.
     */
    override fun getView(): View {
        return this
    }

    override fun i(
        layout: f_2,
        success: Boolean
    ): Int {
        // The same 500 is returned whether success is true or false.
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

    override fun a(noMoreData: Boolean): Boolean {
        // Passes noMoreData straight back.
        return noMoreData
    }
}
