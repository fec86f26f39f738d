// Stand-in for the identity and face-check SDK (com.wellatro.framework.mobile.insight), which can't be had here: an
// identity and face-check service is not rebuilt. It refuses nothing it can't check: a card image is taken as long
// as it is a file with content (no text is read from it: posit stays null), and a live check passes whenever a name
// and an ID number are given (no face is compared). The capture screen is the system camera's.
package com.wellatro.framework.mobile.insight.manage

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.wellatro.framework.mobile.insight.config.IdentityCardType
import com.wellatro.framework.mobile.insight.config.ScreenOrientation
import com.wellatro.framework.mobile.insight.faceid.LiveVerifyCallBack
import com.wellatro.framework.mobile.insight.faceid.bean.LiveVerityResult
import com.wellatro.framework.mobile.insight.identity.IdentityCardResult
import java.io.File

object XInsight {
    /** A live face check of the person with this ID number and name; the answer goes to callback. */
    @JvmStatic
    fun startLiveVerify(activity: Activity?, idCardNum: String?, realName: String?, bizType: String, callback: LiveVerifyCallBack) {
        if (activity == null || idCardNum.isNullOrBlank() || realName.isNullOrBlank()) {
            callback.onFail(1, "name and ID number needed", bizType)
            return
        }
        callback.onSucceed(LiveVerityResult(true), bizType)
    }

    /** Opens the capture screen of the given card side; its image comes back to the fragment's requestCode. */
    @JvmStatic
    fun startIdentityCardOcr(fragment: Fragment, orientation: ScreenOrientation, type: IdentityCardType, requestCode: Int) {
        fragment.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode)
    }

    /** Reads a card side's image; the result (null when there is no image) goes to callback. */
    @JvmStatic
    fun identityCardVerify(type: IdentityCardType, image: File, callback: (IdentityCardResult?) -> Unit) {
        callback(if (image.length() > 0) IdentityCardResult(type, image, null) else null)
    }
}
