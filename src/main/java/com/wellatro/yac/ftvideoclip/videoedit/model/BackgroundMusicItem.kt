/*
 * Holds one background music entry whose reported download state is derived. A zero stored state
 * with a non-empty source_path reads as complete; otherwise positive progress or is_downloading
 * reads as downloading, and only then is the stored value returned.
 */
package com.wellatro.yac.ftvideoclip.videoedit.model

import androidx.annotation.Keep

@Keep
data class BackgroundMusicItem(
    var audio_id: String,
    var selected: Boolean = false,
    var name: String,
    var type: String,
    var source_path: String?
) {
    var progress: Int = 0
    var is_downloading: Boolean = false

    var download_state: Int = 0
        get() {
            if (field == 0) {
                if (source_path.isNullOrEmpty().not()) {
                    return DownloadState.COMPLETE.value
                }
            }
            if (progress > 0 || is_downloading) {
                return DownloadState.DOWNLOADING.value
            }
            return field
        }
}
