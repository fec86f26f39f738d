package callback

/** The server's answer to a passed face check reported: a merchant's (by its record) or a person's. */
interface LiveIdentityCallback {
    fun authEnterpriseLiveIdentitySuccess()
    fun authEnterpriseLiveIdentityFailure(s: String?)
    fun authLiveIdentitySuccess()
    fun authLiveIdentityFailure(s: String?)
}
