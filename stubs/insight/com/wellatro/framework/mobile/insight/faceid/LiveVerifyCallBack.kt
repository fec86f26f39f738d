// Stand-in for the identity and face-check SDK (com.wellatro.framework.mobile.insight), which can't be had here.
package com.wellatro.framework.mobile.insight.faceid

import com.wellatro.framework.mobile.insight.faceid.bean.LiveVerityResult

/** The answer of a live face check. */
interface LiveVerifyCallBack {
    fun onSucceed(result: LiveVerityResult?, message: String?)
    fun onFail(code: Int, message: String?, detail: String?)
}
