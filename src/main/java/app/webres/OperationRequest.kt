/*
 * Wraps a JSON request holding a route name and params plus an action and options. Each key must
 * be present, or get throws.
 */
package app.webres

import org.json.JSONObject

class OperationRequest(private val body: JSONObject) {
    /**
     * 路由名
     */
    val name: String = body.get("name") as String

    /**
     * 路由参数
     */
    val params: Any? = body.get("params")

    /**
     * 操作名
     */
    val action: String = body.get("action") as String

    /**
     * 操作参数
     */
    val options: Any? = body.get("options")
}
