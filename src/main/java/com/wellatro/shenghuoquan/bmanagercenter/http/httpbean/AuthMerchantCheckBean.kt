package com.wellatro.shenghuoquan.bmanagercenter.http.httpbean

import java.io.Serializable

/** A merchant's (individual business or enterprise) authentication as the server keeps it. */
class AuthMerchantCheckBean {
    /** The legal person's ID card images, name and number, the mobile, and live_identity_status 1 once the face check passed. */
    class Response(
        val legal_front_id_card_url: String? = null,
        val legal_back_id_card_url: String? = null,
        val legal_person: String? = null,
        val legal_id_card: String? = null,
        val mobile: String? = null,
        val live_identity_status: Int = 0
    ) : Serializable
}
