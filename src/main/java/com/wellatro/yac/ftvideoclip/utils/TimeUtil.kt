/*
 * Formats whole seconds for display; minutes are not capped, so 3600 gives "60:00".
 */
package com.wellatro.yac.ftvideoclip.utils

import java.util.Locale

object TimeUtil {

    /**
     * Seconds as mm:ss, e.g. 75 gives "01:15".
     */
    @JvmStatic
    fun formatDuration(seconds: Int): String =
        String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
}
