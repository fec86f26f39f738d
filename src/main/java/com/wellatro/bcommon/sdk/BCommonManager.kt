/*
 * Holds a shared service reference and answers client-specific questions by mapping the app's
 * package name to a client type. The two name getters return a fixed string for each type. The
 * three user getters ask a user-info task for one field, and they do this only for the MERCHANT_C
 * client. Each user getter sends its own request and returns whatever onResult assigned before
 * execute() returned, or null otherwise.
 */
package com.wellatro.bcommon.sdk

import ad.AdTaskBuilder

import com.wellatro.bcommon.app.YdBaseApplication

import client.BCommonService
import client.ClientTypeUtil

import org.json.JSONObject

object BCommonManager {

    /**
     * This stays null until setService is called.
     */
    internal var service: BCommonService? = null

    fun setService(service: BCommonService) {
        this.service = service
    }

    fun getClientName(): String {
        // This when lists every client type without an else branch, so adding a new type needs a
        // branch here and in the next getter.
        return when (ClientTypeUtil.getClientType(YdBaseApplication.context.packageName)) {
            ClientType.MERCHANT_B -> "merchant-b"
            ClientType.MERCHANT_C -> "merchant-c"
        }
    }

    fun getFunctionConfigName(): String {
        return when (ClientTypeUtil.getClientType(YdBaseApplication.context.packageName)) {
            ClientType.MERCHANT_B -> "function-config"
            ClientType.MERCHANT_C -> "function-config-c"
        }
    }

    fun getUid(): String? {
        var uid: String? = null
        if (ClientTypeUtil.getClientType(YdBaseApplication.context.packageName) == ClientType.MERCHANT_C) {
            AdTaskBuilder("cClientInfoService")
                .method("getUserInfo")
                .onResult {
                    // The cast throws if data is not a JSONObject, and a missing key gives an
                    // empty string rather than null.
                    uid = (it.data as JSONObject).optString("userId")
                }
                .execute()
        }
        return uid
    }

    fun getUserPhone(): String? {
        var phone: String? = null
        if (ClientTypeUtil.getClientType(YdBaseApplication.context.packageName) == ClientType.MERCHANT_C) {
            AdTaskBuilder("cClientInfoService")
                .method("getUserInfo")
                .onResult {
                    phone = (it.data as JSONObject).optString("userPhone")
                }
                .execute()
        }
        return phone
    }

    fun getUserName(): String? {
        var name: String? = null
        if (ClientTypeUtil.getClientType(YdBaseApplication.context.packageName) == ClientType.MERCHANT_C) {
            AdTaskBuilder("cClientInfoService")
                .method("getUserInfo")
                .onResult {
                    name = (it.data as JSONObject).optString("userName")
                }
                .execute()
        }
        return name
    }
}
