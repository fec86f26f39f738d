/*
 * Holds the route table and dispatches navigation tickets through it. Paths map to route names,
 * and route names map to RouteNode objects that are either registered directly or created from a
 * registered class on first lookup. dispatch runs the interceptors in list order and stops as soon
 * as the ticket's status is no longer Valid. It then resolves the path, signals begin on the
 * ticket's callback and passes the request and commit to the route's handler. Stopwatch laps mark
 * each phase, and the logger is read from the runtime config on every call.
 */
package app.router

import com.wellatro.xarc.xrouter.RouteTicket

internal class Router {

  private val pathToRoute = HashMap<String /* path */, String /* route name */>()
  private val routeNodes = HashMap<String /* route name */, RouteNode>()

  val nodeClasses = HashMap<String /* route name */, Any>()
  val interceptors = ArrayList<Interceptor2>()

  val paths: Set<String> get() = pathToRoute.keys

  fun addRoute(route: RouteNode) = apply {
    (RouterRuntime.get().config as RouterConfig).logger?.logTower("manager", "add route ${route.name} -> $route")
    routeNodes[route.name] = route
    // Each route is reachable by its own name as a path; addPathMapping can add further paths to
    // the same route.
    addPathMapping(route.name, route.name)
  }

  fun addPathMapping(path: String, routeName: String) = apply {
    pathToRoute[path] = routeName
  }

  fun findRoute(name: String): RouteNode? {
    // An instance already in routeNodes takes precedence over a registered class; the class needs
    // a no-arg constructor and must yield a RouteNode.
    if (!routeNodes.containsKey(name) && nodeClasses.containsKey(name)) {
      // route nodes registered by class are created on first lookup
      routeNodes[name] = (nodeClasses[name] as Class<*>).newInstance() as RouteNode
    }
    return routeNodes[name]
  }

  /**
   * 派发跳转请求
   */
  fun dispatch(routeTicket: RouteTicket) {
    routeTicket.stopwatch.lap("before-ship")
    (RouterRuntime.get().config as RouterConfig).logger?.logTower("manager", routeTicket.toString())
    for (h in interceptors) {
      routeTicket.stopwatch.lap("interceptor@$h-begin")
      h.intercept(routeTicket.path, routeTicket.request, routeTicket.operator)
      routeTicket.stopwatch.lap("interceptor@$h-end")
      if (routeTicket.status != RouteTicket.Status.Valid) {
        (RouterRuntime.get().config as RouterConfig).logger?.logWarn("manager", "intercepted: $routeTicket by $h")
        return
      }
    }
    val path = routeTicket.path
    val routeName = pathToRoute[path]
    (RouterRuntime.get().config as RouterConfig).logger?.logTower("manager", "$path -> $routeName")
    // An unknown path fails the ticket before begin is called, so begin is only signalled for
    // resolved paths.
    if (routeName == null) {
      routeTicket.callback.fail("$path 不存在")
      return
    }
    routeTicket.callback.begin()
    routeTicket.stopwatch.lap("onRoute-begin")
    // If the name has neither a node nor a class, no handler runs, and the warning below fires
    // unless the status is already Resulted.
    findRoute(routeName)?.handler?.onRoute(
        path = path,
        request = routeTicket.request,
        commit = routeTicket.commit
    )
    if (routeTicket.status != RouteTicket.Status.Resulted) (RouterRuntime.get().config as RouterConfig).logger?.logWarn(
        "manager", "handler: ${routeNodes[routeName]?.handler} do nothing for result"
    )
    routeTicket.stopwatch.lap("onRoute-end")
  }
}
