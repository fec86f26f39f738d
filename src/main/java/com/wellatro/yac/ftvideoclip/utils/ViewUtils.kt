package com.wellatro.yac.ftvideoclip.utils

import android.graphics.drawable.Drawable
import android.widget.TextView

object ViewUtil {

    /**
     * Puts the drawable, at its own size, on the given side of the text; the other sides are
     * cleared.
     */
    @JvmStatic
    fun setTextDrawable(textView: TextView, drawable: Drawable, direction: ViewDirection) {
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        textView.setCompoundDrawables(
            if (direction == ViewDirection.LEFT) drawable else null,
            if (direction == ViewDirection.TOP) drawable else null,
            if (direction == ViewDirection.RIGHT) drawable else null,
            if (direction == ViewDirection.BOTTOM) drawable else null
        )
    }
}
