// Stand-in for the identity and face-check SDK (com.wellatro.framework.mobile.insight), which can't be had here.
package com.wellatro.framework.mobile.insight.identity

import com.wellatro.framework.mobile.insight.config.IdentityCardType
import java.io.File

/** What the SDK read from an ID card image: the side, the image taken, and the portrait side's fields (posit). */
class IdentityCardResult(val type: IdentityCardType, val image: File, val posit: Posit?) {
    /** The portrait side's name and ID number. */
    class Posit(val name: String?, val idcard_number: String?)
}
