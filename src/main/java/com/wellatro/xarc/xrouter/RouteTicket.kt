package com.wellatro.xarc.xrouter

import app.router.RequestBuilder
import app.router.RouteCallbacks
import app.router.RouteOperator
import app.router.RouteRequest
import app.router.Stopwatch

/**
 * One call of a route on its way through the dispatcher: its path and request, how far it got (status), the
 * operator its interceptors pass it on with, and the caller's callbacks. A handler's commit hands its answer to
 * them (success for code 0, failure otherwise); a path with no route fails.
 */
class RouteTicket(val path: String, val request: RouteRequest, private val callbacks: RouteCallbacks) {

    enum class Status { Valid, Failed, Resulted }

    var status: Status = Status.Valid
        private set

    val stopwatch = Stopwatch(path)

    val operator = RouteOperator { status = Status.Valid }

    val callback = Callback()

    val commit: (RequestBuilder) -> Unit = { result ->
        status = Status.Resulted
        if (result.code == 0) callbacks.onSuccess(result) else callbacks.onFailure(result)
        callbacks.onFinally()
    }

    inner class Callback {
        fun begin() {
            stopwatch.lap("begin")
        }

        fun fail(msg: String) {
            status = Status.Failed
            callbacks.onFailure(RequestBuilder().answer(1, msg, msg)).onFinally()
        }
    }

    override fun toString() = "RouteTicket($path, $status)"
}
