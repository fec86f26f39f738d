/*
 * Holds the decrypted response envelope that decodeResponse reads: the signature, request id,
 * timestamp and the still-untyped data.
 */
package app.core

class SignedResponse<T> {
    lateinit var secret: String
    lateinit var reqid: String
    var timestamp = 0L
    var data: T? = null
}
