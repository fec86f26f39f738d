// Stand-in for the identity and face-check SDK (com.wellatro.framework.mobile.insight), which can't be had here.
package com.wellatro.framework.mobile.insight.faceid.bean

/** The outcome of a live face check: whether the face matched the identity. */
class LiveVerityResult(val verify_result: Boolean?)
