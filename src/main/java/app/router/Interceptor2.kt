/*
 * Base router interceptor whose default lets the request continue by calling proceed.
 */
package app.router

open class Interceptor2 {

  open fun intercept(path: String, request: RouteRequest, operator: RouteOperator) {
    operator.proceed()
  }
}
