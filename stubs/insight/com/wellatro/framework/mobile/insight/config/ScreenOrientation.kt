// Stand-in for the identity and face-check SDK (com.wellatro.framework.mobile.insight), which can't be had here.
package com.wellatro.framework.mobile.insight.config

/** The orientation of the SDK's capture screen. */
enum class ScreenOrientation { VERTICAL, HORIZONTAL }
