package com.wellatro.shenghuoquan.bmanagercenter.ui.auth

import com.wellatro.framework.mobile.insight.identity.IdentityCardResult

/**
 * What the authentication steps gathered so far (authInfo), shared by its screens, and the server's record of a
 * merchant's authentication (authRecord).
 */
object LifeAccountAuthDataManagerV2 {
    class AuthInfo {
        var realName: String? = null
        var idCardNum: String? = null
        var occupation: String? = null
        var phoneNum: String? = null
        var isIDCardPortraitFaceUpload = false
        var isIDCardNationalEmblemFaceUpload = false
        var isAgreePrivacyAgreement = false
        var isFaceAuthPass = false
    }

    class AuthRecord {
        var authRecordId: Long = 0
    }

    @JvmStatic
    var authInfo = AuthInfo()

    @JvmStatic
    var authRecord = AuthRecord()

    /** A person's identity as the server checks it. */
    val personalAuthParams: Map<String, String?>
        get() = mapOf("full_name" to authInfo.realName, "id_card" to authInfo.idCardNum, "occupation" to authInfo.occupation)

    /** An individual business's manager as the server checks it. */
    val businessAuthParams: Map<String, String?>
        get() = mapOf("legal_person" to authInfo.realName, "legal_id_card" to authInfo.idCardNum)

    /** The portrait side was read: it counts as given, with the name and ID number read from it, if any. */
    @JvmStatic
    fun savePortraitResult(result: IdentityCardResult) {
        authInfo.isIDCardPortraitFaceUpload = true
        result.posit?.name?.let { authInfo.realName = it }
        result.posit?.idcard_number?.let { authInfo.idCardNum = it }
    }

    @JvmStatic
    fun saveNationalResult(result: IdentityCardResult) {
        authInfo.isIDCardNationalEmblemFaceUpload = true
    }

    /** Starts a new authentication: nothing gathered yet. */
    @JvmStatic
    fun reset() {
        authInfo = AuthInfo()
        authRecord = AuthRecord()
    }
}
