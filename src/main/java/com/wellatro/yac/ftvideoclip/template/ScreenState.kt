package com.wellatro.yac.ftvideoclip.template

/**
 * The screen orientation a clip was shot in, as CarmeraState.screenState stores it.
 */
enum class ScreenState(val value: Int) {
    HORIZONTAL(0),
    PORTRAIT(1)
}
