/*
 * Adds a TextView extension passing a drawable to ViewUtil.setTextDrawable with TOP.
 */
package com.wellatro.yac.ftvideoclip.utils

import android.graphics.drawable.Drawable
import android.widget.TextView

fun TextView.setTopRes(drawable: Drawable) {
    ViewUtil.setTextDrawable(this, drawable, ViewDirection.TOP)
}
