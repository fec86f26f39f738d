package com.wellatro.shenghuoquan.bmanagercenter.utils

import android.content.Context
import android.net.Uri
import java.io.File

/** Files for the authentication screens. */
object FileUtil {
    /** Copies what uri holds to path; false when it can't be read. */
    @JvmStatic
    fun generateFileFromUri(context: Context?, uri: Uri?, path: String): Boolean {
        if (context == null || uri == null) return false
        val input = context.contentResolver.openInputStream(uri) ?: return false
        val file = File(path)
        file.parentFile?.mkdirs()
        input.use { i -> file.outputStream().use { i.copyTo(it) } }
        return true
    }
}
