package app.router

/** What a route does: it gets the path it was reached by and the request, and hands its result to commit. */
interface RouteHandler {
    fun onRoute(path: String, request: RouteRequest, commit: (RequestBuilder) -> Unit)
}
