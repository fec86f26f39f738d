/*
 * Plain data holder for one fragment; @Keep stops code shrinking from removing or renaming it.
 */
package com.wellatro.yac.ftvideoclip.template

import androidx.annotation.Keep

@Keep
data class FragmentBean(
    var duration: Int,
    var mask_image: String,
    var sub_title: String,
    var title: String
)
