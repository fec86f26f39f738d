/*
 * Parses the router list of the package config into RouterEntry objects and resolves a route id to
 * its local path or remote URL. Any query or fragment on the id is kept and appended to the
 * resolved value.
 */
package app.webres

import android.text.TextUtils
import delegate.JsonField
import org.json.JSONArray
import org.json.JSONObject

class RouterConfig(private val obj: JSONObject) {

    val version: String by JsonField(obj, "x_resource_version")
    val routersJsArray: JSONArray? by JsonField(obj, "routers")

    var routers: MutableList<RouterEntry> = mutableListOf()

    /**
     * Each element must be a JSONObject with string name, local_path, remote_url and
     * operation_url. A missing key or wrong type throws, which stops construction. When
     * routersJsArray is null, the list stays empty.
     */
    init {
        routersJsArray?.also {
            for (i in 0 until it.length()) {
                val json = it[i] as JSONObject
                val name = json["name"] as String
                val localPath = json["local_path"] as String
                val remoteUrl = json["remote_url"] as String
                val operationUrl = json["operation_url"] as String
                routers.add(
                    RouterEntry(
                        name = name,
                        localPath = localPath,
                        remoteUrl = remoteUrl,
                        operationUrl = operationUrl,
                    )
                )
            }
        }
    }

    /**
     * Resolve the local path for the given id.
     */
    fun resolveLocal(id: String): String? {
        return resolve(id, true)
    }

    /**
     * Resolve the remote path for the given id.
     */
    fun resolveRemote(id: String): String? {
        return resolve(id, false)
    }

    fun resolve(id: String, local: Boolean): String? {
        val suffix: String
        val base: String

        // The split is at the earlier of '?' and '#'. For example, 'home?x=1' gives base 'home'
        // and suffix '?x=1'.
        val rpos = id.indexOf("?")
        val apos = id.indexOf("#")
        if (rpos == -1 && apos == -1) {
            suffix = ""
            base = id
        } else {
            val pos = if (rpos == -1 || (apos != -1 && rpos >= apos)) apos else rpos
            base = id.substring(startIndex = 0, endIndex = pos)
            suffix = id.substring(pos)
        }

        // Ids not starting with 'http' are compared with router names, others with operation URLs.
        val name = !base.startsWith("http")

        val matched = routers.filter {
            val id2 = if (name) it.name else it.operationUrl
            return@filter base == id2
        }

        // Only the first match counts. If its field for the requested side is empty, null is
        // returned without trying other matches. For example, resolveLocal('home?x=1') on
        // localPath 'pages/home.html' gives 'pages/home.html?x=1'.
        if (matched.isNotEmpty()) {
            val entry = matched[0]
            if (local && !TextUtils.isEmpty(entry.localPath)) {
                return entry.localPath + suffix
            } else if (!local && !TextUtils.isEmpty(entry.remoteUrl)) {
                return entry.remoteUrl + suffix
            }
        }

        return null
    }
}
