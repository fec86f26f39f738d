package com.wellatro.yac.ftvideoclip.template

/**
 * Which camera took a clip, as CarmeraState.facingState stores it.
 */
enum class FacingState(val value: Int) {
    BACK(0),
    FRONT(1)
}
