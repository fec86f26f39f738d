package com.wellatro.yac.ftvideoclip.utils

/**
 * Which side of a TextView's text a drawable goes on.
 */
enum class ViewDirection {
    LEFT, TOP, RIGHT, BOTTOM
}
