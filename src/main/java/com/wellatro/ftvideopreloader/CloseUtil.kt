package com.wellatro.ftvideopreloader

import java.io.Closeable
import java.io.IOException

object CloseUtil {
    /** Closes it, ignoring a failure to. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }
}
