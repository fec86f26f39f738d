package app.router

/** The callbacks of a route's caller: on its result, on its failure (each gets the answer), and after either. */
open class CallbackHolder {
    var successCallback: ((RequestBuilder) -> Unit)? = null
    var failureCallback: ((RequestBuilder) -> Unit)? = null
    var finallyCallback: (() -> Unit)? = null
}
