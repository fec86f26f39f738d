/*
 * Sends a native result back to the web page: code, msg, tips, result and the caller's seq are
 * packed into one JSON object. That object is passed to window.wellatro.onXNativeCallBack, which
 * runs on the web view after the message is logged.
 */
package app.webres

import com.wellatro.xarc.xbrid.XWebView
import org.json.JSONObject

class JsCallback(
    private val seq: String,
    private val xWebView: XWebView
) {
    private val type = "response"
    /**
     * 返回结果给JS
     */
    fun sendResult(
        code: Int,
        result: Any,
        msg: String? = null,
        tips: String? = null
    ) {
        // Null msg and tips become empty strings, so the JS side always receives both keys.
        val s =
            "window.wellatro.onXNativeCallBack(${JSONObject(
                mapOf(
                    "code" to code,
                    "msg" to (msg ?: ""),
                    "tips" to (tips ?: ""),
                    "seq" to seq,
                    "result" to result
                )
            ).toString()})"
        // post queues the logging and evaluation on the view's UI thread, so sendResult can be
        // called from any thread.
        xWebView.post {
            ConfigHolder.getInstance().config.logger?.d(type, "result with $s")
            xWebView.evaluateJavascript(s, null)
        }
    }
}
