package com.wellatro.ftvideopreloader

import videocache.DownloadConfig
import java.io.File

/** Whether a video is already in the preloader's folder. */
object CacheChecker {
    @JvmStatic
    fun isCached(url: String, config: DownloadConfig): Boolean =
        File(config.cacheDir, config.nameGenerator.generate(url)).length() > 0
}
