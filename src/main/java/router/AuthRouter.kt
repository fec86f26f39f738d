package router

import app.api.ApiEndpoints
import callback.AuthCommitCallback
import callback.JsonResponseCallback
import callback.LiveIdentityCallback
import callback.TicketBuyController
import com.wellatro.shenghuoquan.bmanagercenter.ui.auth.LifeAccountAuthDataManagerV2
import http.HttpResponse
import net.ApiClient

/**
 * The authentication's calls to the server (its auth/ endpoints): the identity checked before a face check (a person's, an
 * individual business's) and the passed face check reported. Each answer goes to the callback on the main thread.
 */
object AuthRouter {
    private fun send(path: String, params: Map<String, String?>, answer: (HttpResponse) -> Unit) {
        val request = HttpResponse.newBuilder().url(ApiEndpoints.apiRootUrl() + path)
            .params(params.filterValues { it != null }.mapValues { it.value!! }).build()
        ApiClient.create("AuthRouter").enqueue(request, object : JsonResponseCallback<Map<*, *>>() {
            override fun parserResultBean() = Map::class.java as Class<Map<*, *>>

            override fun onResponse(response: HttpResponse) = answer(response)
        })
    }

    private fun message(response: HttpResponse) = response.message ?: response.errorMessage

    /** Checks a person's identity; the face check may start once it passed. */
    @JvmStatic
    fun startPersonalFaceAuth(callback: TicketBuyController, params: Map<String, String?>) {
        send("auth/personCheck", params) {
            if (it.isSuccess) callback.authPersonCheckSuccess() else callback.authPersonCheckFailure(it.code, message(it))
        }
    }

    /** Sends an individual business's identity; its record id is kept for the face check's report. */
    @JvmStatic
    fun startBusinessFaceAuth(callback: AuthCommitCallback, params: Map<String, String?>) {
        send("auth/businessCommit", params) {
            if (it.isSuccess) {
                LifeAccountAuthDataManagerV2.authRecord.authRecordId =
                    ((it.data as? Map<*, *>)?.get("record_id") as? Number)?.toLong() ?: 0L
                callback.authIndividualBusinessIdentityCommitSuccess()
            } else {
                callback.authIndividualBusinessIdentityCommitFailure(message(it))
            }
        }
    }

    /** Reports the passed face check of the merchant's record. */
    @JvmStatic
    fun reportRecordId(callback: LiveIdentityCallback, params: Map<String, String>) {
        send("auth/liveIdentity", params) {
            if (it.isSuccess) callback.authEnterpriseLiveIdentitySuccess() else callback.authEnterpriseLiveIdentityFailure(message(it))
        }
    }

    /** Reports the passed face check of the person whose identity was checked. */
    @JvmStatic
    fun reportPersonalFaceAuthPass(callback: LiveIdentityCallback) {
        send("auth/personalLiveIdentity", LifeAccountAuthDataManagerV2.personalAuthParams) {
            if (it.isSuccess) callback.authLiveIdentitySuccess() else callback.authLiveIdentityFailure(message(it))
        }
    }
}
