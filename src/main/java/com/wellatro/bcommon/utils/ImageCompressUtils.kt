package com.wellatro.bcommon.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/** Shrinks an image file to fit a size, as JPEG of a quality. */
object ImageCompressUtils {
    /** Writes input, scaled to fit width x height (never enlarged), to output (which may be input); false when unreadable. */
    @JvmStatic
    fun compress(context: Context, input: File, output: File, width: Int, height: Int, quality: Int): Boolean {
        val bitmap = BitmapFactory.decodeFile(input.path) ?: return false
        val scale = minOf(1f, width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val scaled = if (scale < 1f) {
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        } else bitmap
        output.parentFile?.mkdirs()
        output.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return true
    }
}
