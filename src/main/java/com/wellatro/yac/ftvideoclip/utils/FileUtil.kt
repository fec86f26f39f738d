package com.wellatro.yac.ftvideoclip.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.wellatro.yac.ftvideoclip.CameraContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtil {

    @JvmStatic
    fun deleteDir(path: String?) {
        if (!path.isNullOrEmpty()) {
            deleteDir(File(path))
        }
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    @JvmStatic
    fun deleteDir(file: File) {
        if (file.isDirectory) {
            file.listFiles()?.forEach { deleteDir(it) }
        }
        file.delete()
    }

    /**
     * The path of the file behind a uri: a file uri's own path; a content uri's file is copied
     * into the library's temporary folder first (the listener hears the copy's steps). Null when
     * the uri can't be read.
     */
    @JvmStatic
    fun getFileAbsolutePath(context: Context, uri: Uri, listener: FileCopyListener?): String? {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path
        }
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) {
            return null
        }
        listener?.onStart()
        val dir = File(CameraContext.videoTemporaryDir.ifEmpty { context.cacheDir.absolutePath })
        dir.mkdirs()
        val target = File(dir, displayName(context, uri) ?: "import${System.currentTimeMillis()}.mp4")
        val path = try {
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(target).use { input.copyTo(it) }
                target.absolutePath
            }
        } catch (e: IOException) {
            LogUtil.e("FileUtil", "copy failed: ${e.message}")
            null
        }
        if (path != null) listener?.onSucess() else listener?.onfail()
        listener?.onEnd()
        return path
    }

    private fun displayName(context: Context, uri: Uri): String? {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) {
                return safeName(it.getString(0))
            }
        }
        return safeName(uri.lastPathSegment)
    }

    private fun safeName(name: String?): String? =
        name?.substringAfterLast('/')?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
}
