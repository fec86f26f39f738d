package com.wellatro.bcommon.refresh

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

import y9.a_2
import y9.e_2
import y9.f_2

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
        // Wraps m_2() in place of mKernel, so every call on the kernel passes through
        // MovingKernel.
        mKernel = MovingKernel(m_2())
    }

    /**
     * Delegates to the real kernel and reports every spinner move to [onMoving].
     */
    private inner class MovingKernel(val kernel: e_2) : e_2 {

        override fun b(spinner: Int): ValueAnimator {
            return kernel.b(spinner)
        }

        override fun e(): f_2 {
            return kernel.e()
        }

        override fun d(refreshInternal: a_2, flags: Int): e_2 {
            kernel.d(refreshInternal, flags)
            // Returns the wrapper, not the inner kernel, so chained calls stay wrapped.
            return this
        }

        override fun c(spinner: Int, animated: Boolean): e_2 {
            // Reported before delegating, with the requested spinner value, whether or not the
            // move is animated.
            onMoving?.invoke(spinner)
            kernel.c(spinner, animated)
            return this
        }

        override fun a(): e_2 {
            kernel.a()
            return this
        }

        override fun f(state: RefreshState): e_2 {
            kernel.f(state)
            return this
        }

    }
}
