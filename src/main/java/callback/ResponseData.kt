package callback

/** Hears an upload of the authentication's files end, with what the server answered. */
interface ResponseData {
    fun onUploadTask(s: String?)
}
