package com.wellatro.utils

import android.content.res.Resources

/** Sizes in dp turned into pixels of this screen. */
object DensityUtil {
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
