/*
 * Pairs a route name with the handler that Router calls once a path resolves to it.
 */
package app.router

open class RouteNode(val name: String, val handler: RouteHandler)
