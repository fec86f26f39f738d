package com.wellatro.shenghuoquan.bmanagercenter.http.httpbean

import java.io.Serializable

/** A personal account's identity authentication as the server keeps it. */
class AuthAuthenticationBean {
    /** The ID card images, name and number sent, and live_identity_status 1 once the face check passed. */
    class Response(
        val front_id_card_url: String? = null,
        val back_id_card_url: String? = null,
        val full_name: String? = null,
        val id_card: String? = null,
        val live_identity_status: Int = 0
    ) : Serializable
}
