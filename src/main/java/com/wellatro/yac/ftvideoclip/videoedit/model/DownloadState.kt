package com.wellatro.yac.ftvideoclip.videoedit.model

/**
 * A music track's download state as BackgroundMusicItem.download_state stores it.
 */
enum class DownloadState(val value: Int) {
    NOT(0),
    DOWNLOADING(1),
    COMPLETE(2)
}
