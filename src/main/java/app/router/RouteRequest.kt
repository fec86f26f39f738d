/*
 * Request bound to a path; withPayload attaches a payload through the base class and returns the
 * same request.
 */
package app.router

import base.BaseRequest

open class RouteRequest(val path: String) : BaseRequest(path) {

  fun withPayload(payload: Any?) = apply { attach(payload) }
}
