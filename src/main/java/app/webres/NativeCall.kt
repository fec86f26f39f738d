/*
 * Wraps a JSON call body, reading its string name and untyped params.
 */
package app.webres

import org.json.JSONObject

class NativeCall(private val body: JSONObject) {
    /**
     * 调用名
     */
    val name: String = body.get("name") as String

    /**
     * 调用参数
     */
    val params: Any? = body.get("params")
}
