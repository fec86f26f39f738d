package com.wellatro.ftvideopreloader

/** Hears a video download: its progress (percent and bytes so far), or its failure. */
interface DownloadListener {
    fun onProgress(url: String, progress: Int, length: Long)
    fun onFailed()
}
