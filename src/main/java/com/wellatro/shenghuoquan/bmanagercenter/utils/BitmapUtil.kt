package com.wellatro.shenghuoquan.bmanagercenter.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import java.io.File

/** Pictures for the authentication screens: read from a picked image, written to a file. */
object BitmapUtil {
    /** The image at uri, decoded no larger than needed for the view (its size, or the screen's before layout). */
    @JvmStatic
    fun generateBitmapFromUri(context: Context?, uri: Uri?, view: View): Bitmap? {
        if (context == null || uri == null) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        val want = maxOf(view.width, view.height, context.resources.displayMetrics.widthPixels / 2, 1)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= want) sample *= 2
        return context.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        }
    }

    /** Writes the bitmap as a JPEG of the quality to path; false when there is no bitmap. */
    @JvmStatic
    fun generateFileFromBitmap(bitmap: Bitmap?, quality: Int, path: String): Boolean {
        bitmap ?: return false
        val file = File(path)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return true
    }
}
