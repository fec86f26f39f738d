package callback

/** The server's answer to an individual business's identity (name and ID number) sent for its face check. */
interface AuthCommitCallback {
    fun authIndividualBusinessIdentityCommitSuccess()
    fun authIndividualBusinessIdentityCommitFailure(s: String?)
}
