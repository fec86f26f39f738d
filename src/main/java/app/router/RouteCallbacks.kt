/*
 * Fires the success, failure or finally callback held by CallbackHolder, skipping any that is
 * unset, and returns itself for chaining.
 */
package app.router

open class RouteCallbacks : CallbackHolder() {

  fun onSuccess(result: RequestBuilder) = apply { successCallback?.invoke(result) }

  fun onFailure(result: RequestBuilder) = apply { failureCallback?.invoke(result) }

  fun onFinally() = apply { finallyCallback?.invoke() }
}
