package app.router

/** Hands an interceptor the way on: proceed() lets the route go to the next interceptor, then to its handler. */
class RouteOperator(private val onProceed: () -> Unit) {
    fun proceed() = onProceed()
}
