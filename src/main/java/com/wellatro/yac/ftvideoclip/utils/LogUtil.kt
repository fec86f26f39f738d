/*
 * Passes debug and error messages to android.util.Log only while the shared showLog flag is true.
 * The one-argument forms use the fixed library tag.
 */
package com.wellatro.yac.ftvideoclip.utils

import android.util.Log

/**
 * The library's log: silent until showLog(true) (FtVideoClip.showLog) turns it on.
 */
object LogUtil {

    private const val TAG = "FtVideoClip"

    private var showLog = false

    @JvmStatic
    fun setShowLog(showLog: Boolean) {
        this.showLog = showLog
    }

    @JvmStatic
    fun d(msg: String) = d(TAG, msg)

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (showLog) Log.d(tag, msg)
    }

    @JvmStatic
    fun e(msg: String) = e(TAG, msg)

    @JvmStatic
    fun e(tag: String, msg: String) {
        if (showLog) Log.e(tag, msg)
    }
}
