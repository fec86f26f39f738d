package com.wellatro.bcommon.refresh

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshComponent
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

class CustomSmartRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SmartRefreshLayout(context, attrs) {

    /**
     * Only one listener is kept. Until it is set, moves go unreported.
     */
    private var onMoving: ((Int) -> Unit)? = null

    fun setOnLoadMoreMovingListener(onMoving: (Int) -> Unit) {
        this.onMoving = onMoving
    }

    init {
        // Wraps the layout's own kernel in place of mKernel, so every call on the kernel passes
        // through MovingKernel.
        mKernel = MovingKernel(mKernel)
    }

    /**
     * Delegates to the real kernel and reports every spinner move to [onMoving].
     */
    private inner class MovingKernel(val kernel: RefreshKernel) : RefreshKernel {

        override fun animSpinner(spinner: Int): ValueAnimator {
            return kernel.animSpinner(spinner)
        }

        override fun getRefreshLayout(): RefreshLayout {
            return kernel.getRefreshLayout()
        }

        override fun requestDrawBackgroundFor(refreshInternal: RefreshComponent, backgroundColor: Int): RefreshKernel {
            kernel.requestDrawBackgroundFor(refreshInternal, backgroundColor)
            // Returns the wrapper, not the inner kernel, so chained calls stay wrapped.
            return this
        }

        override fun moveSpinner(spinner: Int, isDragging: Boolean): RefreshKernel {
            // Reported before delegating, with the requested spinner value, whether the content is
            // dragged or springs back.
            onMoving?.invoke(spinner)
            kernel.moveSpinner(spinner, isDragging)
            return this
        }

        override fun finishTwoLevel(): RefreshKernel {
            kernel.finishTwoLevel()
            return this
        }

        override fun setState(state: RefreshState): RefreshKernel {
            kernel.setState(state)
            return this
        }

    }
}
